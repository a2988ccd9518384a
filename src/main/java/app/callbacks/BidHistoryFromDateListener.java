/*
 * Click handler bound to one Bidhistory instance. It reads the picker through getFromDatePicker
 * and touches only that instance's public fromDateText and fromDateDialog fields.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.Bidhistory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the from-date picker into fromDateText as year-month-day, then closes fromDateDialog.
 */
public final class BidHistoryFromDateListener implements View.OnClickListener {
    public final Bidhistory bidHistory;

    public BidHistoryFromDateListener(Bidhistory bidhistory) {
        this.bidHistory = bidhistory;
    }

    @Override
    public final void onClick(View view) {
        // If throwUninitializedPropertyAccessException returns, throw null raises
        // NullPointerException and nothing is written.
        TextView textView = bidHistory.fromDateText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromDateText");
            throw null;
        }
        // getMonth counts from zero, hence the +1. The inner parentheses keep it integer addition;
        // without them "1" would be appended after the month. No part is zero-padded.
        textView.setText(((String.valueOf(bidHistory.getFromDatePicker().getYear()) + "-")  + (bidHistory.getFromDatePicker().getMonth() + 1)  + "-")  + String.valueOf(bidHistory.getFromDatePicker().getDayOfMonth()));
        Dialog dialog = bidHistory.fromDateDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fromDateDialog");
            throw null;
        }
    }
}
