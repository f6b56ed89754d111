/*
 * Turns epoch timestamps in seconds into relative labels or formatted dates, and derives second
 * counts from the current clock, optionally truncated to a whole minute. Each method is static and
 * creates its own SimpleDateFormat or Calendar per call, so no state is shared between calls.
 * Dates use the device's default time zone and locale.
 */
package com.weltetro.petplanet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatCurrentData {

    /**
     * Bucket bounds in seconds, with a month taken as 30 days.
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
    public static final String FORMAT_TYPE8 = "yyyy-MM-dd";
    public static final String FORMAT_TYPE9 = "yyyy-MM-dd HH:mm";

    /**
     * 根据秒数返回相对时间
     *
     * @param seconds
     * @return
     */
    public static String getTimeRange(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TYPE);
        String curTime = sdf.format(new Date(System.currentTimeMillis()));
        Date curDate = new Date(System.currentTimeMillis());
        try {
            // The format-and-parse round trip yields now with the milliseconds dropped.
            curDate = sdf.parse(curTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Delta since the timestamp, cast to int; a future timestamp gives a negative delta and
        // therefore the "刚刚" label.
        int delta_seconds = (int) (curDate.getTime() / 1000 - seconds);
        String time;
        if (delta_seconds < seconds_of_1minute) {
            time = "刚刚";
        } else if (delta_seconds >= seconds_of_1minute && delta_seconds < seconds_of_1hour) {
            // Buckets truncate by integer division: a delta of 150 gives "2分钟前" and 90000 gives
            // "1天前".
            time = (delta_seconds / seconds_of_1minute) + "分钟前";
        } else if (delta_seconds >= seconds_of_1hour && delta_seconds < seconds_of_1day) {
            time = (delta_seconds / seconds_of_1hour) + "小时前";
        } else if (delta_seconds >= seconds_of_1day && delta_seconds < seconds_of_30days) {
            time = (delta_seconds / seconds_of_1day) + "天前";
        } else {
            // From 30 days on, the date is shown as yyyy/MM/dd, or as MM/dd when it falls in the
            // current calendar year.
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
     * Compares calendar years only, not whether the two dates are within a year of each other.
     */
    private static boolean isSameYear(Date date1, Date date2) {
        Calendar caLeft = Calendar.getInstance();
        caLeft.setTime(date1);
        Calendar caRight = Calendar.getInstance();
        caRight.setTime(date2);
        return caLeft.get(Calendar.YEAR) == caRight.get(Calendar.YEAR);
    }

    /**
     * 返回秒数
     *
     * @param offsetSeconds
     * @return
     */
    public static long getTimeSecond(long offsetSeconds) {
        // Current epoch seconds minus the offset; an offset of 0 gives now, and a past timestamp
        // gives the elapsed seconds.
        return System.currentTimeMillis() / 1000 - offsetSeconds;
    }

    /**
     * 返回按整分钟截断的秒数
     *
     * @param offsetSeconds
     * @return
     */
    public static long getTimeMinute(long offsetSeconds) {
        // Integer division followed by multiplication rounds a non-negative value down to a
        // multiple of 60, so 125 becomes 120.
        return (System.currentTimeMillis() / 1000 - offsetSeconds)/60 * 60;
    }

    /**
     * 返回秒
     *
     * @return
     */
    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getDateFromSeconds(long seconds, String format) {
        Date d = new Date();
        try {
            d.setTime(seconds * 1000);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Accepts any SimpleDateFormat pattern, such as FORMAT_TYPE8 or FORMAT_TYPE9.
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

        // Same calendar day in the default time zone, judged by equal yyyy.MM.dd strings rather
        // than a 24-hour window.
        if (ctime.equals(ntime)) {
            ctime = "今天";
        }
        return ctime;
    }

    /***
     * 上次时间和这次时间相差不少于30分钟
     *
     * @param lastTime
     * @param thisTime
     * @return
     */
    public static boolean isMoreThan30minutes(long lastTime, long thisTime) {
        // Arguments are in seconds; exactly 1800 apart returns true.
        return ((thisTime - lastTime) >= seconds_of_30minutes);
    }
}
