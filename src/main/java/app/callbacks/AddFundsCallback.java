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

import org.json.JSONObject;

/**
 * Handles the add-funds response. Each branch that completes dismisses the progress dialog, and
 * status "true" reloads the deposit list, which then holds the recorded deposit.
 */
public final class AddFundsCallback implements Callback<JsonObject> {
    public final AddFunds addFunds;

    public AddFundsCallback(AddFunds addFunds) {
        this.addFunds = addFunds;
    }


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                String status = response_data_json.getString("status");
                // Only the exact string "true" matches. getString turns a JSON boolean true into
                // "true" as well.
                if (status.equals("true")) {
                    addFunds.pDialog.dismiss();
                    addFunds.loadTransactions();

                } else {
                    addFunds.pDialog.dismiss();

                    Snackbar.make(addFunds.mainRelay, response_data_json.getString("msg"), Snackbar.LENGTH_SHORT).show();

                }
            } else {
                addFunds.pDialog.dismiss();

                // Only a response.code() of 500 gets the short message. Every other value shows the
                // generic one.
                if (response.code() == 500) {
                    Toast.makeText(addFunds, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(addFunds, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // JSONException and the NullPointerException from requireNonNull are rethrown as their
            // original type, not wrapped.
            throw rethrow(throwable);
        }

    }

    /**
     * The failure path dismisses the dialog and shows t's own message text.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        addFunds.pDialog.dismiss();
        Toast.makeText(addFunds, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
