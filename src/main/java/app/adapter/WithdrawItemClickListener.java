/*
 * Forwards a withdraw row tap to WithdrawAdapter's listener with the row layout, the item's
 * requestAmount and its requestNumber, in that order.
 */
package app.adapter;

import android.view.View;

public final class WithdrawItemClickListener implements View.OnClickListener {
    public final WithdrawAdapter adapter;
    public final WithdrawAdapter.WithdrawHolder holder;
    public final int position;

    public WithdrawItemClickListener(WithdrawAdapter adapter, WithdrawAdapter.WithdrawHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WithdrawAdapter.OnWithdrawClickListener listener = adapter.listener;
        if (listener != null) {
            // requestNumber fills the txId parameter of OnWithdrawClickListener; the item is
            // looked up by the bind-time position.
            listener.onItemClick(holder.rowLayout, adapter.items.get(position).requestAmount, adapter.items.get(position).requestNumber);
        }

    }
}
