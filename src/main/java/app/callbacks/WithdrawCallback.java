/*
 * Handles a withdraw reply for a SecurityPin screen. When "status" is true, it toasts the "msg",
 * opens Withdrawfund and closes the current screen. Any other status shows "msg" in a snackbar on
 * mainRelay. It reads the body through Gson, catches only JSONException, and reports HTTP and
 * transport failures as snackbars.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.e.BigMatka.SecurityPin;
import com.e.BigMatka.Withdrawfund;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawCallback implements Callback<JsonObject> {

    public final SecurityPin activity;

    public WithdrawCallback(SecurityPin activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            activity.progressDialog.dismiss();
            try {
                // A null body becomes the text "null", which the JSONObject constructor rejects,
                // so control lands in the catch below and only a stack trace is printed.
                String json_res = new Gson().toJson(response.body());
                JSONObject jsob = new JSONObject(json_res);
                Log.e("res", "onResponse: " + jsob);
                if (jsob.getString("status").equals("true")) {
                    Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(activity, Withdrawfund.class);
                    // Withdrawfund is started before this screen finishes, so it is launched from
                    // a live activity.
                    activity.startActivity(intent);
                    activity.finish();
                    activity.onBackPressed();

                } else {

                    Snackbar mySnackbar = Snackbar.make(activity.mainRelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT);
                    mySnackbar.show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Codes other than 500 get the long message, and 500 gets "Internal server error".
            if (response.code() != 500) {
                activity.progressDialog.dismiss();

                Snackbar.make(activity.mainRelay, "Server has encountered a problem and needs to close."
                        +" We are sorry for the inconvenience.", Snackbar.LENGTH_SHORT).show();
            } else {
                activity.progressDialog.dismiss();
                Snackbar.make(activity.mainRelay, "Internal server error", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.progressDialog.dismiss();
        // This fixed text appears for any transport failure, and the throwable's own message is
        // not shown.
        Snackbar.make(activity.mainRelay, "Internal Server Error", Snackbar.LENGTH_SHORT).show();
    }
}
