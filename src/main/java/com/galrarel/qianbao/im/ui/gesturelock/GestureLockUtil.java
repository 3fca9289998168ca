/*
 * Keeps the app-wide locked flag that BaseActivity reads. Going to the background posts one shared
 * runnable to the main thread that sets isLocked after LOCK_DELAY, and coming back cancels it. A
 * fresh start sets the flag at once. Both paths act only when a gesture password exists, and
 * UnLockActivity clears the flag.
 */
package com.galrarel.qianbao.im.ui.gesturelock;

import android.os.Handler;
import android.os.Looper;

import com.galrarel.qianbao.im.utils.sharedpreference.GestureSharedPreference;

/**
 * 手势锁状态：设置了手势密码时，应用退到后台（按HOME）一段时间或重新启动后置为锁定，
 * BaseActivity在页面恢复时据此打开解锁页。
 */
public final class GestureLockUtil {

    /** 退到后台多久后锁定 */
    private static final long LOCK_DELAY = 60 * 1000L;

    /**
     * volatile, so a write from one thread is seen by the next read on another.
     */
    public static volatile boolean isLocked;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A single instance is reused so that removeCallbacks can find and drop whatever is pending.
     */
    private static final Runnable lockRunnable = new LockRunnable();

    private GestureLockUtil() {
    }

    /** 按HOME键后，定时把应用置为锁定 */
    public static void scheduleLockCheck() {
        // Removing first keeps at most one pending lock, so repeated HOME presses restart the
        // 60-second wait instead of stacking.
        handler.removeCallbacks(lockRunnable);
        if (AppBackgroundChecker.hasPattern()) {
            handler.postDelayed(lockRunnable, LOCK_DELAY);
        }
    }

    /** 回到前台时取消还没到时的锁定 */
    public static void cancelLockMessages() {
        handler.removeCallbacks(lockRunnable);
    }

    /** 应用的第一个页面创建时（重新启动），有手势密码就锁定 */
    public static void markLockedIfBackground() {
        if (AppBackgroundChecker.hasPattern()) {
            isLocked = true;
        }
    }

    /** 保存登录账号和加密后的密码，忘记手势密码时用登录密码验证; the account's gesture settings follow this user. */
    public static void savePassword2(String userName, String encryptedPassword) {
        new GestureSharedPreference().savePassword(userName, encryptedPassword);
    }

    static final class LockRunnable implements Runnable {
        @Override
        public void run() {
            isLocked = true;
        }
    }
}
