/*
 * Click handler for the WinningHistory screen's from-date dialog. It writes the picker's date into
 * fromDateText as year-month-day and dismisses fromDateDialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.WinningHistory;

import kotlin.jvm.internal.Intrinsics;

public final class WinningHistoryFromDateListener implements View.OnClickListener {
    public final WinningHistory history;

    public WinningHistoryFromDateListener(WinningHistory winningHistory) {
        this.history = winningHistory;
    }

    @Override
    public final void onClick(View view) {
        TextView dateText = this.history.fromDateText;
        if (dateText != null) {
            // getMonth() is zero-based, so +1 gives calendar months. Month index 11 and day 9 give
            // "-12-9", unpadded.
            dateText.setText(String.valueOf(this.history.getFromDatePicker().getYear()) + "-" + (this.history.getFromDatePicker().getMonth() + 1) + "-" + this.history.getFromDatePicker().getDayOfMonth());
            Dialog dialog = this.history.fromDateDialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                // The Intrinsics call itself throws, naming the unset field. The throw null just
                // closes the branch for the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("fromDateDialog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fromDateText");
            throw null;
        }
    }
}
