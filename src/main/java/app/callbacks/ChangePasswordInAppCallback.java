/*
 * Retrofit callback for the in-app change-password request. A successful body is parsed as JSON.
 * Status "true" replaces this screen with login, and any other status only closes the progress
 * dialog. Unsuccessful HTTP codes and transport failures close the dialog and toast either a fixed
 * text or the exception message.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.e.BigMatka.R;
import com.e.BigMatka.changepasswordinapp;
import com.e.BigMatka.login;

import app.ui.UiUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONObject;

/**
 * The in-app twin of ChangePasswordCallback: with status true, opens login and finishes this
 * screen. The server's msg is toasted in both outcomes.
 */
public final class ChangePasswordInAppCallback implements Callback<JsonObject> {
    public final changepasswordinapp changePassword;
    public ChangePasswordInAppCallback(changepasswordinapp changepassword) {
        this.changePassword = changepassword;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                // requireNonNull throws NullPointerException on an empty successful body, and the
                // catch below passes that exception on unchanged.
                String response_data = Objects.requireNonNull(response.body()).toString();

                JSONObject response_data_json = new JSONObject(response_data);
                changePassword.getPDialog().dismiss();
                // getString throws JSONException when status or msg is missing, so the exception
                // escapes through rethrow instead of being toasted.
                String status = response_data_json.getString("status");
                // areEqual is a null-safe equals. org.json's getString turns a boolean true into
                // "true", so both a boolean and a string status match.
                if (Intrinsics.areEqual(status, "true")) {
                    Intent intent = new Intent(changePassword, login.class);
                    changePassword.startActivity(intent);
                    changePassword.finish();
                    changePassword.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                } else {
                    changePassword.getPDialog().dismiss();
                }
                Toast.makeText(changePassword, response_data_json.getString("msg"), Toast.LENGTH_SHORT).show();
            } else {
                // A 500 gets its own message, and every other unsuccessful code gets the generic
                // one.
                if (response.code() == 500) {
                    changePassword.getPDialog().dismiss();
                    Toast.makeText(changePassword, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    changePassword.getPDialog().dismiss();
                    Toast.makeText(changePassword, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        changePassword.getPDialog().dismiss();
        Toast.makeText(changePassword, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * throwable, checked or not, propagates unchanged. The return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
