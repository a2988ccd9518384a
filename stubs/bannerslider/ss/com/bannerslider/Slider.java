// Stand-in for the banner slider library, written for this project. It is not the real library.
package ss.com.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Shows the adapter's slides one at a time (one ImageView child per slide, only the selected one
 * visible) and moves to the next slide every interval milliseconds.
 */
public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = getChildCount();
            if (count == 0) {
                return;
            }
            int next = selected + 1;
            if (next >= count) {
                if (!loopSlides) {
                    return;
                }
                next = 0;
            }
            showSlide(next);
            scheduleNext();
        }
    };
    private final GestureDetector tapDetector;

    private SliderAdapter adapter;
    private OnSlideClickListener slideClickListener;
    private int interval;
    private int selected;
    private boolean loopSlides = true;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return true;
            }
        });
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        if (imageLoadingService == null) {
            throw new IllegalStateException("Slider.init(ImageLoadingService) has not been called");
        }
        return imageLoadingService;
    }

    /** Builds one ImageView per slide and binds each through the adapter. */
    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                adapter.onBindImageSlide(i, new ImageSlideViewHolder(imageView));
            }
        }
        showSlide(selected < getChildCount() ? selected : 0);
        restartTimer();
    }

    /** Time between slides in milliseconds; 0 or less turns automatic sliding off. */
    public void setInterval(int millis) {
        interval = millis;
        restartTimer();
    }

    public void setSelectedSlide(int position) {
        showSlide(position);
        restartTimer();
    }

    /** Whether sliding wraps from the last slide to the first (otherwise it stops at the last). */
    public void setLoopSlides(boolean loop) {
        loopSlides = loop;
        restartTimer();
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        slideClickListener = listener;
    }

    private void showSlide(int position) {
        int count = getChildCount();
        if (count > 0) {
            position = Math.max(0, Math.min(position, count - 1));
        }
        selected = position;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    private void notifySlideClick() {
        if (slideClickListener != null && getChildCount() > 0) {
            slideClickListener.onSlideClick(selected);
        }
    }

    private void scheduleNext() {
        if (interval > 0 && getChildCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(advance, interval);
        }
    }

    private void restartTimer() {
        handler.removeCallbacks(advance);
        scheduleNext();
    }

    /**
     * Watches every touch for a tap (which calls performClick), so the slide-click listener is told
     * even when the slide's own view has a click listener and consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    /** Taps are found in dispatchTouchEvent, so the slider's own touch handling only consumes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /** Reports the current slide to the slide-click listener (after any plain click listener). */
    @Override
    public boolean performClick() {
        super.performClick();
        notifySlideClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
