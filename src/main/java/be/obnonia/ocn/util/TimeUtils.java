package be.obnonia.ocn.util;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Day names for the schedule, in the language of the device.
 */
public class TimeUtils {

    private static final String[] DAYS = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

    /**
     * @param day "MONDAY" to "SUNDAY"
     * @return the short name of that day, e.g. "Mon"; an unknown day is returned as it is
     */
    public static String getAbbreviatedDayString(Context context, String day) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(day)) {
                return DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale)
                        .getShortWeekdays()[Calendar.SUNDAY + i];
            }
        }
        return day;
    }
}
