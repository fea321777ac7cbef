package com.pelsavo.novel.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * The day of the given time, as "yyyy-MM-dd".
     */
    public static String dateToStamp(long millis) {
        // The current time zone decides the day; Locale.CHINA only fixes the digits.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
