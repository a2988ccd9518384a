/*
 * Forwards a click on an add-fund row to the adapter's listener. It passes the row's root layout
 * and the amount and txRequestNumber of the item at the position captured at bind time.
 */
package app.adapter;

import android.view.View;

public final class AddFundClickListener implements View.OnClickListener {
    public final AddFundAdapter adapter;
    public final AddFundAdapter.AddFundViewHolder holder;
    public final int position;

    public AddFundClickListener(AddFundAdapter addFundAdapter, AddFundAdapter.AddFundViewHolder addFundViewHolder, int position) {
        this.adapter = addFundAdapter;
        this.holder = addFundViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        AddFundAdapter.AddFundItemClickListener listener = this.adapter.listener;
        // The listener is read on each click; without one the click is dropped.
        if (listener != null) {
            listener.onItemClick(this.holder.rootLayout, this.adapter.items.get(this.position).amount, this.adapter.items.get(this.position).txRequestNumber);
        }
    }
}
