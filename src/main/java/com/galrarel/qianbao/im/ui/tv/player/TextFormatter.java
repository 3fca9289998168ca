/*
 * Static string helpers for player counts, durations and prices. Locale.CHINA keeps the decimal
 * point a dot, which trimZero relies on.
 */
package com.galrarel.qianbao.im.ui.tv.player;

import java.util.Locale;

/**
 * 播放相关的文字格式：人数、点赞数、时长、价格。
 */
public class TextFormatter {

    /** 完整的数字，例如 12345 */
    public static String formatCount(long count) {
        return String.valueOf(count);
    }

    /** 一万及以上以“万”为单位，保留一位小数，例如 1.2万 */
    public static String formatCountWan(long count) {
        if (count < 10000L) {
            return String.valueOf(count);
        }
        // 12345 gives 1.2345, printed as 1.2. 10000 gives 1.0, trimmed to 1. 19999 rounds to 2.0,
        // trimmed to 2.
        return trimZero(String.format(Locale.CHINA, "%.1f", count / 10000f)) + "万";
    }

    /** 大数：一万及以上为“万”，一亿及以上为“亿” */
    public static String formatLargeCount(long count) {
        if (count >= 100000000L) {
            return trimZero(String.format(Locale.CHINA, "%.1f", count / 100000000f)) + "亿";
        }
        return formatCountWan(count);
    }

    /** 毫秒时长转为 mm:ss，一小时及以上为 h:mm:ss */
    public static String formatDuration(int millis) {
        // Negative input is clamped to zero. 3725000 ms is 3725 s, shown as 1:02:05, while 65000
        // ms is shown as 01:05.
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /** 以元为单位的价格，前加 ¥ */
    public static String formatPrice(String yuan) {
        // Null shows as ¥0; any other text is passed through unchanged.
        return "¥" + (yuan == null ? "0" : yuan);
    }

    private static String trimZero(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
