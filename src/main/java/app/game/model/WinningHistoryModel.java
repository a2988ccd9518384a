/*
 * Holds one winning-history record as eleven immutable, non-null strings, with the same fields in
 * the same order as StarlineWinHistoryModel. equals accepts only this type, so equal values in the
 * other class still compare unequal. hashCode mixes the fields the same way, so instances of the
 * two types with identical values hash alike. toString labels the text WinningHistoryModel, which
 * tells the two apart in output.
 */
package app.game.model;

import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class WinningHistoryModel implements Serializable {

    public final String amount;
    public final String transactionType;
    public final String transactionNote;
    public final String amountStatus;
    public final String txRequestNumber;
    public final String winingDate;
    public final String gameName;
    public final String pana;
    public final String session;
    public final String digits;
    public final String closeDigits;

    /**
     * Eleven positional Strings. A transposed pair compiles unnoticed. The first null, in argument
     * order, throws before any assignment.
     */
    public WinningHistoryModel(String amount, String transaction_type, String transaction_note, String amount_status, String tx_request_number, String wining_date, String game_name, String pana, String session, String digits, String closedigits) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(transaction_type, "transaction_type");
        Intrinsics.checkNotNullParameter(transaction_note, "transaction_note");
        Intrinsics.checkNotNullParameter(amount_status, "amount_status");
        Intrinsics.checkNotNullParameter(tx_request_number, "tx_request_number");
        Intrinsics.checkNotNullParameter(wining_date, "wining_date");
        Intrinsics.checkNotNullParameter(game_name, "game_name");
        Intrinsics.checkNotNullParameter(pana, "pana");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(closedigits, "closedigits");
        this.amount = amount;
        this.transactionType = transaction_type;
        this.transactionNote = transaction_note;
        this.amountStatus = amount_status;
        this.txRequestNumber = tx_request_number;
        this.winingDate = wining_date;
        this.gameName = game_name;
        this.pana = pana;
        this.session = session;
        this.digits = digits;
        this.closeDigits = closedigits;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // final class, so instanceof matches this exact type only.
            if (other instanceof WinningHistoryModel) {
                WinningHistoryModel winningHistoryModel = (WinningHistoryModel) other;
                // Compares amount first and stops at the first mismatch. All eleven fields must
                // match, so records sharing a txRequestNumber but differing in amountStatus are
                // unequal.
                if (Intrinsics.areEqual(this.amount, winningHistoryModel.amount) && Intrinsics.areEqual(this.transactionType, winningHistoryModel.transactionType) && Intrinsics.areEqual(this.transactionNote, winningHistoryModel.transactionNote) && Intrinsics.areEqual(this.amountStatus, winningHistoryModel.amountStatus) && Intrinsics.areEqual(this.txRequestNumber, winningHistoryModel.txRequestNumber) && Intrinsics.areEqual(this.winingDate, winningHistoryModel.winingDate) && Intrinsics.areEqual(this.gameName, winningHistoryModel.gameName) && Intrinsics.areEqual(this.pana, winningHistoryModel.pana) && Intrinsics.areEqual(this.session, winningHistoryModel.session) && Intrinsics.areEqual(this.digits, winningHistoryModel.digits) && Intrinsics.areEqual(this.closeDigits, winningHistoryModel.closeDigits)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String amount = this.amount;
        // Starts at zero for a null closeDigits, a case the constructor rules out.
        int closeDigitsHash = 0;
        int amountHash = amount != null ? amount.hashCode() : 0;
        String transactionType = this.transactionType;
        int transactionTypeHash = transactionType != null ? transactionType.hashCode() : 0;
        String transactionNote = this.transactionNote;
        int transactionNoteHash = transactionNote != null ? transactionNote.hashCode() : 0;
        String amountStatus = this.amountStatus;
        int amountStatusHash = amountStatus != null ? amountStatus.hashCode() : 0;
        String txRequestNumber = this.txRequestNumber;
        int txRequestNumberHash = txRequestNumber != null ? txRequestNumber.hashCode() : 0;
        String winingDate = this.winingDate;
        int winingDateHash = winingDate != null ? winingDate.hashCode() : 0;
        String gameName = this.gameName;
        int gameNameHash = gameName != null ? gameName.hashCode() : 0;
        String pana = this.pana;
        int panaHash = pana != null ? pana.hashCode() : 0;
        String session = this.session;
        int sessionHash = session != null ? session.hashCode() : 0;
        String digits = this.digits;
        int digitsHash = digits != null ? digits.hashCode() : 0;
        String closeDigits = this.closeDigits;
        if (closeDigits != null) {
            closeDigitsHash = closeDigits.hashCode();
        }
        // Same polynomial as the other history models: h = h*31 + fieldHash over eleven fields,
        // wrapping on int overflow. Example: with only winingDateHash = 1, five more multiplies
        // (gameName, pana, session, digits, closeDigits) give 31^5 = 28629151. Keep the order in
        // step with equals when adding a field.
        return (((((((((((((((((((amountHash * 31) + transactionTypeHash) * 31) + transactionNoteHash) * 31) + amountStatusHash) * 31) + txRequestNumberHash) * 31) + winingDateHash) * 31) + gameNameHash) * 31) + panaHash) * 31) + sessionHash) * 31) + digitsHash) * 31) + closeDigitsHash;
    }

    @Override
    public String toString() {
        // Lists every field under its snake_case key. The closedigits value and the closing
        // parenthesis go through UiUtils.appendTwoAndBuild.
        return UiUtils.appendTwoAndBuild(UiUtils.newBuilderWith("WinningHistoryModel(amount=").append(this.amount).append(", transaction_type=").append(this.transactionType).append(", transaction_note=").append(this.transactionNote).append(", amount_status=").append(this.amountStatus).append(", tx_request_number=").append(this.txRequestNumber).append(", wining_date=").append(this.winingDate).append(", game_name=").append(this.gameName).append(", pana=").append(this.pana).append(", session=").append(this.session).append(", digits=").append(this.digits).append(", closedigits="), this.closeDigits, ")");
    }
}
