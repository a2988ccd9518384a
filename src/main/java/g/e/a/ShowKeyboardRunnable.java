package g.e.a;

import com.goodiebag.pinview.Pinview;

/**
 * Wraps the Pinview.a call so it runs whenever and wherever this Runnable is executed.
 */
public class b implements Runnable {
    public final Pinview b;

    public b(Pinview pinview) {
        this.b = pinview;
    }

    @Override
    public void run() {
        Pinview.a(b);
    }
}
