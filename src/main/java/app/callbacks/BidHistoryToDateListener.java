/*
 * Click handler for the to-date dialog of Bidhistory. Both fields it reads behave as Kotlin
 * lateinit properties, so reading toDateText or toDateDialog before it is set throws
 * UninitializedPropertyAccessException with that property's name.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.Bidhistory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the to-date picker into toDateText as year-month-day, then closes toDateDialog.
 */
public final class BidHistoryToDateListener implements View.OnClickListener {
    public final Bidhistory bidHistory;

    public BidHistoryToDateListener(Bidhistory bidhistory) {
        this.bidHistory = bidhistory;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = bidHistory.toDateText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toDateText");
            throw null;
        }
        // DatePicker months run from 0 to 11, hence the +1. No part is zero-padded, so month index
        // 2 and day 5 give …-3-5.
        textView.setText(((String.valueOf(bidHistory.getToDatePicker().getYear()) + "-")  + (bidHistory.getToDatePicker().getMonth() + 1)  + "-")  + String.valueOf(bidHistory.getToDatePicker().getDayOfMonth()));
        Dialog dialog = bidHistory.toDateDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toDateDialog");
            throw null;
        }
    }
}
