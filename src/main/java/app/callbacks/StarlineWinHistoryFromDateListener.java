package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.starlinewinhistory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike StarlineWinHistoryToDateListener, this one fills the from side: fromDateText from the
 * from-date picker, then it closes fromDateDialog.
 */
public final class StarlineWinHistoryFromDateListener implements View.OnClickListener {
    /**
     * Must have fromDateText and fromDateDialog set before the click. The to-date fields are not
     * touched.
     */
    public final starlinewinhistory starlineWinHistory;

    public StarlineWinHistoryFromDateListener(starlinewinhistory starlineWinHistory) {
        this.starlineWinHistory = starlineWinHistory;
    }

    @Override
    public final void onClick(View view) {
        // If throwUninitializedPropertyAccessException returns, throw null raises
        // NullPointerException before anything is shown.
        TextView textView = starlineWinHistory.fromDateText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromDateText");
            throw null;
        }
        // getMonth() starts at 0, hence +1. No zero padding is added to month or day.
        textView.setText(((String.valueOf(starlineWinHistory.getFromDatePicker().getYear()) + "-")  + (starlineWinHistory.getFromDatePicker().getMonth() + 1)  + "-")  + String.valueOf(starlineWinHistory.getFromDatePicker().getDayOfMonth()));
        // Reached only after the text is written, so a missing dialog still leaves the new date
        // shown.
        Dialog dialog = starlineWinHistory.fromDateDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // If the helper returns, throw null raises NullPointerException with the dialog left
            // open.
            Intrinsics.throwUninitializedPropertyAccessException("fromDateDialog");
            throw null;
        }
    }
}
