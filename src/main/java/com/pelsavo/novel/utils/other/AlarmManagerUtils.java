/*
 * Writes reminders into the device calendar through the CalendarContract provider. calendarId
 * finds the app's calendar by account name and creates a local one as a sync adapter when none
 * exists. addCalendarEvent gets that id first, inserts an event, then inserts a reminder tied to
 * the event's new id. Failures come back as -1 or false rather than exceptions;
 * deleteCalendarEvent only prints them.
 */
package com.pelsavo.novel.utils.other;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Reminders as events of the device calendar, in the app's own local calendar.
 */
public class AlarmManagerUtils {
    /**
     * ACCOUNT is the name, account name, display name and owner, and it is the key calendarId
     * searches on. Changing it makes the app miss its existing calendar and create a new one.
     */
    public static final String ACCOUNT = "novel_reminder";

    /**
     * The id of the app's calendar, made when there is none; -1 when the provider is unavailable.
     */
    public static long calendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Only the first matching calendar's id is used, and try-with-resources closes the cursor
        // on every path. A query that throws, such as one made without calendar permission,
        // returns -1 without trying to create a calendar.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT}, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        } catch (Exception e) {
            return -1;
        }
        // Reached when the cursor is null or empty, so a new calendar is built.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider lets only a sync adapter insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER with an account name and type that match the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        try {
            Uri created = resolver.insert(uri, values);
            // The new row's id is the last path segment of the returned URI; a null URI gives -1.
            return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Adds an hour-long event at startMillis with a reminder remindMinutes before it.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startMillis, int remindMinutes) {
        long calendar = calendarId(context);
        // Any negative id, from a failed query or a failed insert, stops here with false.
        if (calendar < 0) return false;
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendar);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The event lasts one hour: 60 * 60 * 1000 = 3,600,000 ms, so a start of 1,000 ms ends at
        // 3,601,000.
        event.put(CalendarContract.Events.DTEND, startMillis + 60 * 60 * 1000L);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        try {
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) return false;
            ContentValues reminder = new ContentValues();
            // The reminder is linked by the id from the event's URI. If this second insert fails,
            // the event stays without its alert and the method returns false.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The selection filters on title alone, with no calendar id, so events with the same title in
     * other calendars are matched too.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        try {
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
