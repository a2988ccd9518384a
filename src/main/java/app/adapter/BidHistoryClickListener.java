package app.adapter;

import android.view.View;

/**
 * Row tap handler. It passes the bid date of the row at the position captured when the row was
 * bound.
 */
public final class BidHistoryClickListener implements View.OnClickListener {
    public final BidHistoryAdapter adapter;
    public final BidHistoryAdapter.BidHistoryViewHolder holder;
    public final int position;

    public BidHistoryClickListener(BidHistoryAdapter bidHistoryAdapter, BidHistoryAdapter.BidHistoryViewHolder bidHistoryViewHolder, int i) {
        this.adapter = bidHistoryAdapter;
        this.holder = bidHistoryViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view){
        BidHistoryAdapter bidHistoryAdapter = this.adapter;
        // A null listener means taps are ignored. The listener is read on each click, so one set
        // later takes effect without rebinding.
        BidHistoryAdapter.BidHistoryItemClickListener bidHistoryItemClickListener = bidHistoryAdapter.listener;
        if (bidHistoryItemClickListener != null) {
            bidHistoryItemClickListener.onItemClick(this.holder.rootLayout, bidHistoryAdapter.items.get(this.position).bidDate);
        }
    }
}
