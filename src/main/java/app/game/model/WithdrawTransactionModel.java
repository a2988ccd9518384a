package app.game.model;

import app.ui.UiUtils;
import h.n.c.g_2;
import java.io.Serializable;

/**
 * Every field is a final String set only in the constructor, so an instance is fixed once built.
 * Default serialization carries all fifteen values.
 */
public final class WithdrawTransactionModel implements Serializable {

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
     * All fifteen parameters are Strings, so two adjacent arguments swapped at a call site still
     * compile. The order here is the only guard. Parameters are snake_case while the fields are
     * camelCase.
     */
    public WithdrawTransactionModel(String request_amount, String request_number, String request_status, String payment_method, String bank_name, String branch_address, String ac_holder_name, String ac_number, String ifsc_code, String paytm_number, String google_pay_number, String phone_pay_number, String remark, String payment_receipt, String insert_date) {
        g_2.e(request_amount, "request_amount");
        g_2.e(request_number, "request_number");
        g_2.e(request_status, "request_status");
        g_2.e(payment_method, "payment_method");
        g_2.e(bank_name, "bank_name");
        g_2.e(branch_address, "branch_address");
        g_2.e(ac_holder_name, "ac_holder_name");
        g_2.e(ac_number, "ac_number");
        g_2.e(ifsc_code, "ifsc_code");
        g_2.e(paytm_number, "paytm_number");
        g_2.e(google_pay_number, "google_pay_number");
        g_2.e(phone_pay_number, "phone_pay_number");
        g_2.e(remark, "remark");
        g_2.e(payment_receipt, "payment_receipt");
        g_2.e(insert_date, "insert_date");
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
        // Identity returns true at once, skipping all fifteen comparisons.
        if (this != other) {
            // Because the class is final, instanceof admits only this exact type, so equality
            // stays symmetric. A null argument fails the test and yields false.
            if (other instanceof WithdrawTransactionModel) {
                WithdrawTransactionModel withdrawTransactionModel = (WithdrawTransactionModel) other;
                // The fields are compared in declaration order, and the first mismatch ends the
                // check. This field list must stay identical to the one folded in hashCode, or
                // equal objects could hash differently.
                if (g_2.a(this.requestAmount, withdrawTransactionModel.requestAmount) && g_2.a(this.requestNumber, withdrawTransactionModel.requestNumber) && g_2.a(this.requestStatus, withdrawTransactionModel.requestStatus) && g_2.a(this.paymentMethod, withdrawTransactionModel.paymentMethod) && g_2.a(this.bankName, withdrawTransactionModel.bankName) && g_2.a(this.branchAddress, withdrawTransactionModel.branchAddress) && g_2.a(this.acHolderName, withdrawTransactionModel.acHolderName) && g_2.a(this.acNumber, withdrawTransactionModel.acNumber) && g_2.a(this.ifscCode, withdrawTransactionModel.ifscCode) && g_2.a(this.paytmNumber, withdrawTransactionModel.paytmNumber) && g_2.a(this.googlePayNumber, withdrawTransactionModel.googlePayNumber) && g_2.a(this.phonePayNumber, withdrawTransactionModel.phonePayNumber) && g_2.a(this.remark, withdrawTransactionModel.remark) && g_2.a(this.paymentReceipt, withdrawTransactionModel.paymentReceipt) && g_2.a(this.insertDate, withdrawTransactionModel.insertDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.requestAmount;
        int code = 0;
        // A null field contributes 0, so hashing never throws on null.
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.requestNumber;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.requestStatus;
        int hashCode3 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.paymentMethod;
        int hashCode4 = str4 != null ? str4.hashCode() : 0;
        String str5 = this.bankName;
        int hashCode5 = str5 != null ? str5.hashCode() : 0;
        String str6 = this.branchAddress;
        int hashCode6 = str6 != null ? str6.hashCode() : 0;
        String str7 = this.acHolderName;
        int hashCode7 = str7 != null ? str7.hashCode() : 0;
        String str8 = this.acNumber;
        int hashCode8 = str8 != null ? str8.hashCode() : 0;
        String str9 = this.ifscCode;
        int hashCode9 = str9 != null ? str9.hashCode() : 0;
        String str10 = this.paytmNumber;
        int hashCode10 = str10 != null ? str10.hashCode() : 0;
        String str11 = this.googlePayNumber;
        int hashCode11 = str11 != null ? str11.hashCode() : 0;
        String str12 = this.phonePayNumber;
        int hashCode12 = str12 != null ? str12.hashCode() : 0;
        String str13 = this.remark;
        int hashCode13 = str13 != null ? str13.hashCode() : 0;
        String str14 = this.paymentReceipt;
        int hashCode14 = str14 != null ? str14.hashCode() : 0;
        String str15 = this.insertDate;
        if (str15 != null) {
            code = str15.hashCode();
        }
        // The fold weights earlier fields by higher powers of 31. insertDate is added as is,
        // paymentReceipt times 31, remark times 961 and phonePayNumber times 29,791. The higher
        // powers overflow int and wrap, which leaves the result deterministic.
        return (((((((((((((((((((((((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31) + hashCode7) * 31) + hashCode8) * 31) + hashCode9) * 31) + hashCode10) * 31) + hashCode11) * 31) + hashCode12) * 31) + hashCode13) * 31) + hashCode14) * 31) + code;
    }

    @Override
    public String toString() {
        // Every field appears in the output under its snake_case parameter name rather than its
        // field name.
        return UiUtils.appendTwoAndBuild(UiUtils.newBuilderWith("WithdrawTransactionModel(request_amount=").append(this.requestAmount).append(", request_number=").append(this.requestNumber).append(", request_status=").append(this.requestStatus).append(", payment_method=").append(this.paymentMethod).append(", bank_name=").append(this.bankName).append(", branch_address=").append(this.branchAddress).append(", ac_holder_name=").append(this.acHolderName).append(", ac_number=").append(this.acNumber).append(", ifsc_code=").append(this.ifscCode).append(", paytm_number=").append(this.paytmNumber).append(", google_pay_number=").append(this.googlePayNumber).append(", phone_pay_number=").append(this.phonePayNumber).append(", remark=").append(this.remark).append(", payment_receipt=").append(this.paymentReceipt).append(", insert_date="), this.insertDate, ")");
    }
}
