package com.galrarel.qianbao.im.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app's lists. Times come as milliseconds (long or numeric text) or as
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtil {

    private static String fmt(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Milliseconds from a number text (seconds are taken as such when under 10^11) or a date text. */
    static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String t = time.trim();
        if (t.matches("^\\d+$")) {
            long v = Long.parseLong(t);
            return v < 100000000000L ? v * 1000 : v;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(t).getTime();
            } catch (Exception e) {
                // next pattern
            }
        }
        return 0;
    }

    /**
     * Feed times: "刚刚" under a minute, "n分钟前" under an hour, "n小时前" today, "昨天 HH:mm",
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd".
     */
    public static String formatSnsDate(long time) {
        if (time <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < 60 * 1000L && diff >= 0) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L && diff >= 0) {
            return diff / 60000L + "分钟前";
        }
        Calendar c = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        if (c.get(Calendar.YEAR) == t.get(Calendar.YEAR)) {
            int days = c.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
            if (days == 0 && diff >= 0) {
                return diff / 3600000L + "小时前";
            }
            if (days == 1) {
                return "昨天 " + fmt("HH:mm", time);
            }
            return fmt("MM-dd HH:mm", time);
        }
        return fmt("yyyy-MM-dd", time);
    }

    public static String formatSnsDate(String time) {
        return formatSnsDate(toMillis(time));
    }

    public static String formatDateYMD(long time) {
        return time <= 0 ? "" : fmt("yyyy-MM-dd", time);
    }

    public static String formatDateYMD(String time) {
        return formatDateYMD(toMillis(time));
    }

    public static String formatDateYMD(Date date) {
        return date == null ? "" : formatDateYMD(date.getTime());
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatData(long time) {
        return time <= 0 ? "" : fmt("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatData(String time) {
        return formatData(toMillis(time));
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDate(long time) {
        return time <= 0 ? "" : fmt("yyyy-MM-dd HH:mm", time);
    }

    public static String formatDate(String time) {
        return formatDate(toMillis(time));
    }

    /** With seconds when withSeconds. */
    public static String formatDate(long time, boolean withSeconds) {
        return time <= 0 ? "" : fmt(withSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", time);
    }

    public static String formatDate(String time, boolean withSeconds) {
        return formatDate(toMillis(time), withSeconds);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatBasicTime(long time) {
        return time <= 0 ? "" : fmt("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatBasicTime(String time) {
        return formatBasicTime(toMillis(time));
    }

    /** Task deadlines: "MM月dd日 HH:mm". */
    public static String formatTaskDate(long time) {
        return time <= 0 ? "" : fmt("MM月dd日 HH:mm", time);
    }

    public static String formatTaskDate(String time) {
        return formatTaskDate(toMillis(time));
    }

    /** True when more than interval ms have passed since time. */
    public static boolean isTimeLater(long time, long interval) {
        return System.currentTimeMillis() - time > interval;
    }

    /** What is left of interval ms since start, as "h小时m分钟" (at least one minute). */
    public static String surplusTime(long start, long interval) {
        long left = interval - (System.currentTimeMillis() - start);
        if (left < 0) {
            left = 0;
        }
        long minutes = (left + 59999L) / 60000L;
        if (minutes < 1) {
            minutes = 1;
        }
        long h = minutes / 60;
        long m = minutes % 60;
        return (h > 0 ? h + "小时" : "") + m + "分钟";
    }
}
