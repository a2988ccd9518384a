package e.b.i;

/**
 * A view that supplies a hint to the text fields inside it (read by e.b.a.b).
 */
public interface d1 {
    CharSequence a();
}
