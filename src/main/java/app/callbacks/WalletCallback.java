/*
 * Fills the starline bid screen with wallet data and bid limits from the server. A successful
 * reply sets the balance, minimum and maximum bid points, the shown date and the bid date on the
 * activity. It also saves new_date to MyPrf as datee, writes the balance into the wallet text view
 * and locks the date field. No progress dialog is involved, so failures only show a toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.e.BigMatka.gamebidstarline;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletCallback implements Callback<JsonObject> {
      public final  gamebidstarline activity;
    public WalletCallback(gamebidstarline activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()){
            String resp = Objects.requireNonNull(response.body()).toString();

            JSONObject jsob;

            try {
                jsob=new JSONObject(resp);
                // No status check is made. Keys are read directly, and a missing one throws
                // JSONException before the later fields are set.
                activity.walletBalance=jsob.getString("wallet_amt");
                // Limits arrive as strings and are parsed to int; "10" gives 10, and non-numeric
                // text throws NumberFormatException.
                activity.minBidPoints = Integer.parseInt(jsob.getString(("min_bid_amount")));
                activity.maxBidPoints= Integer.parseInt(jsob.getString("max_bid_amount"));
                // Two dates are kept: date is shown in edtdate, while new_date goes to bidDate and
                // to preferences.
                activity.edtdate.setText(jsob.getString("date"));
                activity.bidDate= jsob.getString("new_date");

                SharedPreferences pref =activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("datee", jsob.getString("new_date"));
                editor.apply();
                // commit() after apply() blocks until datee is written.
                editor.commit();

                // The balance is shown exactly as received. BidSelectionListener later parses this
                // text back into an int.
                activity.getWalletText().setText(activity.walletBalance);
                // The field is disabled so the server-supplied date cannot be edited.
                activity.edtdate.setEnabled(false);
            }
            catch (JSONException j){
                throw new RuntimeException(j);
            }
        }
        else
            Toast.makeText(activity, (response.raw().code() == 500) ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // On a network failure only the exception message is shown, and no fields change.
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
