/*
 * Fills a Profile screen from the server's "profile" array. When "status" is true, each entry sets
 * draftName, draftEmail and draftPhone and saves the phone under "phonenumber" in "MyPrf". It then
 * writes the three values into the edit fields and shows the name and "wallet_balance" in the
 * header views. Other statuses show the reply's "msg" in a snackbar, HTTP or transport failures
 * become toasts, and the dialog is dismissed on every path.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.ui.UiUtils;

import com.e.BigMatka.Profile;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<JsonObject> {
    public final Profile activity;

    public ProfileCallback(Profile activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String json_res = response.body().toString();
                JSONObject jsob = new JSONObject(json_res);

                if (jsob.getString("status").equals("true")) {

                    // The dialog is dismissed before the array is parsed, so it is already closed
                    // if a malformed entry throws.
                    activity.getProgressDialog().dismiss();

                    JSONArray mJsonArray = jsob.getJSONArray("profile");

                    int length = mJsonArray.length();

                    // Each entry overwrites the draft fields and views, so the last one wins. An
                    // empty array leaves the screen untouched.
                    for (int i = 0; i < length; i++) {
                        JSONObject mJsonObject = mJsonArray.getJSONObject(i);


                        // The draft fields are set first, so the preference, the edit fields and
                        // the name label all take the same values.
                        activity.draftName = mJsonObject.getString("user_name");
                        activity.draftEmail = mJsonObject.getString("email");
                        activity.draftPhone = mJsonObject.getString("mobile");
                        // The balance is shown as the server's text without number parsing, so
                        // "150.00" appears exactly as sent.
                        String wallet = mJsonObject.getString("wallet_balance");

                        SharedPreferences sp;

                        sp = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("phonenumber", activity.draftPhone);
                        editor.apply();
                        editor.commit();

                        activity.getEdtName().setText(activity.draftName);
                        activity.getEdtEmail().setText(activity.draftEmail);
                        activity.getEdtPhone().setText(activity.draftPhone);

                        activity.tvName.setText(activity.draftName);
                        activity.tvWallet.setText(wallet);

                    }

                } else {
                    activity.getProgressDialog().dismiss();
                    UiUtils.showJsonSnackbar(jsob, "msg", activity.getMainRelay(), Snackbar.LENGTH_SHORT);


                }

            } else {
                activity.getProgressDialog().dismiss();
                if (response.code() == 500) {
                    Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Server has encountered a problem and needs to close." + " We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable e) {
            // JSON errors leave onResponse here without a declared checked exception.
            throw rethrow(e);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
