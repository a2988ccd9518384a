/*
 * Holds one bid-form entry. bitId is fixed at construction, while the other five fields are public
 * and can be changed afterwards. equals and hashCode both read all six fields, including the
 * mutable ones, so an entry's hash changes whenever any of those five is edited.
 */
package app.game.model;

import app.ui.UiUtils;
import java.io.Serializable;
import java.util.Objects;

public final class BitformModel implements Serializable{
    public final String bitId;
    /**
     * These five fields are public and not final. If one is reassigned while the object sits in a
     * hash-based set or map, its hash code changes and lookups miss it, so remove the object
     * before editing it and add it back afterwards.
     */
    public String date;
    public String session;
    public String digits;
    public String digitsClose;
    public String points;

    public BitformModel(String bit_id, String date, String session, String digits, String digitsclose, String points) {
        bitId = bit_id;
        this.date = date;
        this.session = session;
        this.digits = digits;
        digitsClose = digitsclose;
        this.points = points;
    }

    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof BitformModel) {
                BitformModel bitform_model = (BitformModel)obj;
                // All six fields are compared null-safely with Objects.equals, so two entries are
                // equal only when bitId and every editable field match.
                if(!Objects.equals(bitId, bitform_model.bitId) || !Objects.equals(date, bitform_model.date) || !Objects.equals(session, bitform_model.session) || !Objects.equals(digits, bitform_model.digits) || !Objects.equals(digitsClose, bitform_model.digitsClose) || !Objects.equals(points, bitform_model.points))
                	return false;
            } else {
            	return false;
            }
        }
        return true;
    }

    /**
     * Computes hash * 31 + fieldHash over the six fields, with null counting as 0. For example, if
     * only points is "a" and the rest are null, the result is 97.
     */
    public final int hashCode() {
        String s = bitId;
        int hash = s != null ? s.hashCode() : 0;
        hash *= 31;
        s = date;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = session;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = digits;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = digitsClose;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = points;
        hash += s != null ? s.hashCode() : 0;
        return hash;
    }

    public final String toString() {
        StringBuilder stringbuilder = UiUtils.newBuilderWith("BitformModel(bit_id=");
        stringbuilder.append(bitId);
        stringbuilder.append(", date=");
        stringbuilder.append(date);
        stringbuilder.append(", session=");
        stringbuilder.append(session);
        stringbuilder.append(", digits=");
        stringbuilder.append(digits);
        stringbuilder.append(", digitsclose=");
        stringbuilder.append(digitsClose);
        stringbuilder.append(", points=");
        return UiUtils.appendTwoAndBuild(stringbuilder, points, ")");
    }
}
