package app.adapter;

import android.view.View;

/**
 * Forwards a summary row click with that row's winingDate.
 */
public final class WinningSummaryClickListener implements View.OnClickListener {
    public final WinningSummaryAdapter adapter;
    public final WinningSummaryAdapter.WinningSummaryHolder holder;
    public final int position;

    public WinningSummaryClickListener(WinningSummaryAdapter adapter, WinningSummaryAdapter.WinningSummaryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time. A null listener makes the click a no-op.
        WinningSummaryAdapter.OnWinningSummaryClickListener listener = adapter.listener;
        if (listener != null) {
            // The item is looked up by the bind-time position, so the list must still hold that
            // index.
            listener.onItemClick(holder.rowLayout, adapter.items.get(position).winingDate);
        }

    }
}
