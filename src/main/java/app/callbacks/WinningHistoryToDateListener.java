/*
 * Click handler that writes a WinningHistory screen's to-date picker into toDateText as
 * year-month-day and then closes toDateDialog. Both are public fields of that screen and are
 * null-checked before use.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.WinningHistory;

import kotlin.jvm.internal.Intrinsics;

public final class WinningHistoryToDateListener implements View.OnClickListener {
    public final WinningHistory winningHistory;

    public WinningHistoryToDateListener(WinningHistory winningHistory) {
        this.winningHistory = winningHistory;
    }
    @Override
    public final void onClick(View view) {
        // If throwUninitializedPropertyAccessException returns, throw null raises
        // NullPointerException, so the text is never set.
        TextView textView = winningHistory.toDateText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toDateText");
            throw null;
        }
        // getMonth counts from zero, so it gets +1, and the parentheses keep that as integer
        // addition. Parts are not zero-padded. The text is set before the dialog is checked, so a
        // null dialog still leaves it written.
        textView.setText(((String.valueOf(winningHistory.getToDatePicker().getYear()) + "-")  + (winningHistory.getToDatePicker().getMonth() + 1)  + "-")  + String.valueOf(winningHistory.getToDatePicker().getDayOfMonth()));
        Dialog dialog = winningHistory.toDateDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toDateDialog");
            throw null;
        }
    }
}
