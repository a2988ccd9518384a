/*
 * Slide click handler shared as one instance. A click converts the position to a string and
 * discards it, so nothing changes.
 */
package app.callbacks;

import ss.com.bannerslider.event.OnSlideClickListener;

public final class PositionListener implements OnSlideClickListener {
    public static final PositionListener INSTANCE  = new PositionListener();

    @Override
    public final void onSlideClick(int position) {
        String.valueOf(position);
    }
}
