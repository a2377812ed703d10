/*
 * Builder collects a content view, a size and a theme, and createDialog applies them together. The
 * theme goes to the constructor, which is package-private, so code outside the package builds
 * dialogs through the Builder.
 */
package com.rennovex.matchup.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog around a given content view, built with {@link Builder}.
 */
public class CommonDialog extends Dialog {

    CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width;
        private int height;
        /**
         * Passed to the Dialog constructor as the theme id; it stays 0 if setStyle is never
         * called.
         */
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Width and height in dp, or MATCH_PARENT / WRAP_CONTENT.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings, so one Builder can create
         * several dialogs.
         */
        public CommonDialog createDialog() {
            CommonDialog dialog = new CommonDialog(context, style);
            dialog.setContentView(contentView);
            // Sizes are converted to pixels and then applied to the dialog's window.
            dialog.getWindow().setLayout(toPixels(width), toPixels(height));
            return dialog;
        }

        private int toPixels(int size) {
            // Only positive sizes are scaled by density. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
            // are negative and pass through unchanged. For example, 300 at density 2.0 becomes 600
            // pixels.
            return size > 0 ? (int) (size * context.getResources().getDisplayMetrics().density) : size;
        }
    }
}
