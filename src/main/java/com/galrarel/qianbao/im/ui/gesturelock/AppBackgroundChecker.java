/*
 * Stores and checks the gesture password and tracks failed unlock attempts. A drawn pattern is
 * turned into a digit string by patternToString and kept through GestureSharedPreference, which
 * savePattern, hasPattern and checkPattern all go through. The failure count, last failure time
 * and lock start time live separately in the private "gesture_lock" preferences file.
 * addFailedCount and clearFailedCount update those keys, and the getters read them back with 0 as
 * the default.
 */
package com.galrarel.qianbao.im.ui.gesturelock;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.sharedpreference.GestureSharedPreference;

import java.util.List;

/**
 * 手势密码的保存与比对，以及解锁失败次数（失败三次后锁定一段时间）。
 */
public final class AppBackgroundChecker {

    private static final String PREFS = "gesture_lock";
    private static final String KEY_FAILED_COUNT = "failed_count";
    private static final String KEY_LAST_FAILED_TIME = "last_failed_time";
    private static final String KEY_LOCK_START_TIME = "lock_start_time";

    private AppBackgroundChecker() {
    }

    static SharedPreferences prefs() {
        return QianbaoApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each cell becomes its index row*3+column, from 0 to 8, so every cell is one digit and the
     * drawing order is kept. For example, (0,0),(1,1),(2,2) gives "048". A null list yields null,
     * which savePattern treats as clearing.
     */
    static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            builder.append(cell.row * 3 + cell.column);
        }
        return builder.toString();
    }

    /** 保存手势密码；null为清除。Kept where the security settings read and clear it (GestureSharedPreference). */
    public static void savePattern(List<LockPatternView.Cell> pattern) {
        String value = patternToString(pattern);
        if (value == null) {
            new GestureSharedPreference().clearGesturePassword();
        } else {
            new GestureSharedPreference().saveGesturePassword(value);
        }
    }

    public static boolean hasPattern() {
        return new GestureSharedPreference().isOpenGesturePassword();
    }

    /** 与已保存的手势密码比对 */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern) {
        String saved = new GestureSharedPreference().getGesturePassword();
        // With no saved password this never matches, and a null pattern yields null, which equals
        // never accepts.
        return saved != null && saved.equals(patternToString(pattern));
    }

    public static boolean isSamePattern(List<LockPatternView.Cell> first, List<LockPatternView.Cell> second) {
        String a = patternToString(first);
        // Compares the digit strings, so the same cells in the same order match. A null first
        // pattern always gives false.
        return a != null && a.equals(patternToString(second));
    }

    public static int getFailedCount() {
        return prefs().getInt(KEY_FAILED_COUNT, 0);
    }

    public static long getLastFailedTime() {
        return prefs().getLong(KEY_LAST_FAILED_TIME, 0L);
    }

    public static long getLockStartTime() {
        return prefs().getLong(KEY_LOCK_START_TIME, 0L);
    }

    /** 记一次失败；第三次失败时开始锁定 */
    public static void addFailedCount() {
        // Example: with 2 stored failures this writes count 3 and, because the count is exactly 3,
        // also stamps the lock start with the same time. A fourth failure updates the count and
        // last time but leaves the lock start as it was.
        int count = getFailedCount() + 1;
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs().edit()
                .putInt(KEY_FAILED_COUNT, count)
                .putLong(KEY_LAST_FAILED_TIME, now);
        if (count == 3) {
            editor.putLong(KEY_LOCK_START_TIME, now);
        }
        // commit writes synchronously, so a read right after this sees the new values.
        editor.commit();
    }

    public static void clearFailedCount() {
        prefs().edit().remove(KEY_FAILED_COUNT).remove(KEY_LAST_FAILED_TIME).remove(KEY_LOCK_START_TIME).commit();
    }
}
