package g.e.a;

import android.view.MotionEvent;
import android.view.View;

import com.goodiebag.pinview.Pinview;

public class c implements View.OnTouchListener {
    public final Pinview b;

    public c(Pinview pinview) {
        this.b = pinview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view still handles it in the usual
        // way after j is cleared.
        b.j = false;
        return false;
    }
}
