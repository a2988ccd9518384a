/*
 * Loads payment details for a Phonepe screen. When "status" is true, each "payment_details" entry
 * sets the screen's paytmNumber, googlePayNumber and phonePeNumber, and saves phone_pay_number as
 * "phonepenumber" in the "MyPrf" preferences. It then puts one of the three numbers into the first
 * phone field, chosen by upiType. Other statuses show the reply's "msg" in a snackbar. The dialog
 * is dismissed before the status test and in the error branch, and failures become toasts.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.ui.UiUtils;

import com.e.BigMatka.Phonepe;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PhonepeDetailsCallback implements Callback<JsonObject> {
    /**
     * Screen holding upiType and the three number fields this callback writes.
     */
    public final Phonepe activity;

    public PhonepeDetailsCallback(Phonepe activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String json_res = response.body().toString();
                JSONObject jsob = new JSONObject(json_res);
                Log.e("res", "            " + jsob);

                // The dialog is dismissed ahead of the status test, so both the success branch and
                // the snackbar branch end without it.
                activity.getPDialog().dismiss();

                if (jsob.getString("status").equals("true")) {

                    JSONArray jsonArray = jsob.getJSONArray("payment_details");

                    int length = jsonArray.length();

                    // Later entries overwrite the three numbers, the preference and the field, so
                    // the last entry decides what is shown. An empty array changes nothing.
                    for (int i = 0; i < length; i++) {

                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        String bank_detail_id = jsonObject1.getString("bank_detail_id");

                        String bank_name = jsonObject1.getString("bank_name");

                        String branch_address = jsonObject1.getString("branch_address");

                        String ac_holder_name = jsonObject1.getString("ac_holder_name");

                        String ac_number = jsonObject1.getString("ac_number");

                        String ifsc_code = jsonObject1.getString("ifsc_code");

                        // All three numbers are stored on the screen before one is chosen, so the
                        // screen keeps every number whatever upiType is.
                        activity.paytmNumber = jsonObject1.getString("paytm_number");

                        activity.googlePayNumber = jsonObject1.getString("google_pay_number");

                        activity.phonePeNumber = jsonObject1.getString("phone_pay_number");

                        SharedPreferences sp;

                        sp = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();

                        editor.putString("phonepenumber", jsonObject1.getString("phone_pay_number"));

                        editor.apply();
                        editor.commit();

                        // StringsKt.equals is null-safe and case-sensitive here. upiType "1" shows
                        // paytmNumber, "2" shows googlePayNumber, and any other value, including
                        // null, falls through to phonePeNumber.
                        if (StringsKt.equals(activity.upiType, "1", false)){
                            activity.getEdtphone1().setText(activity.paytmNumber);
                        }
                        else if (StringsKt.equals(activity.upiType, "2", false)) {
                            activity.getEdtphone1().setText(activity.googlePayNumber);
                        }else{
                            activity.getEdtphone1().setText(activity.phonePeNumber);
                        }


                    }

                } else {
                    // No dialog call is needed here because the dialog was already dismissed
                    // above.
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
            // JSON errors such as a missing key leave onResponse here without a declared checked
            // exception.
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
