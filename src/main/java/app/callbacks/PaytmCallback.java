/*
 * Shows the server's answer to a request started from the Paytm screen. A successful HTTP reply is
 * parsed, the progress dialog is closed, and msg is shown in a snackbar for both true and false
 * status. Unsuccessful HTTP codes and network failures close the dialog and show a toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.Paytm;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaytmCallback implements Callback<JsonObject> {
    public final Paytm activity;
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()){
            // An empty body fails here with a NullPointerException before any parsing.
            String resp = Objects.requireNonNull(response.body()).toString();

            JSONObject jsob;

            try {
                jsob=new JSONObject(resp);
                activity.getPDialog().dismiss();

                // The status value does not change what is shown, but a missing status or msg key
                // throws JSONException.
                if (jsob.getString("status").equals("true")) {
                    Snackbar.make(activity.getMainrelay(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }
                else
                    Snackbar.make(activity.getMainrelay(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
            }
            catch (JSONException j){
                // Rethrown unchecked, so malformed JSON leaves the dialog open and ends the
                // callback.
                throw new RuntimeException(j);
            }
        }
        else {
            activity.getPDialog().dismiss();
            // Only 500 maps to the short server-error text; other codes share one generic message.
            Toast.makeText(activity, (response.raw().code() == 500) ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }
    }

    public PaytmCallback(Paytm activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Called when the request never gets an HTTP reply; the toast shows the throwable's
        // message.
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
