/*
 * Holds one static array of eleven int constants; final fixes the reference, not the elements.
 */
package g.e.a;

public final class d {

    public static final int[] a = {2130903290, 2130903416, 2130903434, 2130903461, 2130903689, 2130903710, 2130903711,
            2130903712, 2130903713, 2130903794, 2130903889};
}
