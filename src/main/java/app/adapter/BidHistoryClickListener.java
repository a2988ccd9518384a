/*
 * Forwards a click on a bid history row to the adapter's listener, passing the row's root layout
 * and the bidDate of the item at the position captured at bind time. Without a listener the click
 * is dropped.
 */
package app.adapter;

import android.view.View;

public final class BidHistoryClickListener implements View.OnClickListener {
    public final BidHistoryAdapter adapter;
    public final BidHistoryAdapter.BidHistoryViewHolder holder;
    public final int position;

    public BidHistoryClickListener(BidHistoryAdapter bidHistoryAdapter, BidHistoryAdapter.BidHistoryViewHolder bidHistoryViewHolder, int position) {
        this.adapter = bidHistoryAdapter;
        this.holder = bidHistoryViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        BidHistoryAdapter.BidHistoryItemClickListener bidHistoryItemClickListener = this.adapter.listener;
        if (bidHistoryItemClickListener != null) {
            bidHistoryItemClickListener.onItemClick(this.holder.rootLayout, this.adapter.items.get(this.position).bidDate);
        }
    }
}
