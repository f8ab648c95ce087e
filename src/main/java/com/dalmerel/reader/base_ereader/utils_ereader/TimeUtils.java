/*
 * Date and time helpers for epoch-millisecond timestamps in the default time zone and locale. They
 * cover day and year comparisons, hour differences between times given in seconds, pattern
 * formatting and month abbreviations. Day checks compare calendar fields or local epoch days
 * rather than raw 24-hour spans. formatWithPattern reuses one shared SimpleDateFormat, while
 * formatTime builds a new one on each call.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public  abstract class TimeUtils {

    public static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static StringBuilder formatBuilder = new StringBuilder();
    /**
     * The formatter writes into formatBuilder using the default locale, so the two share one
     * buffer.
     */
    public static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat();

    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December. September
     * appears as four letters.
     */
    public final static String[] MONTH_NAMES = {"Jan", "Feb", "Mar",
                                                 "Apr", "May", "Jun",
                                                 "Jul", "Aug", "Sept",
                                                 "Oct", "Nov", "Dec"
    };

    public static ThreadLocal threadLocal = new ThreadLocal<>();

    /**
     * Arguments are seconds, not milliseconds, and the result is whole hours truncated toward
     * zero, negative when nextTime is later. For nowTime 9000 and nextTime 0: 9,000,000 ms is 0
     * days and 2 hours, so the result is 2.
     */
    public static int hoursBetween(long nowTime, long nextTime) {
        int hour = 0;
        long differ = nowTime * 1000L - nextTime * 1000L;
        long days = differ / (1000 * 3600 * 24);
        long hours = (differ - days * (1000 * 3600 * 24)) / (1000 * 3600);
        if (days != 0) {
            hour = hour + (int) (days * 24);
        }
        hour = hour + (int) hours;
        return hour;
    }

    /** 是否是同一天 */
    public static boolean isSameDay(long target, long source) {
        long diff = target - source;
        // The span test is only a quick rejection. Two times less than a day apart can still fall
        // on different local days, which the epoch-day comparison settles.
        if (diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000) {
            long targetDay = getEpochDay(target, TimeZone.getDefault());
            long sourceDay = getEpochDay(source, TimeZone.getDefault());
            if (targetDay == sourceDay) {
                return true;
            }
        }

        return false;
    }

    /** 是否是今年 */
    public static  boolean isThisYear(Long time) {

        Calendar currentCalendar = Calendar.getInstance();

        Calendar compareCalendar = Calendar.getInstance();
        // Unboxing a null time throws NullPointerException.
        compareCalendar.setTimeInMillis(time);

        int currentYear = currentCalendar.get(Calendar.YEAR);
        int compareYear = compareCalendar.get(Calendar.YEAR);

        return currentYear == compareYear;

    }

    /** 是否是今天 */
    public static boolean isToday(Long time) {

        Calendar currentCalendar = Calendar.getInstance();

        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(time);

        int currentYear = currentCalendar.get(Calendar.YEAR);
        int compareYear = compareCalendar.get(Calendar.YEAR);

        if (currentYear != compareYear)  return false;

        int currDayOfY = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int compareDayOfY = compareCalendar.get(Calendar.DAY_OF_YEAR);

        // The year is checked first because day-of-year numbers repeat every year.
        return (currDayOfY - compareDayOfY) == 0;

    }

    public static long getEpochDay(long timestamp, TimeZone tz) {
        long offset = tz.getOffset(timestamp);
        long localTimestamp = timestamp + offset;
        // The zone offset, including any daylight saving in effect at that instant, shifts the
        // timestamp to local time before dividing by 86,400,000 ms per day.
        long epochDay = localTimestamp / (1000 * 60 * 60 * 24);
        return epochDay;
    }

    /** 是否是昨天 */
    public static boolean isYesterday(Long time) {

        Calendar currentCalendar = Calendar.getInstance();
        // 退回一天，跨年时也能比较
        currentCalendar.add(Calendar.DAY_OF_YEAR, -1);

        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(time);

        int currentYear = currentCalendar.get(Calendar.YEAR);
        int compareYear = compareCalendar.get(Calendar.YEAR);

        if (currentYear != compareYear)  return false;

        int currDayOfY = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int compareDayOfY = compareCalendar.get(Calendar.DAY_OF_YEAR);

        // A time counts only if it falls on the calendar day just before today in the default
        // zone.
        return (currDayOfY - compareDayOfY) == 0;
    }

    /** 08:00 */
    public static String formatTime(long mills){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(mills));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate(long mills){
        return formatWithPattern(mills, DEFAULT_PATTERN);
    }

    public static String formatWithPattern(long mills, String pattern) {
        // applyPattern changes the shared formatter, so each call sets its pattern just before
        // formatting.
        simpleDateFormat.applyPattern(pattern);
        return simpleDateFormat.format(new Date(mills));
    }

    public static String getMonthAbbr(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int month = calendar.get(Calendar.MONTH);
        return MONTH_NAMES[month];
    }

}
