/*
 * Reads the adapter's listener and items when the tap happens rather than at bind time, so a
 * listener set after binding still receives taps.
 */
package app.adapter;

import android.view.View;

/**
 * Forwards a starline win row click with that row's winingDate.
 */
public final class StarlineWinHistoryClickListener implements View.OnClickListener {
    public final StarlineWinHistoryAdapter adapter;
    public final StarlineWinHistoryAdapter.StarlineWinHistoryHolder holder;
    public final int position;

    public StarlineWinHistoryClickListener(StarlineWinHistoryAdapter adapter, StarlineWinHistoryAdapter.StarlineWinHistoryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Copied to a local so that the null check and the call use the same reference; with no
        // listener set, the tap does nothing.
        StarlineWinHistoryAdapter.OnStarlineWinHistoryClickListener listener = adapter.listener;
        if (listener != null) {
            // position is the bind-time index, so get throws IndexOutOfBoundsException if items
            // has since shrunk below it.
            listener.onItemClick(holder.rowLayout, adapter.items.get(position).winingDate);
        }

    }
}
