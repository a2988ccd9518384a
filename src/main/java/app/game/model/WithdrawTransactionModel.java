/*
 * Holds one withdrawal request as fifteen immutable strings: request amount, number and status,
 * the payment method, bank account details, three wallet numbers, a remark, a receipt and an
 * insert date. Every field must be non-null at construction, whichever payment method the record
 * names, so callers must supply a value for each. equals requires all fifteen fields to match, and
 * hashCode mixes them in declaration order, so the two stay consistent. toString prints every
 * field in full.
 */
package app.game.model;

import app.ui.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class WithdrawTransactionModel implements Serializable {

    /**
     * Stored as text, so equality is by characters: "100" and "100.00" are different amounts here.
     */
    public final String requestAmount;
    public final String requestNumber;
    public final String requestStatus;
    public final String paymentMethod;
    public final String bankName;
    public final String branchAddress;
    public final String acHolderName;
    public final String acNumber;
    public final String ifscCode;
    public final String paytmNumber;
    public final String googlePayNumber;
    public final String phonePayNumber;
    public final String remark;
    public final String paymentReceipt;
    public final String insertDate;

    /**
     * Fifteen positional Strings, several of them number-like and adjacent (ac_number,
     * paytm_number, google_pay_number, phone_pay_number), so a misordered call compiles and stores
     * values under the wrong fields. checkNotNullParameter throws at the first null in argument
     * order, before any field is assigned.
     */
    public WithdrawTransactionModel(String request_amount, String request_number, String request_status, String payment_method, String bank_name, String branch_address, String ac_holder_name, String ac_number, String ifsc_code, String paytm_number, String google_pay_number, String phone_pay_number, String remark, String payment_receipt, String insert_date) {
        Intrinsics.checkNotNullParameter(request_amount, "request_amount");
        Intrinsics.checkNotNullParameter(request_number, "request_number");
        Intrinsics.checkNotNullParameter(request_status, "request_status");
        Intrinsics.checkNotNullParameter(payment_method, "payment_method");
        Intrinsics.checkNotNullParameter(bank_name, "bank_name");
        Intrinsics.checkNotNullParameter(branch_address, "branch_address");
        Intrinsics.checkNotNullParameter(ac_holder_name, "ac_holder_name");
        Intrinsics.checkNotNullParameter(ac_number, "ac_number");
        Intrinsics.checkNotNullParameter(ifsc_code, "ifsc_code");
        Intrinsics.checkNotNullParameter(paytm_number, "paytm_number");
        Intrinsics.checkNotNullParameter(google_pay_number, "google_pay_number");
        Intrinsics.checkNotNullParameter(phone_pay_number, "phone_pay_number");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(payment_receipt, "payment_receipt");
        Intrinsics.checkNotNullParameter(insert_date, "insert_date");
        this.requestAmount = request_amount;
        this.requestNumber = request_number;
        this.requestStatus = request_status;
        this.paymentMethod = payment_method;
        this.bankName = bank_name;
        this.branchAddress = branch_address;
        this.acHolderName = ac_holder_name;
        this.acNumber = ac_number;
        this.ifscCode = ifsc_code;
        this.paytmNumber = paytm_number;
        this.googlePayNumber = google_pay_number;
        this.phonePayNumber = phone_pay_number;
        this.remark = remark;
        this.paymentReceipt = payment_receipt;
        this.insertDate = insert_date;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // final class, so only an exact WithdrawTransactionModel passes.
            if (other instanceof WithdrawTransactionModel) {
                WithdrawTransactionModel withdrawTransactionModel = (WithdrawTransactionModel) other;
                // Every field takes part. Two records with the same requestNumber but a different
                // requestStatus or remark compare unequal, so an updated status yields a distinct
                // value. The chain stops at the first differing field.
                if (Intrinsics.areEqual(this.requestAmount, withdrawTransactionModel.requestAmount) && Intrinsics.areEqual(this.requestNumber, withdrawTransactionModel.requestNumber) && Intrinsics.areEqual(this.requestStatus, withdrawTransactionModel.requestStatus) && Intrinsics.areEqual(this.paymentMethod, withdrawTransactionModel.paymentMethod) && Intrinsics.areEqual(this.bankName, withdrawTransactionModel.bankName) && Intrinsics.areEqual(this.branchAddress, withdrawTransactionModel.branchAddress) && Intrinsics.areEqual(this.acHolderName, withdrawTransactionModel.acHolderName) && Intrinsics.areEqual(this.acNumber, withdrawTransactionModel.acNumber) && Intrinsics.areEqual(this.ifscCode, withdrawTransactionModel.ifscCode) && Intrinsics.areEqual(this.paytmNumber, withdrawTransactionModel.paytmNumber) && Intrinsics.areEqual(this.googlePayNumber, withdrawTransactionModel.googlePayNumber) && Intrinsics.areEqual(this.phonePayNumber, withdrawTransactionModel.phonePayNumber) && Intrinsics.areEqual(this.remark, withdrawTransactionModel.remark) && Intrinsics.areEqual(this.paymentReceipt, withdrawTransactionModel.paymentReceipt) && Intrinsics.areEqual(this.insertDate, withdrawTransactionModel.insertDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String requestAmount = this.requestAmount;
        // Starts at zero for a null insertDate, which the constructor forbids.
        int insertDateHash = 0;
        int requestAmountHash = requestAmount != null ? requestAmount.hashCode() : 0;
        String requestNumber = this.requestNumber;
        int requestNumberHash = requestNumber != null ? requestNumber.hashCode() : 0;
        String requestStatus = this.requestStatus;
        int requestStatusHash = requestStatus != null ? requestStatus.hashCode() : 0;
        String paymentMethod = this.paymentMethod;
        int paymentMethodHash = paymentMethod != null ? paymentMethod.hashCode() : 0;
        String bankName = this.bankName;
        int bankNameHash = bankName != null ? bankName.hashCode() : 0;
        String branchAddress = this.branchAddress;
        int branchAddressHash = branchAddress != null ? branchAddress.hashCode() : 0;
        String acHolderName = this.acHolderName;
        int acHolderNameHash = acHolderName != null ? acHolderName.hashCode() : 0;
        String acNumber = this.acNumber;
        int acNumberHash = acNumber != null ? acNumber.hashCode() : 0;
        String ifscCode = this.ifscCode;
        int ifscCodeHash = ifscCode != null ? ifscCode.hashCode() : 0;
        String paytmNumber = this.paytmNumber;
        int paytmNumberHash = paytmNumber != null ? paytmNumber.hashCode() : 0;
        String googlePayNumber = this.googlePayNumber;
        int googlePayNumberHash = googlePayNumber != null ? googlePayNumber.hashCode() : 0;
        String phonePayNumber = this.phonePayNumber;
        int phonePayNumberHash = phonePayNumber != null ? phonePayNumber.hashCode() : 0;
        String remark = this.remark;
        int remarkHash = remark != null ? remark.hashCode() : 0;
        String paymentReceipt = this.paymentReceipt;
        int paymentReceiptHash = paymentReceipt != null ? paymentReceipt.hashCode() : 0;
        String insertDate = this.insertDate;
        if (insertDate != null) {
            insertDateHash = insertDate.hashCode();
        }
        // Fifteen-term polynomial in 31, with requestAmountHash weighted by 31^14, so int overflow
        // wraps freely. Examples: only insertDateHash = 1 gives 1, only paymentReceiptHash = 1
        // gives 31, and only remarkHash = 1 gives 961. Adding or reordering fields changes every
        // hash and must match the order used in equals.
        return (((((((((((((((((((((((((((requestAmountHash * 31) + requestNumberHash) * 31) + requestStatusHash) * 31) + paymentMethodHash) * 31) + bankNameHash) * 31) + branchAddressHash) * 31) + acHolderNameHash) * 31) + acNumberHash) * 31) + ifscCodeHash) * 31) + paytmNumberHash) * 31) + googlePayNumberHash) * 31) + phonePayNumberHash) * 31) + remarkHash) * 31) + paymentReceiptHash) * 31) + insertDateHash;
    }

    @Override
    public String toString() {
        // Every field, including acNumber, ifscCode and the wallet numbers, appears in full under
        // its snake_case key, so any log of this text carries them. insert_date's value and the
        // closing parenthesis go through UiUtils.appendTwoAndBuild.
        return UiUtils.appendTwoAndBuild(UiUtils.newBuilderWith("WithdrawTransactionModel(request_amount=").append(this.requestAmount).append(", request_number=").append(this.requestNumber).append(", request_status=").append(this.requestStatus).append(", payment_method=").append(this.paymentMethod).append(", bank_name=").append(this.bankName).append(", branch_address=").append(this.branchAddress).append(", ac_holder_name=").append(this.acHolderName).append(", ac_number=").append(this.acNumber).append(", ifsc_code=").append(this.ifscCode).append(", paytm_number=").append(this.paytmNumber).append(", google_pay_number=").append(this.googlePayNumber).append(", phone_pay_number=").append(this.phonePayNumber).append(", remark=").append(this.remark).append(", payment_receipt=").append(this.paymentReceipt).append(", insert_date="), this.insertDate, ")");
    }
}
