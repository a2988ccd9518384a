// Stand-in for the ShowHidePasswordEditText library, written for this project. It is not the real library.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.EditText;

/** A password field whose text is shown or hidden by tapping the end of the field. */
public class ShowHidePasswordEditText extends EditText {

    public ShowHidePasswordEditText(Context context) {
        super(context);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        if (variation != InputType.TYPE_TEXT_VARIATION_PASSWORD
                && variation != InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // This stub draws no icon and toggles on any tap within a fixed 48dp strip at the end,
            // unlike the library, which shows a visibility drawable there and toggles when it is
            // tapped.
            int area = Math.round(48 * getResources().getDisplayMetrics().density);
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            boolean atEnd = rtl ? event.getX() <= getTotalPaddingLeft() + area
                    : event.getX() >= getWidth() - getTotalPaddingRight() - area;
            if (atEnd) {
                int start = getSelectionStart();
                int end = getSelectionEnd();
                boolean hidden = getTransformationMethod() instanceof PasswordTransformationMethod;
                setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
                setSelection(Math.max(start, 0), Math.max(end, 0));
            }
        }
        return super.onTouchEvent(event);
    }
}
