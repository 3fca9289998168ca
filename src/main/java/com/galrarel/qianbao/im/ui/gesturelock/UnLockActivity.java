/*
 * Asks for the saved gesture before the app can be used again. Each finished stroke from
 * LockPatternView goes to onPatternDetected. A match clears GestureLockUtil.isLocked and closes
 * the page. A miss counts a try, switches the view to the Wrong mode and updates the hint. The
 * fifth miss, or a tap on the forget link, goes to relogin. The try count survives recreation
 * through the saved instance state.
 */
package com.galrarel.qianbao.im.ui.gesturelock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.login.LoginActivity;

import java.util.List;

/**
 * 手势解锁页：画对已保存的手势密码后解锁；连续画错五次需重新登录。
 */
public class UnLockActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private static final int MAX_TRIES = 5;

    LockPatternView lockPatternView;
    private TextView hintText;
    private int tries;

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_gesture;
    }

    @Override
    protected boolean isShowGesturePassword() {
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
        hintText = (TextView) findViewById(R.id.tip1);
        hintText.setText(R.string.unlock_gesture_hint);
        findViewById(R.id.forget_gesture).setOnClickListener(new ForgetClickListener(this));
    }

    @Override
    public void bindListener() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, recreating the activity would reset the count and allow five more tries.
        outState.putInt("tries", tries);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tries = savedInstanceState.getInt("tries", 0);
    }

    @Override
    public void onPatternCleared() {
        hintText.setText(R.string.unlock_gesture_hint);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (AppBackgroundChecker.checkPattern(pattern)) {
            // The flag is cleared before finishing so that BaseActivity does not open this page
            // again when the protected page resumes.
            GestureLockUtil.isLocked = false;
            finish();
            return;
        }
        tries++;
        lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        if (tries >= MAX_TRIES) {
            relogin();
        } else {
            // The hint receives the number of tries left; after the second miss it shows 3.
            hintText.setText(getString(R.string.unlock_gesture_wrong, MAX_TRIES - tries));
        }
    }

    /** 忘记手势密码或画错太多次：重新登录 */
    final void relogin() {
        // Drops the saved pattern and the lock flag before opening login. The "from" extra passes
        // this page's simple class name to LoginActivity.
        AppBackgroundChecker.savePattern(null);
        GestureLockUtil.isLocked = false;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", UnLockActivity.class.getSimpleName());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 锁定时不能返回到被保护的页面
        moveTaskToBack(true);
    }

    static final class ForgetClickListener implements View.OnClickListener {
        private final UnLockActivity activity;

        ForgetClickListener(UnLockActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.relogin();
        }
    }
}
