// Stands in for the maker's framework class mobile.framework.utils.common.StringUtils.
package mobile.framework.utils.common;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

public class StringUtils {
    /** True for null or "" (no trim). */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Trimmed text of the field, never null. */
    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }

    /** The text with every case-sensitive occurrence of keyword in the app's green. */
    public static CharSequence highlight(Context context, String text, String keyword) {
        SpannableString span = new SpannableString(text);
        if (isEmpty(keyword)) {
            return span;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#33cb99")), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }

    /** Metres as "850 m" below a kilometre, else "1.2 km". */
    public static String formatDistance(float metres) {
        if (metres < 1000) {
            return Math.round(metres) + " m";
        }
        return String.format(Locale.US, "%.1f km", metres / 1000);
    }

    /** Strangers see only whole kilometres, rounded up (at least 1 km). */
    public static String formatStrangerDistance(float metres) {
        return Math.max(1, (int) Math.ceil(metres / 1000)) + " km";
    }

    /** Whole asset as UTF-8 text, "" when it cannot be read. */
    public static String readAssetFile(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** Percent-encodes a value for use as one URL path segment. */
    public static String encode(String text) {
        return Uri.encode(text);
    }

    /** The list without repeats, first occurrences kept in order. */
    public static ArrayList<String> removeDuplicates(ArrayList<String> list) {
        return new ArrayList<String>(new LinkedHashSet<String>(list));
    }
}
