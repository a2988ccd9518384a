/*
 * Retrofit callback for a password change on a changepassword screen. On a 2xx reply it dismisses
 * the progress dialog; when status is "true" it also opens the login screen, finishes this one and
 * applies a fade transition. In every 2xx case the server's msg is then shown as a Toast. Other
 * codes and onFailure dismiss the dialog and show a fixed message or the exception's message.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.e.BigMatka.R;
import com.e.BigMatka.changepassword;
import com.e.BigMatka.login;

import app.ui.UiUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

public final class ChangePasswordCallback implements Callback<JsonObject> {
    public final changepassword changePassword;
    public ChangePasswordCallback(changepassword changepassword) {
        this.changePassword = changepassword;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                changePassword.getProgressDialog().dismiss();
                String status = response_data_json.getString("status");
                // Intrinsics.areEqual null-checks and then uses equals, so only the exact text
                // "true" takes this branch.
                if (Intrinsics.areEqual(status, "true")) {
                    Intent intent = new Intent(changePassword, login.class);
                    changePassword.startActivity(intent);
                    // finish follows startActivity, so this screen is closed once login is opened.
                    // overridePendingTransition is called after both, which is when Android
                    // applies the fade.
                    changePassword.finish();
                    changePassword.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    changePassword.getProgressDialog().dismiss();
                }
                // In the success case this runs after finish has been called. A missing msg throws
                // JSONException here, after navigation has already started.
                Toast.makeText(changePassword, response_data_json.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                // Both branches dismiss the dialog before their toast. Only a response.code() of 500
                // gets the short message.
                if (response.code() == 500) {
                    changePassword.getProgressDialog().dismiss();
                    Toast.makeText(changePassword, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    changePassword.getProgressDialog().dismiss();
                    Toast.makeText(changePassword, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            // Parse errors and the requireNonNull NullPointerException are rethrown unwrapped.
            throw rethrow(throwable);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        changePassword.getProgressDialog().dismiss();
        Toast.makeText(changePassword, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
