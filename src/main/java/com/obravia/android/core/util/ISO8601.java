package com.obravia.android.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 date strings, in the form the token dates use: 2016-10-20T08:49:32+02:00.
 */
public class ISO8601 {

    /**
     * @return the current time in the default time zone, with its offset written as +hh:mm.
     */
    public static String now() {
        Date now = new Date();
        TimeZone zone = TimeZone.getDefault();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(zone);

        int offsetMinutes = zone.getOffset(now.getTime()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return format.format(now) + String.format(Locale.US, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
