package e.b.i;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The tooltip of one view before API 26 (used by e.b.a.setTooltipText): shown on a long press, or
 * after the pointer rests on the view, and hidden again when the pointer leaves or the view goes
 * away.
 */
public final class TooltipCompatHandler implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    // The handler waiting to show its tooltip after a hover, and the one showing it now.
    public static TooltipCompatHandler pendingHandler;
    public static TooltipCompatHandler activeHandler;

    public final View anchor;
    public final CharSequence text;
    public PopupWindow popup;
    /**
     * One Runnable instance per handler, so removeCallbacks finds the exact one that postDelayed
     * queued.
     */
    public final Runnable showRunnable = this::show;

    public TooltipCompatHandler(View view, CharSequence text) {
        this.anchor = view;
        this.text = text;
        // This replaces any long-click and hover listener already set on the view.
        view.setOnLongClickListener(this);
        view.setOnHoverListener(this);
    }

    // Makes handler the pending one, cancelling the show that was waiting before it.
    public static void setPendingHandler(TooltipCompatHandler handler) {
        // Only one show waits at a time across all handlers. Starting a new wait cancels the old
        // one.
        if (pendingHandler != null) {
            pendingHandler.anchor.removeCallbacks(pendingHandler.showRunnable);
        }
        pendingHandler = handler;
        if (handler != null) {
            // The hover delay is the system long-press timeout.
            handler.anchor.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    public void show() {
        // A show that fires after the view left its window does nothing.
        if (!anchor.isAttachedToWindow()) {
            return;
        }
        // Clears the pending slot, even when it is this handler, so the delayed show cannot fire
        // again.
        setPendingHandler(null);
        // Only one tooltip is on screen at a time. A new one hides the old.
        if (activeHandler != null) {
            activeHandler.hide();
        }
        activeHandler = this;
        TextView label = new TextView(anchor.getContext());
        label.setText(text);
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
        // Removed again in hide, so a detach hides only the tooltip that is showing.
        anchor.addOnAttachStateChangeListener(this);
    }

    // Hides the tooltip.
    public void hide() {
        // Only the active handler owns a popup to dismiss.
        if (activeHandler == this) {
            activeHandler = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
            anchor.removeOnAttachStateChangeListener(this);
        }
        if (pendingHandler == this) {
            setPendingHandler(null);
        }
        // Any delayed show of this handler is dropped, whether or not it was pending.
        anchor.removeCallbacks(showRunnable);
    }

    @Override
    public boolean onLongClick(View v) {
        show();
        // Returning true consumes the long press, so no other long-press action runs on the view.
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            // The check keeps each hover move from restarting the delay.
            if (activeHandler != this && pendingHandler != this) {
                setPendingHandler(this);
            }
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        // Returning false leaves hover events to the view as well.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }
}
