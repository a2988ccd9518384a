/*
 * Holds one bid-history record as eight immutable strings and rejects any null at construction, so
 * each field is set once and never changes. Equality, hashing and the text form all walk the same
 * eight fields in declaration order. Because equals and hashCode read the same fields, two records
 * that compare equal always hash alike.
 */
package app.game.model;

import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class StarlineBidHistoryModel implements Serializable {

    public final String gameName;
    public final String pana;
    public final String session;
    public final String digits;
    public final String closeDigits;
    public final String points;
    public final String bidTxId;
    public final String bidDate;

    /**
     * Each checkNotNullParameter call throws, naming the parameter, at the first null in argument
     * order, before any field is assigned. Values map to fields by position only. All eight are
     * Strings, so swapping two arguments, say digits and closedigits, compiles and only shows up
     * as wrong data.
     */
    public StarlineBidHistoryModel(String game_name, String pana, String session, String digits, String closedigits, String points, String bid_tx_id, String bid_date) {
        Intrinsics.checkNotNullParameter(game_name, "game_name");
        Intrinsics.checkNotNullParameter(pana, "pana");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(closedigits, "closedigits");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(bid_tx_id, "bid_tx_id");
        Intrinsics.checkNotNullParameter(bid_date, "bid_date");
        this.gameName = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        this.closeDigits = closedigits;
        this.points = points;
        this.bidTxId = bid_tx_id;
        this.bidDate = bid_date;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise the argument must be this final type, and every
        // field must match under null-safe areEqual, with the && chain stopping at the first
        // mismatch.
        if (this != other) {
            if (other instanceof StarlineBidHistoryModel) {
                StarlineBidHistoryModel starlineBidHistoryModel = (StarlineBidHistoryModel) other;
                if (Intrinsics.areEqual(this.gameName, starlineBidHistoryModel.gameName) && Intrinsics.areEqual(this.pana, starlineBidHistoryModel.pana) && Intrinsics.areEqual(this.session, starlineBidHistoryModel.session) && Intrinsics.areEqual(this.digits, starlineBidHistoryModel.digits) && Intrinsics.areEqual(this.closeDigits, starlineBidHistoryModel.closeDigits) && Intrinsics.areEqual(this.points, starlineBidHistoryModel.points) && Intrinsics.areEqual(this.bidTxId, starlineBidHistoryModel.bidTxId) && Intrinsics.areEqual(this.bidDate, starlineBidHistoryModel.bidDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String gameName = this.gameName;
        // Starts at zero, so a null bidDate would add nothing. The constructor rejects nulls, so
        // each term is in fact the string's own hash.
        int bidDateHash = 0;
        int gameNameHash = gameName != null ? gameName.hashCode() : 0;
        String pana = this.pana;
        int panaHash = pana != null ? pana.hashCode() : 0;
        String session = this.session;
        int sessionHash = session != null ? session.hashCode() : 0;
        String digits = this.digits;
        int digitsHash = digits != null ? digits.hashCode() : 0;
        String closeDigits = this.closeDigits;
        int closeDigitsHash = closeDigits != null ? closeDigits.hashCode() : 0;
        String points = this.points;
        int pointsHash = points != null ? points.hashCode() : 0;
        String bidTxId = this.bidTxId;
        int bidTxIdHash = bidTxId != null ? bidTxId.hashCode() : 0;
        String bidDate = this.bidDate;
        if (bidDate != null) {
            bidDateHash = bidDate.hashCode();
        }
        // Computes h = h*31 + fieldHash in declaration order, so gameNameHash is weighted by 31^7
        // and bidDate by 1, and int overflow wraps silently. Example: with panaHash = 1 and all
        // others 0, the result is 31^6 = 887503681. Reordering the fields changes every hash.
        return (((((((((((((gameNameHash * 31) + panaHash) * 31) + sessionHash) * 31) + digitsHash) * 31) + closeDigitsHash) * 31) + pointsHash) * 31) + bidTxIdHash) * 31) + bidDateHash;
    }

    @Override
    public String toString() {
        // Keys use the constructor's snake_case names rather than the field names. The last value
        // and the closing parenthesis go through UiUtils.appendTwoAndBuild instead of append.
        return UiUtils.appendTwoAndBuild(UiUtils.newBuilderWith("starlinebidhistorymodel(game_name=").append(this.gameName).append(", pana=").append(this.pana).append(", session=").append(this.session).append(", digits=").append(this.digits).append(", closedigits=").append(this.closeDigits).append(", points=").append(this.points).append(", bid_tx_id=").append(this.bidTxId).append(", bid_date="), this.bidDate, ")");
    }
}
