/*
 * Click handler that writes a starlinewinhistory screen's to-date picker into toDateText as
 * year-month-day and then closes toDateDialog. Both are public fields of that screen and are
 * null-checked before use.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.starlinewinhistory;

import kotlin.jvm.internal.Intrinsics;

public final class StarlineWinHistoryToDateListener implements View.OnClickListener {
    public final starlinewinhistory starlineWinHistory;

    public StarlineWinHistoryToDateListener(starlinewinhistory starlineWinHistory) {
        this.starlineWinHistory = starlineWinHistory;
    }

    @Override
    public final void onClick(View view) {
        // If throwUninitializedPropertyAccessException returns, throw null raises
        // NullPointerException before the text is set.
        TextView textView = starlineWinHistory.toDateText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toDateText");
            throw null;
        }
        // getMonth is zero-based, hence the +1, kept numeric by the parentheses. Nothing is
        // zero-padded. The text is written before the dialog check, so it stays set even when the
        // check throws.
        textView.setText(((String.valueOf(starlineWinHistory.getToDatePicker().getYear()) + "-")  + (starlineWinHistory.getToDatePicker().getMonth() + 1)  + "-")  + String.valueOf(starlineWinHistory.getToDatePicker().getDayOfMonth()));
        Dialog dialog = starlineWinHistory.toDateDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toDateDialog");
            throw null;
        }
    }
}
