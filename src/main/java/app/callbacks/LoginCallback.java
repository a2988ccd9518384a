/*
 * Completes a login request for a login screen. When "status" is true, it stores the returned user
 * fields, the typed mobile number and UiUtils.hashPassword of the typed password in the "MyPrf"
 * preferences, then opens SecurityPin with screen "1". Any other status shows a fixed "Invalid
 * login details" toast instead of the server's message. The dialog is dismissed on every path, and
 * HTTP errors and transport failures end in toasts.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.ui.UiUtils;

import com.e.BigMatka.SecurityPin;
import com.e.BigMatka.login;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<JsonObject> {
    /**
     * The number exactly as the caller passed it, stored under "mobileno".
     */
    public final String mobileNumber;
    /**
     * Password as entered. Only the result of hashPassword is written to the preferences.
     */
    public final String password;
    public final login activity;

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                Log.e("responselogin", response.toString());
                String json_res = response.body().toString();
                JSONObject jsob = new JSONObject(json_res);

                // String.valueOf(true) is "true", so this is the same text test the other
                // callbacks make.
                if (jsob.getString("status").equals(String.valueOf(true))) {

                    activity.getProgressDialog().dismiss();

                    SharedPreferences sp = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sp.edit();

                    // Every getString read happens before apply, so a missing key throws before
                    // anything is saved and no partial login is stored.
                    editor.putString("user_id", jsob.getString("user_id"));
                    editor.putString("user_name", jsob.getString("user_name"));
                    editor.putString("email", jsob.getString("email"));
                    editor.putString("password",UiUtils.hashPassword(password));
                    editor.putString("mobileno",mobileNumber);
                    // "whatappnumber" takes the reply's "mobile_no" while "mobile" takes its
                    // "mobile" field, so the two keys can hold different values.
                    editor.putString("whatappnumber",jsob.getString("mobile_no"));
                    editor.putString("mobile", jsob.getString("mobile"));
                    editor.putString("security_pin", jsob.getString("security_pin"));

                    editor.apply();
                    editor.commit();

                    Intent intent = new Intent(activity, SecurityPin.class);
                    // On this path SecurityPin receives empty payment method, point and note
                    // extras together with screen "1".
                    intent.putExtra("paymentmethod", "");
                    intent.putExtra("point", "");
                    intent.putExtra("note", "");
                    intent.putExtra("screen", "1");
                    activity.startActivity(intent);

                } else {
                    activity.getProgressDialog().dismiss();
                    Toast.makeText(activity, "Invalid login details", Toast.LENGTH_SHORT).show();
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
            throw rethrow(e);
        }

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Arguments arrive in the order activity, password, mobile number, which is the reverse of the
     * field declarations.
     */
    public LoginCallback(login activity, String password, String mobileNumber) {
        this.activity = activity;
        this.password = password;
        this.mobileNumber = mobileNumber;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
