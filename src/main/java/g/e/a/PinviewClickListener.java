package g.e.a;

import android.view.View;
import android.widget.EditText;

import com.goodiebag.pinview.Pinview;

/**
 * The click moves focus to the first empty box, or to the last box when all are filled, and then
 * passes the click on to b.s.
 */
public class a implements View.OnClickListener {
    public final Pinview b;

    public a(Pinview pinview) {
        this.b = pinview;
    }

    @Override

    public void onClick(View v) {

        boolean flag = false;

        // The break stops at the first empty box, so empty boxes after it are left alone.
        for (EditText pinET : b.d_3) {

            if (pinET.length() == 0) {
                pinET.requestFocus();
                flag = true;

                Pinview.a(b);
                break;
            }
        }
        // The size check covers a Pinview with no boxes, which would otherwise call get(-1).
        if (!flag && b.d_3.size() > 0) {
            b.d_3.get(b.d_3.size() - 1).requestFocus();
        }

        // The click is passed on even when focus did not move.
        if (b.s != null) {
            b.s.onClick(b);
        }

    }
}
