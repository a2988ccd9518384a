/*
 * Reports the outcome of a status request from a Phonepe screen. A parsable reply shows its "msg"
 * in a snackbar whatever the "status" value, while HTTP errors and transport failures show toasts.
 * The progress dialog is dismissed on every path.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui.UiUtils;

import com.e.BigMatka.Phonepe;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PhonepeStatusCallback implements Callback<JsonObject> {
    public final Phonepe activity;

    public PhonepeStatusCallback(Phonepe activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String json_res = response.body().toString();
                JSONObject jsob = new JSONObject(json_res);

                activity.getPDialog().dismiss();

                // Both branches make the same call, so "status" only has to be present. A missing
                // key throws before any snackbar appears.
                if (jsob.getString("status").equals("true")) {
                    UiUtils.showJsonSnackbar(jsob, "msg", activity.getMainrelay(), Snackbar.LENGTH_SHORT);

                } else {
                    UiUtils.showJsonSnackbar(jsob, "msg", activity.getMainrelay(), Snackbar.LENGTH_SHORT);


                }

            } else {
                activity.getPDialog().dismiss();
                if (response.code() == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Server has encountered a problem and needs to close." + " We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable e) {
            // A missing key or unparsable body leaves onResponse here unchanged.
            throw rethrow(e);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
