/*
 * Retrofit callback that checks a transfer recipient for a transferpoints screen. On a 2xx reply
 * it dismisses the progress dialog and records the server's verdict in transferMode and in
 * trueIcon's visibility. It stores the returned user_name only on success, then calls
 * showRecipient for either status. Non-2xx codes and onFailure dismiss the dialog and show a
 * Toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.e.BigMatka.transferpoints;

import app.ui.UiUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

public final class TransferPointsCallback implements Callback<JsonObject> {
    public final transferpoints transferPoints;

    public TransferPointsCallback(transferpoints transferPoints) {
        this.transferPoints = transferPoints;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                transferPoints.getProgressDialog().dismiss();
                String status = response_data_json.getString("status");
                if (status.equals("true")) {
                    transferPoints.recipientName = response_data_json.getString("user_name");
                    // transferMode is 1 after a "true" status and 2 otherwise. It is set before
                    // showRecipient is called.
                    transferPoints.transferMode = 1;
                    transferPoints.trueIcon.setVisibility(View.VISIBLE);
                } else {
                    // recipientName is not reset on this branch, so a value from an earlier "true"
                    // reply stays in the field.
                    transferPoints.transferMode = 2;
                    transferPoints.trueIcon.setVisibility(View.INVISIBLE);
                }
                // Called for both status values, after the mode and icon are updated. A missing
                // user_name on a "true" reply throws before this call is reached.
                transferPoints.showRecipient();
            } else {
                transferPoints.getProgressDialog().dismiss();

                // Only a response.code() of 500 gets the short message. Any other value shows the
                // generic text.
                if (response.code() == 500) {
                    Toast.makeText(transferPoints, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(transferPoints, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // JSON errors and the requireNonNull NullPointerException keep their original
            // type.
            throw rethrow(throwable);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        transferPoints.getProgressDialog().dismiss();
        Toast.makeText(transferPoints, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
