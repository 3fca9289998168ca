/*
 * Screen for setting a gesture password by drawing the same pattern twice. The stage field drives
 * a small state machine: in the first stage a pattern of at least four cells is copied and the
 * stage moves to confirmation. In the second stage a matching pattern is sent to the server, saved
 * through AppBackgroundChecker and returned as RESULT_OK, while a mismatch drops back to the first
 * stage. Forget mode, entered through launchForgetMode, saves a null pattern first, hides the home
 * button and routes back presses to exit().
 */
package com.galrarel.qianbao.im.ui.gesturelock;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DrawGestureActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private TextView hintText;
    private TextView errorText;
    private boolean forgetMode = false;
    LockPatternView lockPatternView;

    /**
     * Holds the first-stage pattern for the second-stage comparison. It is set to null when the
     * first stage restarts or its pattern is cleared, and it is replaced by a fresh copy on each
     * first-stage detection.
     */
    private List<LockPatternView.Cell> pattern = new ArrayList<LockPatternView.Cell>();

    private int stageFirst = 1;
    private int stageSecond = 2;

    private int stage = stageFirst;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, DrawGestureActivity.class));
    }

    public static void launchForgetMode(Context ctx) {
    	AppBackgroundChecker.savePattern(null);
        Intent i = new Intent(ctx, DrawGestureActivity.class);
        i.putExtra("is_forget", true);
        ctx.startActivity(i);
    }

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle(R.string.gesture_password);
		forgetMode = getIntent().getBooleanExtra("is_forget", false);
		if (forgetMode) {// 遗忘手势密码需要重新设置，隐藏返回键
			mActionBar.setDisplayHomeAsUpEnabled(false);
			mActionBar.setHomeButtonEnabled(false);
			mActionBar.setHomeAsUpIndicator(R.drawable.actionbar_up_indicator_fake);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void initViews(Context ctx, View view) {
		this.lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		this.lockPatternView.setOnPatternListener(this);
		this.lockPatternView.clearPattern();
		hintText = (TextView) findViewById(R.id.tip1);
		hintText.setText(R.string.draw_gesture);

		errorText = (TextView) findViewById(R.id.tip2);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_draw_gesture;
	}

	@Override
	public final void onPatternCleared() {

		if (stage == stageFirst) {
			pattern = null;
			hintText.setText(R.string.draw_gesture);
			errorText.setVisibility(View.GONE);
		} else if (stage == stageSecond) {
			hintText.setText(R.string.draw_gesture_second);
			errorText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onPatternDetected(List<LockPatternView.Cell> pattern) {

		// Patterns shorter than four cells are rejected in either stage without changing the
		// stage. A 3-cell stroke during confirmation keeps the first pattern and simply asks
		// again.
		if (pattern.size() < 4) {
			hintText.setText(R.string.input_afresh);
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(R.string.lockpattern_recording_incorrect_too_short);
			this.lockPatternView.clearPattern();
			return;
		}

		if (stage == stageFirst) {
			stage = stageSecond;
			hintText.setText(R.string.draw_gesture_second);
			// Copies the cells into a new list, so the stored first attempt is its own list and
			// not the one passed to this callback.
			this.pattern = new ArrayList<LockPatternView.Cell>();
			this.pattern.addAll(pattern);

			this.lockPatternView.clearPattern();
		} else {
			if (AppBackgroundChecker.isSamePattern(this.pattern, pattern)) {
				// On a match the gesture setting is reported to the server and the pattern is
				// saved before the activity finishes with RESULT_OK.
				getDataFromServerNeedTraceID(1, ServerUrl.URL_GESTURE_PASSWORD, null, QBStringDataModel.class, null, null);
            	AppBackgroundChecker.savePattern(pattern);
				setResult(RESULT_OK);// 成功返回这个值
				finish();
				this.lockPatternView.clearPattern();

			} else {
				this.stage = this.stageFirst;
				this.pattern = null;
				hintText.setText(R.string.input_afresh);
				errorText.setVisibility(View.VISIBLE);
				errorText.setText(R.string.lockpattern_affirm_error);
				this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				// The mismatched pattern stays on screen in Wrong mode for one second before
				// ResetPatternRunnable runs.
				this.lockPatternView.postDelayed(new ResetPatternRunnable(this), 1000);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (forgetMode) {// 遗忘手势密码必须重置才能继续
			exit();
		} else {
			super.onBackPressed();
		}
	}

}
