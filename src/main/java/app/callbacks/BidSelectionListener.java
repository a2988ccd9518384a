/*
 * Handles the removal of a bid from the starline bid form by giving its points back. The wallet
 * shown on the activity rises by the points, and the running bid total falls by the same amount.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import app.adapter.StarlineBitFormAdapter;

import com.e.BigMatka.gamebidstarline;

public final class BidSelectionListener implements StarlineBitFormAdapter.OnBitFormClickListener {
    public final gamebidstarline activity;

    @Override
    public void onItemClick(View view, String points) {
            // When bidItems holds exactly one entry, the submit button is hidden. Any other size
            // leaves it as it is.
            if(activity.bidItems.size()==1){
                activity.getSubmitButton().setVisibility(View.GONE);
            }

            // The wallet is read back from the text view, not from a field. Non-numeric text
            // throws NumberFormatException. For example, a wallet of 500 and points of 20 give
            // 520, and a total of 100 becomes 80.
            int amt = Integer.parseInt(activity.getWalletText().getText().toString());
            activity.remainingWallet =  amt + Integer.parseInt(points);
            activity.totalBidPoints = String.valueOf((Integer.parseInt(activity.totalBidPoints)-Integer.parseInt(points)));
            activity.getWalletText().setText(String.valueOf(activity.remainingWallet));
            Log.e("digits  ", "screen  3    "+ Integer.parseInt(activity.totalBidPoints)+ "      "+ String.valueOf(activity.remainingWallet));
    }

    public BidSelectionListener(gamebidstarline activity){
        this.activity = activity;
    }
}
