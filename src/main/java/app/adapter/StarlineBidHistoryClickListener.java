package app.adapter;

import android.view.View;

import java.util.Objects;

/**
 * Click handler for BidHistoryAdapter2 rows.
 */
public final class BidHistoryClickListener2 implements View.OnClickListener {
    public final BidHistoryAdapter2 adapter;
    public final BidHistoryAdapter2.BidHistoryHolder holder;
    public final int position;

    public BidHistoryClickListener2(BidHistoryAdapter2 adapter, BidHistoryAdapter2.BidHistoryHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The only action is the null check. It throws NullPointerException when adapter is null
        // and otherwise does nothing.
        Objects.requireNonNull(this.adapter);
    }
}
