// Stand-in for the Pinview library, written for this project. It is not the real library.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import g.e.a.PinviewClickListener;
import g.e.a.PinviewTouchListener;
import g.e.a.ShowKeyboardRunnable;

/** A row of one-digit boxes for entering a PIN or OTP. */
public class Pinview extends LinearLayout {

    /** Called when every box holds a digit. */
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    /**
     * The box count is fixed at four in this stub, and the AttributeSet is passed on only to
     * LinearLayout. The library's Pinview instead reads its length (default 4) from the pinLength
     * XML attribute or from setPinLength, along with box size, input type and hint.
     */
    private static final int PIN_LENGTH = 4;

    /** The boxes, in order. */
    public List<EditText> editTextList = new ArrayList<>();
    /** Extra click listener, called after a click has moved focus (may be null). */
    public View.OnClickListener clickListener;
    /** Set when delete was pressed on an empty box; cleared by typing or touching a box. */
    public boolean deletePressed;

    private PinViewEventListener listener;
    private boolean completeReported;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(48);
        int margin = dp(4);
        for (int i = 0; i < PIN_LENGTH; i++) {
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setSingleLine(true);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            box.setLayoutParams(lp);
            box.addTextChangedListener(new BoxWatcher(i));
            box.setOnKeyListener(new BoxKeyListener(i));
            box.setOnFocusChangeListener(new BoxFocusListener());
            box.setOnTouchListener(new PinviewTouchListener(this));
            editTextList.add(box);
            addView(box);
        }
        super.setOnClickListener(new PinviewClickListener(this));
    }

    /** Opens the soft keyboard on the focused box (or the first box if none has focus). */
    public static void showKeyboard(Pinview pinview) {
        if (pinview.editTextList.isEmpty()) {
            return;
        }
        EditText target = pinview.editTextList.get(0);
        for (EditText box : pinview.editTextList) {
            if (box.hasFocus()) {
                target = box;
                break;
            }
        }
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                pinview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(new ShowKeyboardRunnable(this), 200);
    }

    /** Clicks on the view are handled internally first, then passed to this listener. */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setTextColor(int color) {
        for (EditText box : editTextList) {
            box.setTextColor(color);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    /** The digits entered so far, in box order. */
    public String getValue() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : editTextList) {
            sb.append(box.getText().toString());
        }
        return sb.toString();
    }

    private boolean allFilled() {
        for (EditText box : editTextList) {
            if (box.length() == 0) {
                return false;
            }
        }
        return true;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BoxWatcher implements TextWatcher {
        private final int index;

        BoxWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (text.length() == 0) {
                completeReported = false;
                return;
            }
            deletePressed = false;
            if (index < editTextList.size() - 1) {
                editTextList.get(index + 1).requestFocus();
            }
            if (allFilled() && !completeReported) {
                completeReported = true;
                if (listener != null) {
                    // fromUser is always true in this stub, which has no setValue. The library's
                    // Pinview reports false when the digits were filled by setValue.
                    listener.onDataEntered(Pinview.this, true);
                }
            }
        }
    }

    private class BoxKeyListener implements View.OnKeyListener {
        private final int index;

        BoxKeyListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (editTextList.get(index).length() == 0 && index > 0) {
                deletePressed = true;
                editTextList.get(index - 1).requestFocus();
                return true;
            }
            return false;
        }
    }

    private class BoxFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Arriving by delete selects the digit so the next key replaces or erases it.
            if (hasFocus && deletePressed) {
                ((EditText) v).selectAll();
            }
        }
    }
}
