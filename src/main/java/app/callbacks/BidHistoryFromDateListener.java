package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.Bidhistory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the single date picker into edtDob as year-month-day, then closes listDialog.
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
        TextView textView = bidHistory.edtDob;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtdob");
            throw null;
        }
        // getMonth() is zero-based, hence +1. Parts are not zero-padded.
        textView.setText(((String.valueOf(bidHistory.getDatePicker().getYear()) + "-")  + (bidHistory.getDatePicker().getMonth() + 1)  + "-")  + String.valueOf(bidHistory.getDatePicker().getDayOfMonth()));
        Dialog dialog = bidHistory.listDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listDialog");
            throw null;
        }
    }
}
