/*
 * Builds its whole content in the constructor, so the message is fixed at creation. The
 * two-argument constructor gives a spinner with no text.
 */
package com.rennovex.matchup.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner, with the message under it when one is given.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        this(context, theme, null);
    }

    public LoadingDialog(Context context, int theme, String msg) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (msg != null) {
            TextView text = new TextView(context);
            text.setText(msg);
            layout.addView(text);
        }
        setContentView(layout);
        // Only outside touches are disabled. setCancelable is left unchanged, so the back key can
        // still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void close() {
        // Checks isShowing first, so close can be called when the dialog was never shown or is
        // already dismissed.
        if (isShowing()) {
            dismiss();
        }
    }
}
