package g.e.a;

import com.goodiebag.pinview.Pinview;

/**
 * Wraps the Pinview.showKeyboard call so it runs whenever and wherever this Runnable is executed.
 */
public class ShowKeyboardRunnable implements Runnable {
    /**
     * The Pinview stays referenced until this Runnable is dropped, even while it waits to run.
     */
    public final Pinview pinview;

    public ShowKeyboardRunnable(Pinview pinview) {
        this.pinview = pinview;
    }

    @Override
    public void run() {
        Pinview.showKeyboard(pinview);
    }
}
