/*
 * Holds one record of ten string values that are fixed when the object is built, with value
 * equality, a matching hash code and a readable text dump. The constructor stores its arguments in
 * order. equals, hashCode and toString each walk the same ten fields in the same order, so adding
 * or removing a field means updating all three together. Amounts, dates and statuses stay as plain
 * text, and nothing here parses or checks them.
 */
package app.game.model;

import app.ui.UiUtils;
import java.util.Objects;

public final class AddFundsModel {

    public final String recordId;
    public final String userId;
    public final String amount;
    public final String txRequestNumber;
    public final String txnId;
    public final String txnRef;
    public final String insertDate;
    public final String fundStatus;
    public final String depositType;
    public final String rejectRemark;

    /**
     * Every argument is a String, so swapping two arguments at a call site still compiles and
     * silently moves values between fields. Null arguments are stored as they are.
     */
    public AddFundsModel(String id, String user_id, String amount, String tx_request_number, String txn_id, String txn_ref, String insert_date, String fund_status, String deposit_type, String reject_remark) {
        recordId = id;
        userId = user_id;
        this.amount = amount;
        txRequestNumber = tx_request_number;
        txnId = txn_id;
        txnRef = txn_ref;
        insertDate = insert_date;
        fundStatus = fund_status;
        depositType = deposit_type;
        rejectRemark = reject_remark;
    }

    /**
     * Returns true at once for the same instance. A null or an object of another type fails the
     * instanceof test and returns false. Otherwise every field is compared with Objects.equals, so
     * two nulls count as equal. The class is final, so instanceof here means exactly this class.
     */
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof AddFundsModel) {
                AddFundsModel addfunds_model = (AddFundsModel)o;
                if(!Objects.equals(recordId, addfunds_model.recordId) || !Objects.equals(userId, addfunds_model.userId) || !Objects.equals(amount, addfunds_model.amount) || !Objects.equals(txRequestNumber, addfunds_model.txRequestNumber) || !Objects.equals(txnId, addfunds_model.txnId) || !Objects.equals(txnRef, addfunds_model.txnRef) || !Objects.equals(insertDate, addfunds_model.insertDate) || !Objects.equals(fundStatus, addfunds_model.fundStatus) || !Objects.equals(depositType, addfunds_model.depositType) || !Objects.equals(rejectRemark, addfunds_model.rejectRemark))
                    return false;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the fields as hash = hash * 31 + next, in equals order, with a null field adding 0 and
     * overflow wrapping around. For example, if only depositType is "a" (String hash 97) and the
     * rest are null, the result is 97 * 31 = 3007. This keeps equal objects at equal hashes.
     */
    public final int hashCode() {
        String s = recordId;
        int hash = s != null ? s.hashCode() : 0;
        hash *= 31;
        s = userId;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = amount;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = txRequestNumber;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = txnId;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = txnRef;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = insertDate;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = fundStatus;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = depositType;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = rejectRemark;
        hash += s != null ? s.hashCode() : 0;
        return hash;
    }

    /**
     * The labels repeat the constructor's snake_case parameter names rather than the field names.
     * A null field is appended as the text "null". The last field and the closing parenthesis go
     * to the helper, whose result is returned.
     */
    public final String toString() {
        StringBuilder stringbuilder = UiUtils.newBuilderWith("AddfundsModel(id=");
        stringbuilder.append(recordId);
        stringbuilder.append(", user_id=");
        stringbuilder.append(userId);
        stringbuilder.append(", amount=");
        stringbuilder.append(amount);
        stringbuilder.append(", tx_request_number=");
        stringbuilder.append(txRequestNumber);
        stringbuilder.append(", txn_id=");
        stringbuilder.append(txnId);
        stringbuilder.append(", txn_ref=");
        stringbuilder.append(txnRef);
        stringbuilder.append(", insert_date=");
        stringbuilder.append(insertDate);
        stringbuilder.append(", fund_status=");
        stringbuilder.append(fundStatus);
        stringbuilder.append(", deposit_type=");
        stringbuilder.append(depositType);
        stringbuilder.append(", reject_remark=");
        return UiUtils.appendTwoAndBuild(stringbuilder, rejectRemark, ")");
    }
}
