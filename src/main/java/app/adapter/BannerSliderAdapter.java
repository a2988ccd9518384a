/*
 * Feeds a banner slider from a list of image URLs. Each slide is loaded through the slider
 * library's image loading service and gets a click handler that shows a short toast in the stored
 * context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Slides are image URLs. getItemCount() returns their count, and onBindImageSlide() binds one.
 */
public final class BannerSliderAdapter extends SliderAdapter {
    public Context context;
    /**
     * Held by reference, and entries may be null.
     */
    public ArrayList<String> slideItems;

    @Override
    public int getItemCount() {
        return this.slideItems.size();
    }

    public BannerSliderAdapter(Context context, ArrayList<String> slideritems) {
        this.context = context;
        this.slideItems = slideritems;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        String imageUrl = this.slideItems.get(position);
        // A null URL skips loading, but the slide still gets its click handler.
        if (imageUrl != null) {
            Slider.getImageLoadingService().loadImage(imageUrl, viewHolder.imageView);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast.makeText(BannerSliderAdapter.this.context, "hiiiiiiii", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
