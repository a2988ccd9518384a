/*
 * Adapts Picasso to the banner slider's image-loading hook: Picasso fetches each requested URL
 * asynchronously into the given ImageView, using the stored Context.
 */
package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;


public class ImageLoader implements ImageLoadingService {
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Blank or whitespace-only URLs are rejected, and a null URL throws NullPointerException
        // at trim().
        if (url.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        Picasso.with(this.context).load(url).into(imageView);
    }
}
