package com.galrarel.qianbao.im.ui.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.GestureSharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The gesture lock: set in the security settings, asked for when the app comes back from the background. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @After
    public void tearDown() {
        GestureLockUtil.isLocked = false;
        AppFlow.signOut();
    }

    static final List<LockPatternView.Cell> L = Arrays.asList(new LockPatternView.Cell(0, 0), new LockPatternView.Cell(1, 0),
            new LockPatternView.Cell(2, 0), new LockPatternView.Cell(2, 1));
    static final List<LockPatternView.Cell> Z = Arrays.asList(new LockPatternView.Cell(0, 0), new LockPatternView.Cell(0, 1),
            new LockPatternView.Cell(1, 1), new LockPatternView.Cell(2, 2));

    /** 我 → 设置 → 安全中心 → 手势密码 (after the login password check): draw it twice; the settings show it on. */
    static Activity setGesture(String phone) throws Exception {
        Activity main = WalletFlow.meTab(phone);
        AppFlow.clickText(main.findViewById(R.id.me_recycler_view), "设置");
        Activity setting = AppFlow.follow(main);
        AppFlow.tap(setting.findViewById(R.id.setting_security));
        Activity security = AppFlow.follow(setting);
        AppFlow.tap(security.findViewById(R.id.rl_gesturepassword_set));
        // The login password check answers RESULT_OK on the gesture request.
        Intent check = shadowOf(security).getNextStartedActivityForResult().intent;
        shadowOf(security).receiveResult(check, Activity.RESULT_OK, null);
        DrawGestureActivity draw = (DrawGestureActivity) AppFlow.follow(security);
        draw.onPatternDetected(L);
        draw.onPatternDetected(Z);
        assertEquals(draw.getString(R.string.lockpattern_affirm_error), ((TextView) draw.findViewById(R.id.tip2)).getText().toString());
        draw.onPatternDetected(L);
        draw.onPatternDetected(L);
        assertTrue(draw.isFinishing());
        assertTrue(new GestureSharedPreference().isOpenGesturePassword());
        return security;
    }

    @Test
    public void setTheGestureThenUnlockAfterTheBackground() throws Exception {
        Activity security = setGesture("13919000601");
        // Home, a minute away, back: the unlock screen asks for the gesture once the minute passed; a wrong one counts down.
        ActivityController<? extends Activity> controller = StandIn.screen(security);
        controller.userLeaving().pause().stop();
        ShadowLooper.idleMainLooper(59, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(GestureLockUtil.isLocked);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        controller.restart().start().resume();
        UnLockActivity unlock = (UnLockActivity) AppFlow.follow(controller.get());
        unlock.onPatternDetected(Z);
        assertEquals(unlock.getString(R.string.unlock_gesture_wrong, 4), ((TextView) unlock.findViewById(R.id.tip1)).getText().toString());
        unlock.onPatternDetected(L);
        assertTrue(unlock.isFinishing());
        assertFalse(GestureLockUtil.isLocked);
    }

    /** Five wrong gestures end in the sign-in page. */
    @Test
    public void fiveWrongGesturesAskForTheSignIn() throws Exception {
        Activity security = setGesture("13919000602");
        GestureLockUtil.isLocked = true;
        security.startActivity(new Intent(security, UnLockActivity.class));
        UnLockActivity unlock = (UnLockActivity) AppFlow.follow(security);
        for (int i = 0; i < 5; i++) {
            unlock.onPatternDetected(Z);
        }
        assertTrue(AppFlow.follow(unlock) instanceof LoginActivity);
    }
}
