/*
 * Computes a whole-year age from a birth date string, measured against the device's current date.
 */
package com.zy.openchat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Common {

    /** Full years from a birth date "yyyy-MM-dd" to today; 0 when the date is unset or unreadable. */
    public static int getAgeByBirth(String birth) {
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        try {
            // A null birth becomes an empty string, whose parse throws ParseException, so it also
            // yields 0.
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(birth == null ? "" : birth));
        } catch (ParseException e) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        // Takes one year off when this year's birthday hasn't come yet; e.g. born month 6 day 15,
        // today month 6 day 10, so the year difference is cut by one.
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) age--;
        return age;
    }
}
