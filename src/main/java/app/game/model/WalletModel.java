/*
 * Holds one wallet transaction as eight strings fixed at construction, and can be stored through
 * Java serialization. The constructor copies its arguments in order. equals and hashCode use the
 * same eight fields in the same order, which keeps them consistent, and toString prints them under
 * snake_case labels.
 */
package app.game.model;

import app.ui.UiUtils;
import java.io.Serializable;
import java.util.Objects;

public final class WalletModel implements Serializable{

    public final String transactionId;
    public final String amount;
    public final String transactionType;
    public final String transactionNote;
    public final String transferNote;
    public final String amountStatus;
    public final String insertDate;
    public final String txRequestNumber;

    /**
     * All eight parameters are Strings taken by position, so a transposed pair, such as the two
     * notes, compiles and goes unnoticed. Nulls are accepted.
     */
    public WalletModel(String transaction_id, String amount, String transaction_type, String transaction_note, String transfer_note, String amount_status,
                       String insert_date, String tx_request_number) {
        transactionId = transaction_id;
        this.amount = amount;
        transactionType = transaction_type;
        transactionNote = transaction_note;
        transferNote = transfer_note;
        amountStatus = amount_status;
        insertDate = insert_date;
        txRequestNumber = tx_request_number;
    }

    /**
     * The identity check returns true first. A null or an object of another type returns false.
     * Otherwise all eight fields must match under Objects.equals, where null equals null.
     */
    public final boolean equals(Object o) {
        if(this != o) {
            if(o instanceof WalletModel) {
                WalletModel wallet_model = (WalletModel)o;
                if(!Objects.equals(transactionId, wallet_model.transactionId) || !Objects.equals(amount, wallet_model.amount) || !Objects.equals(transactionType, wallet_model.transactionType) || !Objects.equals(transactionNote, wallet_model.transactionNote) || !Objects.equals(transferNote, wallet_model.transferNote) || !Objects.equals(amountStatus, wallet_model.amountStatus) || !Objects.equals(insertDate, wallet_model.insertDate) || !Objects.equals(txRequestNumber, wallet_model.txRequestNumber))
                	return false;
            } else {
            	return false;
            }
        }
        return true;
    }

    /**
     * This is the usual 31-based fold over the eight fields, with nulls contributing 0 and the int
     * allowed to overflow. For example, if only insertDate is "a" and the rest are null, the hash
     * is 97 * 31 = 3007.
     */
    public final int hashCode() {
        String s = transactionId;
        int hash = s != null ? s.hashCode() : 0;
        hash *= 31;
        s = amount;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = transactionType;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = transactionNote;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = transferNote;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = amountStatus;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = insertDate;
        hash += s != null ? s.hashCode() : 0;
        hash *= 31;
        s = txRequestNumber;
        hash += s != null ? s.hashCode() : 0;
        return hash;
    }

    /**
     * Null fields print as "null". The last value, txRequestNumber, and ")" go to the helper,
     * whose result is the returned text.
     */
    public final String toString() {
        StringBuilder stringbuilder = UiUtils.newBuilderWith("WalletModel(transaction_id=");
        stringbuilder.append(transactionId);
        stringbuilder.append(", amount=");
        stringbuilder.append(amount);
        stringbuilder.append(", transaction_type=");
        stringbuilder.append(transactionType);
        stringbuilder.append(", transaction_note=");
        stringbuilder.append(transactionNote);
        stringbuilder.append(", transfer_note=");
        stringbuilder.append(transferNote);
        stringbuilder.append(", amount_status=");
        stringbuilder.append(amountStatus);
        stringbuilder.append(", insert_date=");
        stringbuilder.append(insertDate);
        stringbuilder.append(", tx_request_number=");
        return UiUtils.appendTwoAndBuild(stringbuilder, txRequestNumber, ")");
    }
}
