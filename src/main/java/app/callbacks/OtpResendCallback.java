/*
 * Handles the reply to an OTP resend request for otpscreen. On a "true" status it adds the
 * returned code to the screen's validOtps list. It then starts a 30-second countdown that disables
 * the resend text and shows the seconds left, and finally re-enables it as "Resend". A non-true
 * status shows the server's "msg" in a Snackbar. Rejected responses and failures close the
 * progress dialog and show a Toast.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.e.BigMatka.otpscreen;

import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public final class OtpResendCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final otpscreen otpScreen;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jsob = new JSONObject(body.toString());
                if (jsob.getString("status").equals("true")) {
                    this.otpScreen.getProgressDialog().dismiss();
                    // The new code is appended, and codes added by earlier resends stay in the
                    // list.
                    this.otpScreen.validOtps.add(jsob.getString("otp"));
                    // Ticks every 1000 ms for 30000 ms. The anonymous subclass reaches the screen
                    // through OtpResendCallback.this.
                    new CountDownTimer(30000, 1000L) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            OtpResendCallback.this.otpScreen.getResendTextView().setEnabled(false);
                            // Integer division truncates, so 29,999 ms left shows as "Resend OTP
                            // in 29 seconds".
                            OtpResendCallback.this.otpScreen.getResendTextView().setText(UiUtils.newBuilderWith("Resend OTP in ").append(millisUntilFinished / 1000).append(" seconds").toString());
                        }

                        @Override
                        public void onFinish() {
                            // Runs once when the 30 seconds end, turning the resend text back on.
                            OtpResendCallback.this.otpScreen.getResendTextView().setEnabled(true);
                            OtpResendCallback.this.otpScreen.getResendTextView().setText("Resend");
                        }
                    }.start();
                    return;
                }
                this.otpScreen.getProgressDialog().dismiss();
                Snackbar.make(this.otpScreen.mainrelay, jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                return;
            }
            this.otpScreen.getProgressDialog().dismiss();
            if (response.code() == 500) {
                Toast.makeText(this.otpScreen, "Internal server error", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.otpScreen, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        } catch (Throwable thrown) {
            // This also catches a JSONException from the getters above, which sneakyThrow rethrows
            // unchanged and unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public OtpResendCallback(otpscreen otpscreen) {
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
