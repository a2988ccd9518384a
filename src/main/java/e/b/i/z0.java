package e.b.i;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The tooltip of one view before API 26 (used by e.b.a.c): shown on a long press, or after the
 * pointer rests on the view, and hidden again when the pointer leaves or the view goes away.
 */
public final class z0 implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {
    // The handler waiting to show its tooltip after a hover, and the one showing it now.
    public static z0 k;
    public static z0 l;

    public final View b;
    public final CharSequence text;
    public PopupWindow popup;
    public final Runnable showRunnable = this::show;

    public z0(View view, CharSequence text) {
        this.b = view;
        this.text = text;
        view.setOnLongClickListener(this);
        view.setOnHoverListener(this);
    }

    // Makes handler the pending one, cancelling the show that was waiting before it.
    public static void c(z0 handler) {
        if (k != null) {
            k.b.removeCallbacks(k.showRunnable);
        }
        k = handler;
        if (handler != null) {
            handler.b.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    public void show() {
        if (!b.isAttachedToWindow()) {
            return;
        }
        c(null);
        if (l != null) {
            l.b();
        }
        l = this;
        TextView label = new TextView(b.getContext());
        label.setText(text);
        popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(b);
        b.addOnAttachStateChangeListener(this);
    }

    // Hides the tooltip.
    public void b() {
        if (l == this) {
            l = null;
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
            b.removeOnAttachStateChangeListener(this);
        }
        if (k == this) {
            c(null);
        }
        b.removeCallbacks(showRunnable);
    }

    @Override
    public boolean onLongClick(View v) {
        show();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            if (l != this && k != this) {
                c(this);
            }
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            b();
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        b();
    }
}
