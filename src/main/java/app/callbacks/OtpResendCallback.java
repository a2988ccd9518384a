package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.e.BigMatka.otpscreen;

import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public final class OtpResendCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final otpscreen otpScreen;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jSONObject = new JSONObject(body.toString());
                if (jSONObject.getString("status").equals("true")) {
                    this.otpScreen.getProgressDialog().dismiss();
                    Set<String> set = this.otpScreen.validOtps;
                    String string = jSONObject.getString("otp");
                    set.add(string);
                    new CountDownTimer(30000, 1000L) {

                        @Override
                        public void onTick(long l) {
                            OtpResendCallback.this.otpScreen.getResendTextView().setEnabled(false);
                            OtpResendCallback.this.otpScreen.getResendTextView().setText(UiUtils.newBuilderWith("Resend OTP in ").append(l / 1000).append(" seconds").toString());
                        }

                        @Override
                        public void onFinish() {
                            OtpResendCallback.this.otpScreen.getResendTextView().setEnabled(true);
                            OtpResendCallback.this.otpScreen.getResendTextView().setText("Resend");
                        }
                    }.start();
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

    public OtpResendCallback(otpscreen otpscreen) {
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
