/*
 * Shows a horizontal row of checkbox indicators, one per code character, with the row's size set
 * by codeLength. The constructor inflates the base layout and then calls rebuildBoxes, which
 * clears every child, empties the box list and the code, and adds codeLength fresh unchecked
 * boxes. setCodeLength stores a new length and rebuilds the row, while clearCode only empties the
 * code and unchecks the existing boxes.
 */
package com.e.BigMatka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.e.BigMatka.R;
import com.e.BigMatka.SecurityPin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PFCodeView extends LinearLayout {

    public interface Listener {
    }

    public Listener listener;

    public List<CheckBox> checkBoxes = new ArrayList<>();

    public String code = "";
    public int codeLength = 4;

    public PFCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.view_code_pf_lockscreen, this);

        // This runs after the inflate, so the default four boxes replace every child the base
        // layout added.
        rebuildBoxes();
    }

    public void setListener(Listener listener) {

        this.listener = listener;
    }

    public void clearCode() {
        if (listener != null) {
            Objects.requireNonNull((SecurityPin.CodeListener) listener);
        }

        code = "";

        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Each call starts from nothing: with codeLength 4 the row ends with four unchecked boxes and
     * an empty code, and zero or a negative length leaves no boxes.
     */
    public final void rebuildBoxes() {
        this.removeAllViews();
        checkBoxes.clear();
        code = "";

        for (int i = 0; i < codeLength; i++) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The box is inflated with a null root, so its layout params are built and set here
            // rather than taken from a parent.
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.view_pf_code_checkbox, null);

            LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int margin = getResources().getDimensionPixelSize(R.dimen.code_fp_margin);
            layoutParams.setMargins(margin, margin, margin, margin);
            checkBox.setLayoutParams(layoutParams);

            checkBox.setChecked(false);
            addView(checkBox);
            checkBoxes.add(checkBox);
        }

        if (listener != null) {
            Objects.requireNonNull((SecurityPin.CodeListener) listener);
        }
    }

    public String getCode() {

        return code;
    }

    public int getInputCodeLength() {
        return code.length();
    }

    /**
     * Changing the length throws away any typed code, because rebuildBoxes resets it to empty.
     */
    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        rebuildBoxes();
    }
}
