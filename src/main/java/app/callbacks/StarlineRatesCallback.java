package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.BigMatka.starline;

import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StarlineRatesCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final starline starline;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jSONObject = new JSONObject(body.toString());
                this.starline.getPDialog().dismiss();
                if (jSONObject.getString("status").equals("true")) {
                    JSONArray jsonArray = jSONObject.getJSONArray("game_rates");
                    int length = jsonArray.length();
                    if (length > 0) {
                        int i = 0;
                        do {
                            JSONObject jsobj = jsonArray.getJSONObject(i);
                            TextView textView = this.starline.singleValue;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvsinglevalue");
                                throw null;
                            }
                            textView.setText(jsobj.getString("single_digit_val_1") + " - " + jsobj.getString("single_digit_val_2"));
                            TextView textView2 = this.starline.singlePana;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvsinglepana");
                                throw null;
                            }
                            textView2.setText(jsobj.getString("single_pana_val_1") + " - " + jsobj.getString("single_pana_val_2"));
                            TextView textView3 = this.starline.doublePana;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvdoublepana");
                                throw null;
                            }
                            textView3.setText(jsobj.getString("double_pana_val_1") + " - " + jsobj.getString("double_pana_val_2"));
                            TextView textView4 = this.starline.triplePana;
                            if (textView4 != null) {
                                textView4.setText(jsobj.getString("tripple_pana_val_1") + " - " + jsobj.getString("tripple_pana_val_2"));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvtriplepana");
                                throw null;
                            }
                            i++;
                        } while (i < length);
                        return;
                    }
                    return;
                }
                RelativeLayout relativeLayout = this.starline.mainRelay;
                if (relativeLayout != null) {
                    UiUtils.showJsonSnackbar(jSONObject, "msg", relativeLayout, -1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainrelay");
                    throw null;
                }
            } else {
                this.starline.getPDialog().dismiss();
                if (response.code() == 500) {
                    starline starline = this.starline;
                    Toast.makeText(starline, "Internal server error", 0).show();
                    return;
                }
                starline starline2 = this.starline;
                Toast.makeText(starline2, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", 0).show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public StarlineRatesCallback(starline starline) {
        this.starline = starline;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        this.starline.getPDialog().dismiss();
        Toast.makeText(this.starline, t.getMessage(), 0).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
