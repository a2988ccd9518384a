/*
 * Loads payment details from the server into fields of the Paytm screen. A successful reply is
 * parsed and the progress dialog closed. When status is "true", each payment_details entry copies
 * bank and payment-number fields into the activity, saves paytm_number in the MyPrf preferences
 * and shows it in the first phone field. Otherwise msg goes to a snackbar. HTTP errors and network
 * failures close the dialog and show a toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.e.BigMatka.Paytm;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaytmDetailsCallback implements Callback<JsonObject> {
   public final Paytm activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()){
            String resp = Objects.requireNonNull(response.body()).toString();
            JSONObject jsob;
            try {
                jsob=new JSONObject(resp);

                // Logs the whole parsed reply at error level before anything else is done.
                Log.e("res", "            "+jsob);

                activity.getPDialog().dismiss();

                if (jsob.getString("status").equals("true")) {

                    JSONArray jsar= jsob.getJSONArray("payment_details");
                    // Each entry overwrites the same activity fields, so with several entries the
                    // last one wins. An empty array leaves the fields and the phone text
                    // untouched.
                    for (int i=0;i<jsar.length();i++){
                        JSONObject job=jsar.getJSONObject(i);

                        // Every key must exist in the entry. A missing one throws JSONException
                        // part way through, leaving only the earlier fields set.
                        Objects.requireNonNull(activity).bankid=(job.getString("bank_detail_id"));

                        Objects.requireNonNull(activity).bankname=(job.getString("bank_name"));

                        Objects.requireNonNull(activity).bankaddress=(job.getString("branch_address"));

                        Objects.requireNonNull(activity).bankholdername=(job.getString("ac_holder_name"));

                        Objects.requireNonNull(activity).bankaccno=(job.getString("ac_number"));

                        Objects.requireNonNull(activity).bankifsc=(job.getString("ifsc_code"));

                        activity.paytmNumber=(job.getString("paytm_number"));

                        // Stores the number under paytmnumber in the private MyPrf file, once per
                        // entry.
                        SharedPreferences pref = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("paytmnumber", (job.getString("paytm_number")));
                        // apply() queues an asynchronous write, then commit() writes
                        // synchronously, so the value is stored before the loop continues.
                        editor.apply();
                        editor.commit();

                        Objects.requireNonNull(activity).googlenumber=(job.getString("google_pay_number"));

                        Objects.requireNonNull(activity).phonepenumber=(job.getString("phone_pay_number"));

                        // The text comes from paytmNumber, set just above from the same entry.
                        activity.getEdtphone1().setText(activity.paytmNumber);
                    }
                }
                else
                    Snackbar.make(activity.getMainrelay(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
            }
            catch (JSONException j){
                // Parse failures are rethrown unchecked and end the callback.
                throw new RuntimeException(j);
            }
        }
        else {
            activity.getPDialog().dismiss();
            // Status 500 gets a short message, and any other failing code gets the generic one.
            Toast.makeText(activity, (response.raw().code() == 500) ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }
    }

    public PaytmDetailsCallback(Paytm activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network failures close the dialog and show the exception message.
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
