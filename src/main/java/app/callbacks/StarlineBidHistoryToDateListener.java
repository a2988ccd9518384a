/*
 * Click handler that writes a starlinebidhistory screen's to-date picker value into toDateText as
 * year-month-day and then closes toDateDialog. Both are public fields of that screen and are
 * null-checked before use.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.starlinebidhistory;

import kotlin.jvm.internal.Intrinsics;

public final class StarlineBidHistoryToDateListener implements View.OnClickListener {
    public final starlinebidhistory starlineBidHistory;

    public StarlineBidHistoryToDateListener(starlinebidhistory starlineBidHistory) {
        this.starlineBidHistory = starlineBidHistory;
    }

    @Override
    public final void onClick(View view) {
        // If throwUninitializedPropertyAccessException returns, throw null raises
        // NullPointerException, so nothing is written.
        TextView textView = starlineBidHistory.toDateText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toDateText");
            throw null;
        }
        // getMonth is zero-based, so +1 gives the calendar month, and the parentheses make it
        // integer addition before concatenation. Values are not zero-padded. The text is set
        // before the dialog check, so a null dialog still leaves the new text.
        textView.setText(((String.valueOf(starlineBidHistory.getToDatePicker().getYear()) + "-")  + (starlineBidHistory.getToDatePicker().getMonth() + 1)  + "-")  + String.valueOf(starlineBidHistory.getToDatePicker().getDayOfMonth()));
        Dialog dialog = starlineBidHistory.toDateDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toDateDialog");
            throw null;
        }
    }
}
