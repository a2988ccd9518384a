/*
 * Handles the reply that carries starline game rates and writes them to four TextViews on the
 * starline screen: single digit, single pana, double pana and triple pana. Each is shown as "val_1
 * - val_2". A "true" status walks the "game_rates" array, while any other status shows the reply's
 * "msg" through UiUtils.showJsonSnackbar on the screen's main layout. The progress dialog is
 * closed as soon as a successful body is parsed. Rejected responses and network failures also
 * close it and show a Toast.
 */
package app.callbacks;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.e.BigMatka.starline;
import com.google.android.material.snackbar.Snackbar;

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
                JSONObject jsob = new JSONObject(body.toString());
                // Closed before "status" is read, so a body without that key still leaves the
                // dialog dismissed when the JSONException is rethrown.
                this.starline.getPDialog().dismiss();
                if (jsob.getString("status").equals("true")) {
                    JSONArray jsonArray = jsob.getJSONArray("game_rates");
                    int length = jsonArray.length();
                    // An empty "game_rates" array returns without touching the TextViews, which
                    // keep whatever they showed before.
                    if (length > 0) {
                        int i = 0;
                        do {
                            // Every element writes the same four views, so with two entries the
                            // second one's values are what stays on screen.
                            JSONObject jsobj = jsonArray.getJSONObject(i);
                            TextView singleValue = this.starline.singleValue;
                            if (singleValue == null) {
                                // Each view is checked before use. A null field makes Kotlin's
                                // Intrinsics throw UninitializedPropertyAccessException with that
                                // field's name.
                                Intrinsics.throwUninitializedPropertyAccessException("singleValue");
                                throw null;
                            }
                            // A rate pair such as "9" and "95" is shown as "9 - 95".
                            singleValue.setText(jsobj.getString("single_digit_val_1") + " - " + jsobj.getString("single_digit_val_2"));
                            TextView singlePana = this.starline.singlePana;
                            if (singlePana == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("singlePana");
                                throw null;
                            }
                            singlePana.setText(jsobj.getString("single_pana_val_1") + " - " + jsobj.getString("single_pana_val_2"));
                            TextView doublePana = this.starline.doublePana;
                            if (doublePana == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("doublePana");
                                throw null;
                            }
                            doublePana.setText(jsobj.getString("double_pana_val_1") + " - " + jsobj.getString("double_pana_val_2"));
                            TextView triplePana = this.starline.triplePana;
                            if (triplePana != null) {
                                triplePana.setText(jsobj.getString("tripple_pana_val_1") + " - " + jsobj.getString("tripple_pana_val_2"));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("triplePana");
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
                    // Runs for any status other than "true". UiUtils is given the reply and the
                    // "msg" key for the Snackbar text.
                    UiUtils.showJsonSnackbar(jsob, "msg", relativeLayout, Snackbar.LENGTH_SHORT);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRelay");
                    throw null;
                }
            } else {
                this.starline.getPDialog().dismiss();
                if (response.code() == 500) {
                    Toast.makeText(this.starline, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this.starline, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // JSON errors from any of the getters end up here and are rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public StarlineRatesCallback(starline starline) {
        this.starline = starline;
    }

    @Override
    public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
        this.starline.getPDialog().dismiss();
        Toast.makeText(this.starline, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
