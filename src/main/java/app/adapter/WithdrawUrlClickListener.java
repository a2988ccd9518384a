/*
 * Opens the webviewwithdrawfunds activity for an approved withdraw row, passing that item's
 * paymentReceipt under the extra key "charturl".
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.e.BigMatka.webviewwithdrawfunds;

public final class WithdrawUrlClickListener implements View.OnClickListener {
    public final WithdrawAdapter adapter;
    public final int position;

    public WithdrawUrlClickListener(WithdrawAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent i  = new Intent(adapter.context, webviewwithdrawfunds.class);
        i.putExtra("charturl", adapter.items.get(position).paymentReceipt);
        // Logs the receipt value at error level under the tag "url" before the activity starts.
        Log.e("url",adapter.items.get(position).paymentReceipt);
        adapter.context.startActivity(i);
    }
}
