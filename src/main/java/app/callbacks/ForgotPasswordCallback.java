/*
 * Retrofit callback for the forgot-password mobile check made from forgotpassword. The progress
 * dialog closes first on every reply and on failure. On status "true", otpforgot is started with
 * the mobile this callback was built with and the reply's otp, while forgotpassword is left open
 * beneath it. HTTP errors and failures end in a toast.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.e.BigMatka.forgotpassword;
import com.e.BigMatka.otpforgot;

import app.ui.UiUtils;

import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Replies to the forgot-password mobile check. With status true, opens otpforgot with the mobile
 * and the OTP the server sent; otherwise toasts the server's msg.
 */
public final class ForgotPasswordCallback implements Callback<JsonObject> {
    public final forgotpassword activity;
    public final String mobile;

    public ForgotPasswordCallback(forgotpassword activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // It is dismissed before parsing so that a JSON error, which is rethrown, cannot leave
            // the dialog on screen.
            activity.getPDialog().dismiss();
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                JSONObject jsob = new JSONObject(Objects.requireNonNull(response.body()).toString());
                if (jsob.getString("status").equals("true")) {
                    Intent intent = new Intent(activity, otpforgot.class);
                    intent.putExtra("mobile", mobile);
                    // getString throws when the reply has no otp, which ends the callback through
                    // rethrow before startActivity runs.
                    intent.putExtra("otp", jsob.getString("otp"));
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, jsob.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else if (response.code() == 500) {
                Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getPDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception that propagates is the original object, not a
        // wrapper around it.
        throw (T) thrown;
    }
}
