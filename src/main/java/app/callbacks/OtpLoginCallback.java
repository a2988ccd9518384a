/*
 * Handles the server reply to an OTP login request for the otpscreen activity. A reply that passes
 * UiUtils.isSuccessful is converted from Gson's JsonObject to an org.json JSONObject. If "status"
 * is "true", the user's details are saved to the private "MyPrf" preferences and the app moves on
 * to MainActivity. Any other status shows the server's "msg" in a Snackbar. Rejected responses and
 * transport failures close the progress dialog and show a Toast, and JSON errors are rethrown
 * unchecked through sneakyThrow.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.e.BigMatka.MainActivity;
import com.e.BigMatka.R;
import com.e.BigMatka.otpscreen;

import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public final class OtpLoginCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    /**
     * Activity passed to the constructor. Its progress dialog, preferences, root layout and
     * Context are all used by the callbacks below.
     */
    public final otpscreen otpScreen;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                // Re-serialising the body lets the org.json getters throw JSONException on a
                // missing key. A null body would throw NullPointerException here instead.
                JSONObject jsob = new JSONObject(body.toString());
                if (jsob.getString("status").equals("true")) {
                    this.otpScreen.getProgressDialog().dismiss();
                    Log.e("res", "res     " + jsob);
                    SharedPreferences.Editor edit = this.otpScreen.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                    // Each getString throws if its key is absent, and the editor's changes are
                    // only applied below. So a reply that lacks, say, "email" writes none of the
                    // five values.
                    edit.putString("user_id", jsob.getString("user_id"));
                    edit.putString("user_name", jsob.getString("user_name"));
                    edit.putString("mobile", jsob.getString("mobile"));
                    edit.putString("email", jsob.getString("email"));
                    edit.putString("security_pin", jsob.getString("security_pin"));
                    edit.apply();
                    edit.commit();
                    Intent startMain = new Intent(this.otpScreen, MainActivity.class);
                    this.otpScreen.startActivity(startMain);
                    this.otpScreen.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // finish() removes the OTP screen from the back stack, so pressing Back in
                    // MainActivity does not return to it.
                    this.otpScreen.finish();
                    return;
                }
                this.otpScreen.getProgressDialog().dismiss();
                Snackbar.make(this.otpScreen.mainrelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                return;
            }
            this.otpScreen.getProgressDialog().dismiss();
            // Only status 500 gets its own message. Any other rejected response shows the generic
            // text.
            if (response.code() == 500) {
                Toast.makeText(this.otpScreen, "Internal server error", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.otpScreen, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public OtpLoginCallback(otpscreen otpscreen) {
        this.otpScreen = otpscreen;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        this.otpScreen.getProgressDialog().dismiss();
        Toast.makeText(this.otpScreen, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
