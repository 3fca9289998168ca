package com.galrarel.qianbao.im.ui.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.ui.set.PasswordsTest;
import com.galrarel.qianbao.im.utils.sharedpreference.GestureSharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The gesture lock: set in the security settings, asked for when the app comes back from the background. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @After
    public void tearDown() {
        GestureLockUtil.isLocked = false;
        AppFlow.signOut();
    }

    /** The cells (0 to 8, row by row) of two gestures: an L and a Z. */
    static final int[] L = {0, 3, 6, 7};
    static final int[] Z = {0, 1, 4, 8};

    /** 我 → 设置 → 安全中心 → 手势密码 (after the login password check): draw it twice; the settings show it on. */
    static Activity setGesture(String phone) throws Exception {
        Activity main = WalletFlow.meTab(phone);
        AppFlow.clickText(main.findViewById(R.id.me_recycler_view), "设置");
        Activity setting = AppFlow.follow(main);
        AppFlow.tap(setting.findViewById(R.id.setting_security));
        Activity security = AppFlow.follow(setting);
        PasswordsTest.checkPassword(security, R.id.rl_gesturepassword_set);
        DrawGestureActivity draw = (DrawGestureActivity) AppFlow.follow(security);
        PasswordsTest.draw(draw.findViewById(R.id.lock_pattern), L);
        PasswordsTest.draw(draw.findViewById(R.id.lock_pattern), Z);
        assertEquals(draw.getString(R.string.lockpattern_affirm_error), ((TextView) draw.findViewById(R.id.tip2)).getText().toString());
        PasswordsTest.draw(draw.findViewById(R.id.lock_pattern), L);
        PasswordsTest.draw(draw.findViewById(R.id.lock_pattern), L);
        assertTrue(draw.isFinishing());
        assertTrue(new GestureSharedPreference().isOpenGesturePassword());
        return security;
    }

    /** Home, a minute away, back: the unlock screen asks for the gesture once the minute passed. */
    static UnLockActivity backAfterAMinute(Activity security) throws Exception {
        ActivityController<? extends Activity> controller = StandIn.screen(security);
        controller.userLeaving().pause().stop();
        ShadowLooper.idleMainLooper(59, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(GestureLockUtil.isLocked);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        controller.restart().resume();
        return (UnLockActivity) AppFlow.follow(security);
    }

    @Test
    public void setTheGestureThenUnlockAfterTheBackground() throws Exception {
        UnLockActivity unlock = backAfterAMinute(setGesture("13919000601"));
        // A wrong one counts down; the right one unlocks.
        PasswordsTest.draw(unlock.findViewById(R.id.lock_pattern), Z);
        assertEquals(unlock.getString(R.string.unlock_gesture_wrong, 4), ((TextView) unlock.findViewById(R.id.tip1)).getText().toString());
        PasswordsTest.draw(unlock.findViewById(R.id.lock_pattern), L);
        assertTrue(unlock.isFinishing());
        assertFalse(GestureLockUtil.isLocked);
    }

    /** Five wrong gestures end in the sign-in page. */
    @Test
    public void fiveWrongGesturesAskForTheSignIn() throws Exception {
        UnLockActivity unlock = backAfterAMinute(setGesture("13919000602"));
        for (int i = 0; i < 5; i++) {
            PasswordsTest.draw(unlock.findViewById(R.id.lock_pattern), Z);
        }
        assertTrue(AppFlow.follow(unlock) instanceof LoginActivity);
    }
}
