/*
 * Handles the reply that fills the starline screen's result list. A response that passes
 * UiUtils.isSuccessful is converted to org.json, the progress dialog is closed, and the chart URL
 * is stored on the screen. Each element of the "result" array then becomes a ResultStarline in the
 * screen's items list, which is bound to its RecyclerView through a new StarlineAdapter. Unlike
 * the other callbacks here, it does not read a "status" field. Rejected responses and failures
 * close the dialog and show a Toast.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.starline;

import app.adapter.StarlineAdapter;
import app.game.model.ResultStarline;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StarlineChartCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final starline starline;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jsob = new JSONObject(body.toString());
                // The dialog is closed before any key is read, so a JSONException below is
                // rethrown with the dialog already dismissed.
                this.starline.getPDialog().dismiss();
                this.starline.chartUrl = jsob.getString("web_starline_chart_url");
                JSONArray jsonArray = jsob.getJSONArray("result");
                // Clearing first means a repeated reply replaces the list instead of adding to it.
                this.starline.items.clear();
                int length = jsonArray.length();
                // With an empty array the loop is skipped, and the adapter is set on an empty
                // list.
                if (length > 0) {
                    int i = 0;
                    do {
                        int next = i + 1;
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        String closeResult = jobject.getString("close_result");
                        String closeTime = jobject.getString("close_time");
                        String gameId = jobject.getString("game_id");
                        String gameName = jobject.getString("game_name");
                        String gameNameHindi = jobject.getString("game_name_hindi");
                        String msg = jobject.getString("msg");
                        int msgStatus = jobject.getInt("msg_status");
                        String openResult = jobject.getString("open_result");
                        String openTime = jobject.getString("open_time");
                        String openTimeSort = jobject.getString("open_time_sort");
                        this.starline.items.add(new ResultStarline(closeResult, closeTime, gameId, gameName, gameNameHindi, msg, msgStatus, openResult, openTime, openTimeSort));
                        // next is i + 1, so for length 3 the loop adds items 0, 1 and 2 and breaks
                        // after index 2.
                        if (next >= length) {
                            break;
                        }
                        i = next;
                    } while (i < length);
                }
                RecyclerView recyclerView = this.starline.recyclerView;
                if (recyclerView != null) {
                    // A new adapter is created on each reply, sharing the same items list.
                    recyclerView.setAdapter(new StarlineAdapter(this.starline, this.starline.items));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            } else {
                this.starline.getPDialog().dismiss();
                // Status 500 gets its own text; any other rejected code gets the generic one.
                if (response.code() == 500) {
                    Toast.makeText(this.starline, "Internal server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this.starline, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public StarlineChartCallback(starline starline) {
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
