// Stands in for the maker's framework class mobile.framework.utils.common.DateUtils.
package mobile.framework.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The server writes dates as "yyyy-MM-dd HH:mm:ss"; a date in another form throws IllegalArgumentException. */
public class DateUtils {
    public static String formatDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parse(date));
    }

    public static String formatDateTime(String date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(parse(date));
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
