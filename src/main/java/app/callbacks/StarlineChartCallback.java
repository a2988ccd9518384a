package app.callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.e.BigMatka.starline;

import app.adapter.StarlineAdapter;
import app.game.model.ResultStarline;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StarlineChartCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
    public final starline starline;

    @Override
    public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
        try {
            if (UiUtils.isSuccessful(call, "call", response, "response")) {
                com.google.gson.JsonObject body = response.body();
                JSONObject jSONObject = new JSONObject(body.toString());
                this.starline.getPDialog().dismiss();
                starline starline = this.starline;
                String string = jSONObject.getString("web_starline_chart_url");
                starline.chartUrl = string;
                JSONArray jsonArray = jSONObject.getJSONArray("result");
                this.starline.items.clear();
                int length = jsonArray.length();
                if (length > 0) {
                    int i = 0;
                    do {
                        int i2 = i + 1;
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        ArrayList<ResultStarline> arrayList = this.starline.items;
                        String string2 = jobject.getString("close_result");
                        String string3 = jobject.getString("close_time");
                        String string4 = jobject.getString("game_id");
                        String string5 = jobject.getString("game_name");
                        String string6 = jobject.getString("game_name_hindi");
                        String string7 = jobject.getString("msg");
                        int i3 = jobject.getInt("msg_status");
                        String string8 = jobject.getString("open_result");
                        String string9 = jobject.getString("open_time");
                        String string10 = jobject.getString("open_time_sort");
                        arrayList.add(new ResultStarline(string2, string3, string4, string5, string6, string7, i3, string8, string9, string10));
                        if (i2 >= length) {
                            break;
                        }
                        i = i2;
                    } while (i < length);
                }
                ArrayList<ResultStarline> arrayList2 = this.starline.items;
                RecyclerView recyclerView = this.starline.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(new StarlineAdapter(this.starline, arrayList2));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            } else {
                this.starline.getPDialog().dismiss();
                if (response.code() == 500) {
                    starline starline2 = this.starline;
                    Toast.makeText(starline2, "Internal server error", 0).show();
                    return;
                }
                starline starline3 = this.starline;
                Toast.makeText(starline3, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", 0).show();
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
        Toast.makeText(this.starline, t.getMessage(), 0).show();
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
