/*
 * Click handler for WinningHistoryAdapter rows that sends the tapped row's layout and winingDate
 * to the adapter's listener, if one is set when the tap happens.
 */
package app.adapter;

import android.view.View;

public final class WinningItemClickListener implements View.OnClickListener {
    public final WinningHistoryAdapter adapter;
    public final WinningHistoryAdapter.WinningHolder holder;
    public final int position;

    public WinningItemClickListener(WinningHistoryAdapter adapter, WinningHistoryAdapter.WinningHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time, so assigning the listener after binding still works; a null listener
        // means the tap is ignored.
        WinningHistoryAdapter.OnWinningItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(holder.rowLayout, adapter.results.get(position).winingDate);
        }

    }
}
