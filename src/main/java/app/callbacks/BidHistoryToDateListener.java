package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.e.BigMatka.Bidhistory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the second date picker into edtDob1 as year-month-day, then closes listDialog1.
 */
public final class BidHistoryToDateListener implements View.OnClickListener {
    public final Bidhistory bidHistory;

    public BidHistoryToDateListener(Bidhistory bidhistory) {
        this.bidHistory = bidhistory;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = bidHistory.edtDob1;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edtdob1");
            throw null;
        }
        // getMonth() is zero-based, hence +1. Parts are not zero-padded.
        textView.setText(((String.valueOf(bidHistory.getDatePicker1().getYear()) + "-")  + (bidHistory.getDatePicker1().getMonth() + 1)  + "-")  + String.valueOf(bidHistory.getDatePicker1().getDayOfMonth()));
        Dialog dialog = bidHistory.listDialog1;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listDialog1");
            throw null;
        }
    }
}
