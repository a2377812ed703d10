/*
 * On inflation it collects every RadioButton at any depth under this layout and gives each one
 * shared listener. When a button becomes checked, that listener unchecks all other collected
 * buttons and then reports the checked button's id. Buttons added after inflation are not
 * collected and take no part.
 */
package com.rennovex.matchup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * A radio group whose buttons may sit inside nested layouts: checking one unchecks the others and
 * reports the checked button's id.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * Adds nothing to OnCheckedChangeListener, so either type can be passed to
     * setOnCheckedChangeListener.
     */
    public interface RadioCheckListener extends OnCheckedChangeListener {
    }

    private OnCheckedChangeListener listener;
    /**
     * Filled once in onFinishInflate and never pruned, so a removed button stays in it.
     */
    private final ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking also fires this listener. The early return for false skips the report and
            // ends the nested calls that setChecked(false) triggers below.
            if (!isChecked) {
                return;
            }
            for (RadioButton other : buttons) {
                if (other != button) {
                    other.setChecked(false);
                }
            }
            if (listener != null) {
                // Reports the button's view id, so a button without an id reports View.NO_ID.
                listener.onCheckedChanged(MyRadioGroup.this, button.getId());
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist. A group built only in code never gets this call and
        // so collects nothing.
        collectButtons(this);
    }

    private void collectButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // A button holds only one such listener. If code later sets a different one on the
                // button, this one is replaced and the button stops unchecking the others.
                buttons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(buttonListener);
            } else if (child instanceof ViewGroup) {
                collectButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
