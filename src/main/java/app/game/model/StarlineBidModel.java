/*
 * Holds one bid as six strings. bitId is fixed at construction, while date, session, digits,
 * digitsClose and points are public and can be reassigned. equals, hashCode and toString read the
 * current values, so an instance's hash changes whenever one of those fields is changed.
 */
package app.game.model;

import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class StarlineBidModel implements Serializable {

    public final String bitId;
    /**
     * This field and the four after it can be reassigned after construction. A bid held in a
     * hash-based set or map must be removed before such a change and re-added afterwards, or
     * lookups will miss it.
     */
    public String date;
    public String session;
    public String digits;
    public String digitsClose;
    public String points;

    /**
     * The null checks cover only construction; later assignments to the non-final fields go
     * unchecked, so the null handling in equals and hashCode can be reached.
     */
    public StarlineBidModel(String bit_id, String date, String session, String digits, String digitsclose, String points) {
        Intrinsics.checkNotNullParameter(bit_id, "bit_id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(digitsclose, "digitsclose");
        Intrinsics.checkNotNullParameter(points, "points");
        this.bitId = bit_id;
        this.date = date;
        this.session = session;
        this.digits = digits;
        this.digitsClose = digitsclose;
        this.points = points;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StarlineBidModel) {
                StarlineBidModel starlineBidModel = (StarlineBidModel) other;
                // Fields are compared with null-safe areEqual in declaration order, so a field
                // nulled by direct assignment equals only another null.
                if (Intrinsics.areEqual(this.bitId, starlineBidModel.bitId) && Intrinsics.areEqual(this.date, starlineBidModel.date) && Intrinsics.areEqual(this.session, starlineBidModel.session) && Intrinsics.areEqual(this.digits, starlineBidModel.digits) && Intrinsics.areEqual(this.digitsClose, starlineBidModel.digitsClose) && Intrinsics.areEqual(this.points, starlineBidModel.points)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String bitId = this.bitId;
        // A points value set to null by direct assignment adds 0.
        int pointsHash = 0;
        int bitIdHash = bitId != null ? bitId.hashCode() : 0;
        String date = this.date;
        int dateHash = date != null ? date.hashCode() : 0;
        String session = this.session;
        int sessionHash = session != null ? session.hashCode() : 0;
        String digits = this.digits;
        int digitsHash = digits != null ? digits.hashCode() : 0;
        String digitsClose = this.digitsClose;
        int digitsCloseHash = digitsClose != null ? digitsClose.hashCode() : 0;
        String points = this.points;
        if (points != null) {
            pointsHash = points.hashCode();
        }
        // A six-term polynomial in 31. Example: with bitIdHash = 1 and all others 0, the result is
        // 31^5 = 28629151. Larger field hashes overflow int and wrap.
        return (((((((((bitIdHash * 31) + dateHash) * 31) + sessionHash) * 31) + digitsHash) * 31) + digitsCloseHash) * 31) + pointsHash;
    }

    @Override
    public String toString() {
        // Keys follow the constructor's snake_case names. points and the closing parenthesis go
        // through UiUtils.appendTwoAndBuild.
        return UiUtils.appendTwoAndBuild(UiUtils.newBuilderWith("starlinebidmodel(bit_id=").append(this.bitId).append(", date=").append(this.date).append(", session=").append(this.session).append(", digits=").append(this.digits).append(", digitsclose=").append(this.digitsClose).append(", points="), this.points, ")");
    }
}
