/*
 * Retrofit callback that loads the user's saved bank details into a bankdetails screen. onResponse
 * gates on UiUtils.isSuccessful, parses the body and dismisses the progress dialog before reading
 * status. On "true", each payment_details entry is copied first into the screen's string fields
 * and then into its input views; otherwise the msg text is shown as a Snackbar on the main layout.
 * Non-2xx responses and onFailure dismiss the dialog and show a Toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.bankdetails;
import com.google.android.material.snackbar.Snackbar;

import app.ui.UiUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankDetailsLoadCallback implements Callback<JsonObject> {
    public final bankdetails bankDetails;

    public BankDetailsLoadCallback(bankdetails bankdetails) {
        this.bankDetails = bankdetails;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                // The dialog is dismissed right after parsing, so both status branches leave it
                // closed. A body that is not valid JSON throws at the line above, before this
                // dismissal, and leaves the dialog showing.
                bankDetails.getProgressDialog().dismiss();
                String status = response_data_json.getString("status");
                if (status.equals("true")) {
                    JSONArray payment_details = response_data_json.getJSONArray("payment_details");
                    int i = 0;
                    int length = payment_details.length();
                    // length is read once. Each entry overwrites the same fields and inputs, so
                    // the form shows the last entry, and an empty array leaves the form untouched.
                    for (; i < length; i++) {
                        JSONObject bank = payment_details.getJSONObject(i);
                        // Read but not kept
                        bank.getString("bank_detail_id");
                        // If any key from here down to phone_pay_number is missing, the exception
                        // leaves some of this entry's fields already assigned and the input views
                        // unchanged.
                        bankDetails.bankName = bank.getString("bank_name");
                        bankDetails.branchAddress = bank.getString("branch_address");
                        bankDetails.accountHolderName = bank.getString("ac_holder_name");
                        bankDetails.accountNumber = bank.getString("ac_number");
                        bankDetails.ifscCode = bank.getString("ifsc_code");
                        // Read but not kept
                        bank.getString("paytm_number");
                        bank.getString("google_pay_number");
                        bank.getString("phone_pay_number");
                        // The confirmation input and the account number input both receive
                        // accountNumber, so the two match when the form is filled.
                        bankDetails.getConfirmNumberInput().setText(bankDetails.accountNumber);
                        bankDetails.bankNameInput.setText(bankDetails.bankName);
                        bankDetails.branchAddressInput.setText(bankDetails.branchAddress);
                        bankDetails.accountHolderInput.setText(bankDetails.accountHolderName);
                        bankDetails.getAccountNumberInput().setText(bankDetails.accountNumber);
                        bankDetails.getIfscCodeInput().setText(bankDetails.ifscCode);
                    }
                } else {
                    // showJsonSnackbar throws JSONException when msg is absent. The dialog is
                    // already dismissed by this point.
                    UiUtils.showJsonSnackbar(response_data_json,"msg",bankDetails.getMainLayout(),Snackbar.LENGTH_SHORT);
                }
            } else {
                bankDetails.getProgressDialog().dismiss();

                // Only a response.code() of 500 gets the short message. Other values show the generic
                // one.
                if (response.code() == 500) {
                    Toast.makeText(bankDetails, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(bankDetails, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // Parse errors and the requireNonNull NullPointerException are rethrown unwrapped.
            throw rethrow(throwable);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        bankDetails.getProgressDialog().dismiss();
        Toast.makeText(bankDetails, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
