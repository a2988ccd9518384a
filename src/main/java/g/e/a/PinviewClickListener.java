package g.e.a;

import android.view.View;
import android.widget.EditText;

import com.goodiebag.pinview.Pinview;

/**
 * The click moves focus to the first empty box, or to the last box when all are filled, and then
 * passes the click on to the Pinview's own click listener.
 */
public class PinviewClickListener implements View.OnClickListener {
    public final Pinview pinview;

    public PinviewClickListener(Pinview pinview) {
        this.pinview = pinview;
    }

    @Override

    public void onClick(View v) {

        // flag is set when an empty box takes focus.
        boolean flag = false;

        // The break stops at the first empty box, so empty boxes after it are left alone.
        for (EditText pinET : pinview.editTextList) {

            if (pinET.length() == 0) {
                pinET.requestFocus();
                flag = true;

                // The keyboard is shown only when an empty box was found. Focusing the last filled
                // box does not show it.
                Pinview.showKeyboard(pinview);
                break;
            }
        }
        // The size check covers a Pinview with no boxes, which would otherwise call get(-1).
        if (!flag && pinview.editTextList.size() > 0) {
            pinview.editTextList.get(pinview.editTextList.size() - 1).requestFocus();
        }

        // The click is passed on even when focus did not move.
        if (pinview.clickListener != null) {
            // The listener receives the Pinview, not the box that was clicked.
            pinview.clickListener.onClick(pinview);
        }

    }
}
