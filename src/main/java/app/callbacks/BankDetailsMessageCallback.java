/*
 * Retrofit callback for a bankdetails request whose reply is only shown to the user. After the
 * progress dialog is dismissed, the server's msg is displayed as a Snackbar whatever the status.
 * Non-2xx codes and transport failures dismiss the dialog and show a Toast instead, and no field
 * of the screen is changed.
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

import org.json.JSONObject;

public final class BankDetailsMessageCallback implements Callback<JsonObject> {
    public final bankdetails bankDetails;
    public BankDetailsMessageCallback(bankdetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {

                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                // The dialog is dismissed only after parsing. A body that is not valid JSON throws
                // at the line above and leaves the dialog showing.
                bankDetails.getProgressDialog().dismiss();
                String status = response_data_json.getString("status");
                // Both branches make the same call, so status matters only in that getString
                // throws if it is absent.
                if (status.equals("true")) {
                    UiUtils.showJsonSnackbar(response_data_json,"msg",bankDetails.getMainLayout(),Snackbar.LENGTH_SHORT);

                } else {
                    UiUtils.showJsonSnackbar(response_data_json,"msg",bankDetails.getMainLayout(),Snackbar.LENGTH_SHORT);


                }
            } else {
                bankDetails.getProgressDialog().dismiss();

                // Only a response.code() of 500 gets the short message. Any other value shows the
                // generic one.
                if (response.code() == 500) {
                    Toast.makeText(bankDetails, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(bankDetails, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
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
        // Retrofit calls this for network or conversion failures. HTTP error codes reach
        // onResponse instead.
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
