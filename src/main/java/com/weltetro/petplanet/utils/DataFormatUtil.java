/*
 * Converts epoch timestamps given in seconds into display strings: a relative label or a short
 * date, a yyyy.MM.dd date with "今天" for the current day, or an HH:mm:ss duration. Each method is
 * static and builds its own SimpleDateFormat or Calendar per call, so no formatter state is shared
 * between calls. Calendar dates use the device's default time zone, and callers pass seconds,
 * which are multiplied by 1000 wherever a Date is needed.
 */
package com.weltetro.petplanet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataFormatUtil {

    /**
     * Second counts used as bucket bounds; a month is approximated as 30 days.
     */
    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    private static final int seconds_of_1year = seconds_of_30days * 12;

    public static final String FORMAT_TYPE = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_TYPE1 = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String FORMAT_TYPE2 = "HH:mm";
    public static final String FORMAT_TYPE3 = "MM月dd日 HH:mm";
    public static final String FORMAT_TYPE4 = "yyyy年MM月dd日";
    public static final String FORMAT_TYPE5 = "yyyy.MM.dd";
    public static final String FORMAT_TYPE6 = "yyyy/MM/dd";
    public static final String FORMAT_TYPE7 = "MM/dd";

    /**
     * 根据秒数返回相对时间
     *
     * @param seconds
     * @return
     */
    public static String getTimeRange(long seconds) {
        // Formatting the current time and parsing it back yields now with the milliseconds
        // dropped, so the delta below is in whole seconds.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TYPE);
        String curTime = sdf.format(new Date(System.currentTimeMillis()));
        Date curDate = new Date(System.currentTimeMillis());
        try {
            curDate = sdf.parse(curTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Seconds from the given timestamp to now, cast to int; a timestamp in the future gives a
        // negative delta and so falls into the "刚刚" bucket.
        int delta_seconds = (int) (curDate.getTime() / 1000 - seconds);
        String time;
        if (delta_seconds < seconds_of_1minute) {
            time = "刚刚";
        } else if (delta_seconds >= seconds_of_1minute && delta_seconds < seconds_of_1hour) {
            time = (delta_seconds / seconds_of_1minute) + "分钟前";
        } else if (delta_seconds >= seconds_of_1hour && delta_seconds < seconds_of_1day) {
            // Each bucket truncates by integer division: a delta of 7300 seconds gives 7300 / 3600
            // = 2, shown as "2小时前".
            time = (delta_seconds / seconds_of_1hour) + "小时前";
        } else if (delta_seconds >= seconds_of_1day && delta_seconds < seconds_of_30days) {
            time = (delta_seconds / seconds_of_1day) + "天前";
        } else {
            // From 30 days on, the absolute date is shown, with the year omitted only when it is
            // the current calendar year, so 40 days ago in the same year prints as MM/dd.
            Date date = new Date(seconds * 1000);
            boolean issame = isSameYear(curDate, date);
            if (issame == false) {
                SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_TYPE6);
                time = formatter.format(date);
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_TYPE7);
                time = formatter.format(date);
            }
        }
        return time;
    }

    /**
     * Compares only the YEAR fields of two default-zone calendars, so 31 December and the
     * following 1 January count as different years.
     */
    private static boolean isSameYear(Date date1, Date date2) {
        Calendar caLeft = Calendar.getInstance();
        caLeft.setTime(date1);
        Calendar caRight = Calendar.getInstance();
        caRight.setTime(date2);
        return caLeft.get(Calendar.YEAR) == caRight.get(Calendar.YEAR);
    }

    /**
     * 返回距今的秒数
     *
     * @param seconds
     * @return
     */
    public static long getMTime(long seconds) {
        // Current epoch seconds minus the argument; for a past timestamp this is the elapsed
        // seconds.
        return System.currentTimeMillis() / 1000 - seconds;
    }

    /**
     * 返回秒
     *
     * @return
     */
    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Accepts any SimpleDateFormat pattern, such as the FORMAT_TYPE constants; an invalid pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getDateFromSeconds(long seconds, String format) {
        Date d = new Date();
        try {
            d.setTime(seconds * 1000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat(format).format(d);
    }

    /**
     * 根据秒返回日期
     *
     * @param seconds
     * @return
     */
    public static String getDateFromSeconds(long seconds) {
        Date cd1 = new Date(System.currentTimeMillis());
        Date d = new Date();
        try {
            d.setTime(seconds * 1000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_TYPE5);
        String ctime = formatter.format(d);

        String ntime = formatter.format(cd1);

        // Today is decided by equal yyyy.MM.dd strings, meaning the same calendar day rather than
        // the last 24 hours, so 23:59 yesterday still shows its date.
        if (ctime.equals(ntime)) {
            ctime = "今天";
        }
        return ctime;
    }

    /**
     * 秒数格式化为 HH:mm:ss
     *
     * @param seconds
     * @return
     */
    public static String secondsFormat(String seconds) {
        // Non-numeric text makes Integer.parseInt throw NumberFormatException, which propagates to
        // the caller.
        int total = Integer.parseInt(seconds);
        StringBuffer str = new StringBuffer();

        // Hours are not wrapped at 24: 3725 gives 1 hour, 125 left, 2 minutes and 5 seconds, so
        // "01:02:05", while 90000 gives "25:00:00".
        int hour = total / 3600;
        str.append((hour < 10 ? "0" + hour : "" + hour) + ":");

        int max = total % 3600;
        int minute = max / 60;
        str.append((minute < 10 ? "0" + minute : "" + minute) + ":");

        int min = max % 60;
        str.append((min < 10 ? "0" + min : "" + min));
        return str.toString();
    }

    /***
     * 上次时间和这次时间相差不少于30分钟
     *
     * @param lastTime
     * @param thisTime
     * @return
     */
    public static boolean isMoreThan30minutes(long lastTime, long thisTime) {
        // Both arguments are in seconds; a gap of exactly 1800 returns true.
        return ((thisTime - lastTime) >= seconds_of_30minutes);
    }
}
