package app.callbacks;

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
    public final otpscreen otpScreen;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jSONObject = new JSONObject(body.toString());
                if (jSONObject.getString("status").equals("true")) {
                    this.otpScreen.getProgressDialog().dismiss();
                    Log.e("res", "res     " + jSONObject);
                    SharedPreferences.Editor edit = this.otpScreen.getSharedPreferences("MyPrf", 0).edit();
                    edit.putString("user_id", jSONObject.getString("user_id"));
                    edit.putString("user_name", jSONObject.getString("user_name"));
                    edit.putString("mobile", jSONObject.getString("mobile"));
                    edit.putString("email", jSONObject.getString("email"));
                    edit.putString("security_pin", jSONObject.getString("security_pin"));
                    edit.apply();
                    edit.commit();
                    Intent startMain = new Intent(this.otpScreen, MainActivity.class);
                    this.otpScreen.startActivity(startMain);
                    this.otpScreen.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    this.otpScreen.finish();
                    return;
                }
                this.otpScreen.getProgressDialog().dismiss();
                Snackbar.make(this.otpScreen.mainrelay, jSONObject.getString("msg"), Snackbar.LENGTH_SHORT).show();
                return;
            }
            this.otpScreen.getProgressDialog().dismiss();
            if (response.code() == 500) {
                otpscreen otpscreen2 = this.otpScreen;
                Toast.makeText(otpscreen2, "Internal server error", 0).show();
                return;
            }
            otpscreen otpscreen3 = this.otpScreen;
            Toast.makeText(otpscreen3, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", 0).show();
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
        Toast.makeText(this.otpScreen, t.getMessage(), 0).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
