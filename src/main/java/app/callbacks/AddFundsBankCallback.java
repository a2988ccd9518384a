/*
 * Retrofit callback that fills an AddFunds screen with the payment details the server returns.
 * onResponse gates on UiUtils.isSuccessful, parses the body with org.json and, when status is
 * "true", copies each bank_details entry into the screen's fields; otherwise it shows the server's
 * msg as a Snackbar. Each completed branch and onFailure dismiss addFunds.pDialog, so the dialog
 * always ends dismissed unless parsing throws first.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.AddFunds;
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

public final class AddFundsBankCallback implements Callback<JsonObject> {
    public final AddFunds addFunds;
    public AddFundsBankCallback(AddFunds addFunds) {
        this.addFunds = addFunds;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                // Gson's tree is turned to text and reparsed with org.json. A 2xx reply with no
                // body makes requireNonNull throw, and that path leaves pDialog showing.
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                String status = response_data_json.getString("status");
                if (status.equals("true")) {
                    addFunds.pDialog.dismiss();
                    JSONArray payment_details = response_data_json.getJSONArray("bank_details");
                    // Each entry overwrites the same fields, so with several entries the last
                    // one's values remain. An empty array changes nothing.
                    for (int i = 0; i < payment_details.length(); i++) {
                        JSONObject bank = payment_details.getJSONObject(i);
                        addFunds.holderName=bank.getString("ac_holder_name");
                        addFunds.accountNumber=bank.getString("account_number");
                        addFunds.ifscCode=bank.getString("ifsc_code");
                        addFunds.setVpa(bank.getString("upi_payment_id"));
                    }
                } else {
                    addFunds.pDialog.dismiss();

                    Snackbar.make(addFunds.mainRelay, response_data_json.getString("msg"), Snackbar.LENGTH_SHORT).show();


                }
            } else {
                addFunds.pDialog.dismiss();

                // Only a response.code() of 500 gets the short message. Every other value shows the
                // generic text.
                if (response.code() == 500) {
                    Toast.makeText(addFunds, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(addFunds, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // JSON errors and the requireNonNull NullPointerException are rethrown as their
            // original type.
            throw rethrow(throwable);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        addFunds.pDialog.dismiss();
        Toast.makeText(addFunds, t.getMessage(), Toast.LENGTH_SHORT).show();

    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked here. T is inferred as RuntimeException at the
        // call site, which lets a checked JSONException pass. Since this method always throws, the
        // caller's outer throw never runs.
        throw (T) thrown;
    }
}
