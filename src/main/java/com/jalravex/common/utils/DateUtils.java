/*
 * Formats dates as yyyy-MM-dd in the default locale and time zone, and labels a date string as
 * today or tomorrow.
 */
package com.jalravex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String calendar2str(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 今天之后（负数为之前）dayOffset 天的日期，yyyy-MM-dd
     */
    public static String getOldDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // add rolls the month and year over, so an offset of 1 on the last day of a month gives
        // the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar2str(calendar, DAY_PATTERN);
    }

    /**
     * 今天的日期，yyyy-MM-dd
     */
    public static String getTime() {
        return calendar2str(Calendar.getInstance(), DAY_PATTERN);
    }

    /**
     * 日期（以 yyyy-MM-dd 开头）是今天返回"今天"，是明天返回"明天"，否则原样返回
     */
    public static String todayOrTomorrow(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        Date day;
        try {
            // parse reads only the leading date, so a trailing time such as " 08:30" is ignored;
            // text that does not start with a date is returned unchanged.
            day = format.parse(date.trim());
        } catch (ParseException e) {
            return date;
        }
        // Formatting the parsed day again gives the same shape as getOldDate, so the comparison
        // ignores any time part.
        String dayStr = format.format(day);
        if (dayStr.equals(getOldDate(0))) {
            return "今天";
        } else if (dayStr.equals(getOldDate(1))) {
            return "明天";
        }
        return date;
    }
}
