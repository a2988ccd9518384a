/*
 * Handles clicks on wallet history rows. It keeps the adapter, holder and bound position, and
 * onClick only checks that the adapter reference is non-null.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

public final class WalletHistoryClickListener implements View.OnClickListener {
    public final WalletHistoryAdapter adapter;
    public final WalletHistoryAdapter.WalletHistoryViewHolder holder;
    public final int position;

    public WalletHistoryClickListener(WalletHistoryAdapter walletHistoryAdapter, WalletHistoryAdapter.WalletHistoryViewHolder walletHistoryViewHolder, int position) {
        this.adapter = walletHistoryAdapter;
        this.holder = walletHistoryViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        // Objects.requireNonNull throws NullPointerException when the listener was built with a
        // null adapter.
        Objects.requireNonNull(this.adapter);
    }
}
