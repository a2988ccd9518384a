/*
 * Turns the server's game-rates reply into text on the rates screen. A successful HTTP reply is
 * parsed again with org.json and the progress dialog is closed. When status is "true", each
 * game_rates entry fills seven text views with a "low - high" pair. A false status shows the
 * server's msg in a snackbar. HTTP errors and network failures close the dialog and show a toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.e.BigMatka.Gamerates;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameRatesCallback implements Callback<JsonObject> {
    public final Gamerates activity;
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()){
            String resp = response.body().toString();

            JSONObject jsob;

            try {
                jsob=new JSONObject(resp);
                // The dialog is closed only after parsing succeeds, so malformed JSON throws while
                // the dialog is still showing.
                activity.getPDialog().dismiss();

                if (jsob.getString("status").equals("true")) {
                    JSONArray jsar= jsob.getJSONArray("game_rates");
                    // Every entry writes the same seven views, so with several entries only the
                    // last one stays visible. An empty array leaves the views unchanged.
                    for (int i=0;i<jsar.length();i++){
                        JSONObject job=jsar.getJSONObject(i);

                        // Each rate shows as val_1 - val_2; for example, 10 and 95 give "10 - 95".
                        // A missing key throws JSONException.
                        activity.tvsinglevalue.setText(job.getString("single_digit_val_1")+" - "+ job.getString("single_digit_val_2"));

                        activity.tvjodivalue.setText(job.getString("jodi_digit_val_1")+" - "+ job.getString("jodi_digit_val_2"));

                        activity.tvsinglepana.setText(job.getString("single_pana_val_1")+" - "+ job.getString("single_pana_val_2"));

                        activity.tvdoublevalue.setText(job.getString("double_pana_val_1")+" - "+ job.getString("double_pana_val_2"));

                        activity.tvtriplepana.setText(job.getString("tripple_pana_val_1")+" - "+ job.getString("tripple_pana_val_2"));

                        activity.tvhalfsangam.setText(job.getString("half_sangam_val_1")+" - "+ job.getString("half_sangam_val_2"));

                        activity.tvfullsangam.setText(job.getString("full_sangam_val_1")+" - "+ job.getString("full_sangam_val_2"));

                    }

                }

                else {
                    Snackbar.make(Objects.requireNonNull(activity.mainrelay), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }

            }

            catch (JSONException j){
                // Parse errors, including a missing status or msg, are rethrown unchecked and end
                // the callback.
                throw new RuntimeException(j);
            }
        }
        else {
            activity.getPDialog().dismiss();
            // Status 500 gets a short message, and every other unsuccessful code gets the generic
            // one.
            Toast.makeText(activity, (response.raw().code() == 500) ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }
    }

    public GameRatesCallback(Gamerates activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Called when no HTTP reply arrives, for example with no connection. The dialog must be
        // closed here as well, or it stays on screen.
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
