/*
 * Handles the banner reply for MainActivity. On a successful reply with status "true", it closes
 * the progress dialog and appends each slider_image to the activity's list. It then registers an
 * image loader with the slider library and binds the list to the banner_slider view through a new
 * adapter. A false status shows msg in a snackbar, and HTTP errors and network failures close the
 * dialog and show a toast.
 */
package app.callbacks;

import android.widget.Toast;

import app.adapter.BannerSliderAdapter;
import app.image.loader.ImageLoader;

import com.e.BigMatka.MainActivity;
import com.e.BigMatka.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

/**
 * Loads banner image URLs into MainActivity.imageList and sets up the banner slider.
 */
public final class SliderCallback implements Callback<JsonObject> {
    public final MainActivity activity;
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if(response.isSuccessful()){
            String resp = Objects.requireNonNull(response.body()).toString();
            JSONObject jsob;

            try {
                jsob=new JSONObject(resp);
                if (jsob.getString("status").equals("true")) {

                    // The dialog closes only after status has been read, so a reply without status
                    // throws while the dialog is still showing.
                    activity.getProgressDialog().dismiss();
                    JSONArray jsar= jsob.getJSONArray("sliderdata");
                    for (int i=0;i<jsar.length();i++){
                        JSONObject job=jsar.getJSONObject(i);
                        // Entries are appended to imageList; this method does not clear it first.
                        activity.imageList.add((job.getString("slider_image")));
                    }
                    // Slider.init is a static call taking the image loader. It runs before any
                    // adapter is attached to the view.
                    Slider.init(new ImageLoader(activity));
                    activity.slider = activity.findViewById(R.id.banner_slider);
                    // The later call with 5000 replaces this value, and that is the interval left
                    // in effect.
                    activity.slider.setInterval(1000);
                    activity.slider = activity.findViewById(R.id.banner_slider);
                    // The adapter is built from the whole imageList, including any entries
                    // appended by earlier replies.
                    activity.slider.setAdapter(new BannerSliderAdapter(activity, activity.imageList));
                    activity.slider.setSelectedSlide(0);
                    activity.slider.setInterval(5000);
                    activity.slider.setLoopSlides(false);
                    // The shared PositionListener discards the position, so tapping a banner has
                    // no effect.
                    activity.slider.setOnSlideClickListener(PositionListener.INSTANCE);


                }
                else{
                    activity.getProgressDialog().dismiss();

                    // requireNonNull throws if mainRelay is unset, instead of handing null to
                    // Snackbar.
                    Snackbar.make(Objects.requireNonNull(activity.mainRelay), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }
            }
            catch (JSONException j){
                // A missing key or malformed reply is rethrown unchecked.
                throw new RuntimeException(j);
            }
        }
        else {
            activity.getProgressDialog().dismiss();
            // Status 500 shows a short message, and any other failing code shows the generic text.
            Toast.makeText(activity, (response.raw().code() == 500) ? "Internal server error" : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }
    }

    public SliderCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Transport failures close the dialog and show the exception message.
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }


}
