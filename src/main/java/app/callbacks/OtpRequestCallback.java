/*
 * Handles an OTP request for an otpforgot screen. When "status" is true, it adds the returned
 * "otp" to the screen's validOtps and starts a 30 second countdown. The countdown disables the
 * resend text and shows the remaining seconds, then re-enables it as "Resend". Other statuses
 * toast the server's "msg", HTTP and transport failures show toasts, and the dialog is dismissed
 * on every path.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.ui.UiUtils;

import com.e.BigMatka.otpforgot;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpRequestCallback implements Callback<JsonObject> {
    public final otpforgot activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String message;

        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String json_res = response.body().toString();
                JSONObject jsob = new JSONObject(json_res);

                if (jsob.getString("status").equals("true")) {

                    activity.getProgressDialog().dismiss();
                    // Each successful request adds another code, so codes from earlier requests
                    // stay in validOtps as well.
                    activity.validOtps.add(jsob.getString("otp"));

                    // The timer ticks every 1000 ms for 30000 ms. Each successful reply starts a
                    // separate timer, and nothing here cancels an earlier one.
                    new CountDownTimer(30000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            activity.getResendTextView().setEnabled(false);

                            // Integer division drops the fraction, so 29600 ms left shows "Resend
                            // OTP in 29 seconds".
                            activity.getResendTextView().setText(UiUtils.newBuilderWith("Resend OTP in ").append(millisUntilFinished / 1000).append(" seconds").toString());
                        }

                        public void onFinish() {
                            activity.getResendTextView().setEnabled(true);
                            activity.getResendTextView().setText("Resend");

                        }
                    }.start();

                } else {
                    activity.getProgressDialog().dismiss();
                    Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();


                }
            } else {

                activity.getProgressDialog().dismiss();
                // Only code 500 gets the short message. Every other unsuccessful reply gets the
                // longer one.
                if (response.code() == 500) {
                    message = "Internal server error";
                } else {
                    message = "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public OtpRequestCallback(otpforgot activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
