/*
 * Holds one bid-history entry as eight immutable strings and can be serialized through Java
 * serialization. The constructor fills the fields in argument order. equals and hashCode use all
 * eight fields in that same order, so the two stay consistent. toString lists them under
 * snake_case labels.
 */
package app.game.model;

import app.ui.UiUtils;
import java.io.Serializable;
import java.util.Objects;

public final class BidHistoryModel implements Serializable{
    public final String gameName;
    public final String pana;
    public final String session;
    public final String digits;
    public final String closeDigits;
    public final String points;
    public final String bidTxId;
    public final String bidDate;

    /**
     * The arguments are positional and all of type String, so their order must match the field
     * assignments below. A misordered call compiles without complaint. Nulls are kept as they are.
     */
    public BidHistoryModel(String game_name, String pana, String session, String digits, String closedigits, String points,
                           String bid_tx_id, String bid_date) {
        gameName = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        closeDigits = closedigits;
        this.points = points;
        bidTxId = bid_tx_id;
        bidDate = bid_date;
    }

    /**
     * Returns false for null or any other type. Otherwise it compares all eight fields
     * null-safely, and two nulls are treated as equal.
     */
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof BidHistoryModel) {
                BidHistoryModel bidhistory_model = (BidHistoryModel)o;
                if(!Objects.equals(gameName, bidhistory_model.gameName) || !Objects.equals(pana, bidhistory_model.pana) || !Objects.equals(session, bidhistory_model.session) || !Objects.equals(digits, bidhistory_model.digits) || !Objects.equals(closeDigits, bidhistory_model.closeDigits) || !Objects.equals(points, bidhistory_model.points) || !Objects.equals(bidTxId, bidhistory_model.bidTxId) || !Objects.equals(bidDate, bidhistory_model.bidDate))
                	return false;
            } else {
            	return false;
            }
        }
        return true;
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, with null
     * counting as 0. For example, if only bidDate is "a" the hash is 97, and if only bidTxId is
     * "a" it is 97 * 31 = 3007.
     */
    public final int hashCode() {
        String s = gameName;
        int hash = s != null ? s.hashCode() : 0;
        hash *= 31;
        s = pana;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = session;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = digits;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = closeDigits;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = points;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = bidTxId;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = bidDate;
        hash += s != null ? s.hashCode() : 0;
        return hash;
    }

    /**
     * Note that the closeDigits field is labelled "closedigits". The final field and ")" are
     * handed to the helper, which returns the built string.
     */
    public final String toString() {
        StringBuilder stringbuilder = UiUtils.newBuilderWith("BidHistoryModel(game_name=");
        stringbuilder.append(gameName);
        stringbuilder.append(", pana=");
        stringbuilder.append(pana);
        stringbuilder.append(", session=");
        stringbuilder.append(session);
        stringbuilder.append(", digits=");
        stringbuilder.append(digits);
        stringbuilder.append(", closedigits=");
        stringbuilder.append(closeDigits);
        stringbuilder.append(", points=");
        stringbuilder.append(points);
        stringbuilder.append(", bid_tx_id=");
        stringbuilder.append(bidTxId);
        stringbuilder.append(", bid_date=");
        return UiUtils.appendTwoAndBuild(stringbuilder, bidDate, ")");
    }
}
