/*
 * Handles the server reply to a payment-details request for a gpay screen. When "status" is true,
 * it walks the "payment_details" array and copies each entry's google_pay_number into the screen's
 * googlePayNumber field, into the "geepaynumber" preference and into the first phone field. Any
 * other status shows the reply's "msg" in a snackbar. The progress dialog is dismissed on every
 * path, and HTTP or transport failures become toasts.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.ui.UiUtils;

import com.e.BigMatka.gpay;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GpayDetailsCallback implements Callback<JsonObject> {
    /**
     * Screen whose dialog, fields and views every branch updates, so it must be the instance that
     * started the request.
     */
    public final gpay activity;

    public GpayDetailsCallback(gpay activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String json_res = response.body().toString();
                JSONObject jsob = new JSONObject(json_res);
                Log.e("res", "            " + jsob);


                // The dialog is dismissed before the status test, so both the success branch and
                // the "msg" branch end with it closed.
                activity.getPDialog().dismiss();

                // getString turns a JSON boolean into text, so both true and "true" reach this
                // branch. A missing "status" key throws JSONException.
                if (jsob.getString("status").equals("true")) {

                    JSONArray jsonArray = jsob.getJSONArray("payment_details");

                    int length = jsonArray.length();

                    // Each pass overwrites the same field, preference and text, so with several
                    // entries the last one wins. An empty array leaves all three unchanged.
                    for (int i = 0; i < length; i++) {

                        JSONObject entry = jsonArray.getJSONObject(i);

                        String bank_detail_id = entry.getString("bank_detail_id");

                        String bank_name = entry.getString("bank_name");

                        String branch_address = entry.getString("branch_address");

                        String ac_holder_name = entry.getString("ac_holder_name");

                        String ac_number = entry.getString("ac_number");

                        String ifsc_code = entry.getString("ifsc_code");

                        String paytm_number = entry.getString("paytm_number");

                        // getString throws when the key is absent, which ends the loop and
                        // surfaces through rethrow.
                        activity.googlePayNumber = entry.getString("google_pay_number");

                        SharedPreferences sp;

                        sp = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();

                        editor.putString("geepaynumber", entry.getString("google_pay_number"));

                        editor.apply();
                        editor.commit();

                        String phonepay_number = entry.getString("phone_pay_number");

                        activity.getEdtphone1().setText(activity.googlePayNumber);
                    }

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
            // rethrow's return type lets this be written as a throw statement, so the compiler
            // treats the catch block as ending here.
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
