/*
 * Built entirely in code as a horizontal row: a text column that takes the spare width, then a
 * radio button. The Checkable methods forward to that button, which lets a single-choice ListView
 * show which row is checked.
 */
package com.rennovex.matchup.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * A row of a single-choice list: a name over its address, and a radio mark the list checks.
 */
public class ChoiceView extends LinearLayout implements Checkable {
    private final TextView nameText;
    private final TextView addressText;
    private final RadioButton radioButton;

    public ChoiceView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels, applied to all four sides.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameText = new TextView(context);
        nameText.setTextSize(16);
        nameText.setTextColor(Color.BLACK);
        addressText = new TextView(context);
        addressText.setTextSize(12);
        addressText.setTextColor(Color.GRAY);
        texts.addView(nameText);
        texts.addView(addressText);
        // Width 0 with weight 1 lets the text column take all the width the radio button leaves.
        addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        radioButton = new RadioButton(context);
        // Not clickable or focusable, so taps reach the row and its list. Otherwise the button
        // would toggle itself and disagree with the list's checked item.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        addView(radioButton);
    }

    public void setNameText(String text) {
        nameText.setText(text);
    }

    public void setAddressText(String text) {
        addressText.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    /**
     * Toggles the button directly, so the row's checked state always matches what the button
     * shows.
     */
    @Override
    public void toggle() {
        radioButton.toggle();
    }
}
