package app.game.model;

import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class StarlineBidModel implements Serializable {

    /**
     * Only bitId is final. The other fields can be reassigned after construction.
     */
    public final String bitId;
    /**
     * These mutable fields take part in equals and hashCode. Changing one while the object sits in
     * a hash-based collection leaves it under a stale hash.
     */
    public String date;
    public String session;
    public String digits;
    public String digitsClose;
    public String points;

    /**
     * All six parameters are Strings, so swapped arguments still compile.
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
            // Because the class is final, this is an exact-type test. Null fails it and returns
            // false.
            if (other instanceof StarlineBidModel) {
                StarlineBidModel starlineBidModel = (StarlineBidModel) other;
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
        String str = this.bitId;
        int code = 0;
        // A null field contributes 0. Since the mutable fields can later be set to null, these
        // branches are reachable.
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.date;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.session;
        int hashCode3 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.digits;
        int hashCode4 = str4 != null ? str4.hashCode() : 0;
        String str5 = this.digitsClose;
        int hashCode5 = str5 != null ? str5.hashCode() : 0;
        String str6 = this.points;
        if (str6 != null) {
            code = str6.hashCode();
        }
        // bitId's hash is scaled by 31^5 = 28,629,151. The products overflow int and wrap, which
        // is expected.
        return (((((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + code;
    }

    @Override
    public String toString() {
        return UiUtils.appendTwoAndBuild(UiUtils.newBuilderWith("starlinebidmodel(bit_id=").append(this.bitId).append(", date=").append(this.date).append(", session=").append(this.session).append(", digits=").append(this.digits).append(", digitsclose=").append(this.digitsClose).append(", points="), this.points, ")");
    }
}
