/*
 * Thin static wrappers over Toast.makeText that show at once. Short duration is the default, and
 * only text has a long variant.
 */
package com.rennovex.matchup.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overload treats its argument as a string resource id, so a number that is not a
     * resource id fails during lookup.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Reports a failed map search by its result code.
     */
    public static void showError(Context context, int rCode) {
        // Reuses the short text toast, with the code appended after a fixed prefix.
        show(context, "搜索失败：" + rCode);
    }
}
