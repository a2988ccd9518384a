package app.callbacks;

import com.e.BigMatka.Game_bid;

/**
 * The single-digit rows' remove listener: the same refund as BidCategoryListener.
 */
public final class GameBidCategoryListener extends BidCategoryListener {
    public GameBidCategoryListener(Game_bid activity) {
        super(activity);
    }
}
