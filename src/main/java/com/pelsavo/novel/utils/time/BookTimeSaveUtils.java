/*
 * Keeps a day-scoped count of boutique reading seconds in preferences. checkDay compares today's
 * date string with the stored day; on a change it stores the new day and resets the count to 0.
 * addJingpinTime runs that check before adding.
 */
package com.pelsavo.novel.utils.time;

import com.pelsavo.novel.app.MyApplication;
import com.renlemex.common.utils.AppReadFiled;

/**
 * Today's reading time of boutique books, in seconds; a new day starts again from 0.
 */
public class BookTimeSaveUtils {
    public static final String DAY_KEY = "book_time_day";
    public static final String JINGPIN_KEY = "jingpin_time";
    public static BookTimeSaveUtils instance;

    public static BookTimeSaveUtils getInstance() {
        if (instance == null) {
            instance = new BookTimeSaveUtils();
        }
        return instance;
    }

    public void checkDay() {
        // The day is a yyyy-MM-dd string in the device's default time zone, and each day maps to
        // exactly one string.
        String today = TimeUtil.dateToStamp(System.currentTimeMillis());
        if (!today.equals(AppReadFiled.getInstance().getString(MyApplication.getInstance(), DAY_KEY))) {
            AppReadFiled.getInstance().saveString(MyApplication.getInstance(), DAY_KEY, today);
            AppReadFiled.getInstance().saveLong(MyApplication.getInstance(), JINGPIN_KEY, 0L);
        }
    }

    /**
     * Returns the stored total without checking the day, so after midnight it can still show
     * yesterday's total until checkDay or addJingpinTime runs.
     */
    public long getJingpinTime() {
        return AppReadFiled.getInstance().getLong(MyApplication.getInstance(), JINGPIN_KEY);
    }

    public void addJingpinTime(long seconds) {
        checkDay();
        // With 120 stored and 30 added on the same day, the total becomes 150. On a new day the
        // reset makes it 0 + 30 = 30.
        AppReadFiled.getInstance().saveLong(MyApplication.getInstance(), JINGPIN_KEY, getJingpinTime() + seconds);
    }
}
