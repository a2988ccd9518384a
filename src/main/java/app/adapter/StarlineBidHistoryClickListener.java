/*
 * Row click handler that StarlineBidHistoryAdapter attaches on each bind, holding the adapter, the
 * holder and the position passed at bind time.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

/**
 * Click handler for StarlineBidHistoryAdapter rows.
 */
public final class StarlineBidHistoryClickListener implements View.OnClickListener {
    public final StarlineBidHistoryAdapter adapter;
    public final StarlineBidHistoryAdapter.BidHistoryHolder holder;
    /**
     * Bind-time position; it matches items only while the list is unchanged since the row was
     * bound.
     */
    public final int position;

    public StarlineBidHistoryClickListener(StarlineBidHistoryAdapter adapter, StarlineBidHistoryAdapter.BidHistoryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(this.adapter);
    }
}
