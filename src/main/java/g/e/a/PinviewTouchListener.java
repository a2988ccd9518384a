package g.e.a;

import android.view.MotionEvent;
import android.view.View;

import com.goodiebag.pinview.Pinview;

/**
 * Any touch on the view clears deletePressed.
 */
public class PinviewTouchListener implements View.OnTouchListener {
    public final Pinview pinview;

    public PinviewTouchListener(Pinview pinview) {
        this.pinview = pinview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view still handles it in the usual
        // way after deletePressed is cleared.
        pinview.deletePressed = false;
        return false;
    }
}
