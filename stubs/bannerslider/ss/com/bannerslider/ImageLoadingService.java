// Stand-in for the banner slider library, written for this project. It is not the real library.
package ss.com.bannerslider;

import android.widget.ImageView;

/** Loads an image from a URL into an ImageView; installed once with Slider.init. */
public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
