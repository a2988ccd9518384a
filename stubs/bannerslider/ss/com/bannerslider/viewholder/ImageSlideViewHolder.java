// Stand-in for the banner slider library, written for this project. It is not the real library.
package ss.com.bannerslider.viewholder;

import android.view.View;
import android.widget.ImageView;

/** Holds the view of one slide. Here the slide is just its ImageView. */
public class ImageSlideViewHolder {
    public View itemView;
    public ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        this.itemView = imageView;
        this.imageView = imageView;
    }
}
