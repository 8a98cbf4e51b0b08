package ch.dravilix.neuchatelxamax1912.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Mise en forme des dates affichées, selon le modèle donné (SimpleDateFormat).
 */
public class DateDisplayFormat {

    public static String getFormattedDate(String pattern, Date date) {
        // A new SimpleDateFormat on every call keeps instances from being shared between threads.
        // The default locale and time zone apply.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getFormattedDate(String pattern, long millis) {
        return getFormattedDate(pattern, new Date(millis));
    }
}
