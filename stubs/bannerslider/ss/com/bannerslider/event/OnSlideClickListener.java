// Stand-in for the banner slider library, written for this project. It is not the real library.
package ss.com.bannerslider.event;

/** Told which slide was tapped. */
public interface OnSlideClickListener {
    void onSlideClick(int position);
}
