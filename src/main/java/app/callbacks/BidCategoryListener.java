package app.callbacks;

import android.view.View;

import app.adapter.BitFormAdapter;

import com.e.BigMatka.Game_bid;

/**
 * Handles removing a bid row of Game_bid by giving its points back to the wallet shown and
 * lowering the bid total.
 */
public class BidCategoryListener implements BitFormAdapter.BitFormItemClickListener {
    /**
     * Its items, btnSubmit, tvWallet and totalBidPoints are read and written directly.
     */
    public final Game_bid activity;

    @Override
    public void onItemClick(View view, String points) {
        // Size 1 means the last bid is going, so submit is hidden.
        if (activity.items.size() == 1) {
            activity.btnSubmit.setVisibility(View.GONE);
        }
        // tvWallet, totalBidPoints and points must be plain integer strings. Integer.parseInt
        // throws NumberFormatException otherwise, for example on empty text.
        int wallet = Integer.parseInt(activity.tvWallet.getText().toString());
        // Example: totalBidPoints "50" and points "10" give "40", and a wallet of 100 becomes 110.
        activity.totalBidPoints = String.valueOf(Integer.parseInt(activity.totalBidPoints) - Integer.parseInt(points));
        activity.tvWallet.setText(String.valueOf(wallet + Integer.parseInt(points)));
    }

    public BidCategoryListener(Game_bid activity) {
        this.activity = activity;
    }
}
