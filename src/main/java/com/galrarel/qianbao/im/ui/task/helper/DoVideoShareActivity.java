/*
 * Plays a task video and keeps the finish action locked behind a per-second countdown. initViews
 * loads the user activity from the server, and static helpers expose state changes such as
 * starting the countdown, updating the bottom button or marking the video prepared. Each
 * DoVideoCountdownTask tick posts remainingSeconds to countdownHandler and decrements it, while
 * pausing, leaving the screen and screen-off events cancel or restart the timer. Once the count
 * reaches zero, tapping the bottom area opens VerifyPuzzleActivity, and a RESULT_OK result for
 * request code 9 sends the finish request. startCountdown, onShareFinished and the tick body all
 * lock on the activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasator.player.CCPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.huodong.HuoDongShare;
import com.galrarel.qianbao.im.model.huodong.ShareVideoItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频做任务
 */
public class DoVideoShareActivity extends BaseActivity implements
		OnClickListener {
	 
	CCPlayer videoPlayer;
	TextView taskOperateButton,videoControlButton;
	private TextView taskOperateImage;
	TextView videoLoadingView;
	private LinearLayout bottomLayout;
	String videoId,videoUserId;
	MyPromptDialog promptDialog;
	View progressView;
 	boolean closedFromDoTask = false;
 	private String userTaskId = "";
 	private String taskId = "";
	 
 	private ScreenReceiver2 screenReceiver;
	/**
	 * The running countdown timer, or null when none runs. It is replaced by startCountdown and
	 * cleared on pause and on back.
	 */
	Timer countdownTimer = null;
	/**
	 * Seconds left before finishing is allowed. It starts at -1, which startCountdown ignores and
	 * which onResume treats as not finished. Ticks never take it below 0.
	 */
	int remainingSeconds = -1;
	/**
	 * Once true, onResume seeks back to playbackPosition and hides the controls.
	 */
	boolean videoPrepared = false;
	/**
	 * Set on screen-off. The next onResume clears it and restarts the countdown instead of showing
	 * the loading view.
	 */
	private boolean screenLocked = false;
	/**
	 * Saved in onPause and restored in onResume.
	 */
	private int playbackPosition = 0;
	
	private View closeButton;
	private String userActivityId;
	/**
	 * Supplies the finish count, the total count and the video length. While it is null, tapping
	 * the unlocked bottom area only closes the screen.
	 */
	ShareVideoItem shareVideoItem;

	/**
	 * Delegates to startCountdown, so a negative value starts nothing.
	 */
	static void beginCountdown(DoVideoShareActivity activity, int seconds) {
		activity.startCountdown(seconds);
	}

	/**
	 * Scales the bar with the screen width, for example 720 × 3 / 12 = 180. total must be
	 * non-zero.
	 */
	static void updateProgressWidth(DoVideoShareActivity activity, int progress, int total) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.progressView.getLayoutParams();
		layoutParams.width = (int) (DisplayMetricsUtils.getwidth() * progress / total);
		activity.progressView.setLayoutParams(layoutParams);
	}

	/**
	 * Enables the bottom area. Null or empty text keeps the current label.
	 */
	static void enableButtonWithText(DoVideoShareActivity activity, String text) {
		activity.updateButton(true, text);
	}

	static boolean markScreenLocked(DoVideoShareActivity activity) {
		activity.screenLocked = true;
		return true;
	}

	/**
	 * When all rounds are finished, the label becomes the all-finished text. Otherwise the
	 * countdown restarts from the video length, under the activity lock it shares with
	 * startCountdown and the ticks.
	 */
	static void onShareFinished(DoVideoShareActivity activity) {
		if (activity.shareVideoItem.getFinishNum() >= activity.shareVideoItem.getTotalNum()) {
			activity.updateButton(true, activity.getString(R.string.all_task_finish_str));
		} else {
			synchronized (activity) {
				activity.remainingSeconds = activity.shareVideoItem != null ? activity.shareVideoItem.getVideoSeconds() : 0;
				activity.startCountdown(activity.remainingSeconds);
			}
		}
	}

	// 显示播放控制按钮，3秒后自动隐藏
	static void showControlsTemporarily(DoVideoShareActivity activity) {
		activity.videoControlButton.setVisibility(View.VISIBLE);
		// The message is obtained before older 999 messages are removed. removeMessages clears
		// only queued messages, so this one survives and each call restarts the 3-second hide
		// window.
		Message message = activity.resultHandler.obtainMessage(999);
		activity.resultHandler.removeMessages(999);
		activity.resultHandler.sendMessageDelayed(message, 3000L);
	}

	static boolean markVideoPrepared(DoVideoShareActivity activity) {
		activity.videoPrepared = true;
		return true;
	}

	/**
	 * Drops the timer reference without cancelling the timer, and returns the stored value, null.
	 */
	static Timer clearCountdownTimer(DoVideoShareActivity activity) {
		activity.countdownTimer = null;
		return null;
	}

	/**
	 * A count of 0 is the value at which onResume and resumePlayback show the click-to-finish
	 * label.
	 */
	static int resetRemainingSeconds(DoVideoShareActivity activity) {
		activity.remainingSeconds = 0;
		return 0;
	}

	static void showClickFinish(DoVideoShareActivity activity) {
		activity.updateButton(true, activity.getString(R.string.click_finish_str));
	}
	
	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public void initViews(Context context, View v) {
		// Below API 9 the task is refused with a toast, and the screen closes before any view is
		// bound.
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.GINGERBREAD) {
			Toast.makeText(mContext, "视频任务暂不支持Android 2.3以下系统", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		this.closeButton = findViewById(R.id.close_btn);
		this.closeButton.setOnClickListener(this);
		this.progressView = findViewById(R.id.progress_v);
		this.taskOperateButton = (TextView) findViewById(R.id.task_ope_bt);
		this.videoPlayer = (CCPlayer) findViewById(R.id.videoview);
		this.videoControlButton = (TextView) findViewById(R.id.video_ctrl);
		this.taskOperateImage = (TextView) findViewById(R.id.task_ope_img);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout2);
		bottomLayout.setOnClickListener(this);
		videoLoadingView = (TextView) findViewById(R.id.video_loading);
		
		userActivityId = getIntent().getStringExtra("userActivityId");
		showWaitingDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userActivityId", userActivityId);
		// Loads the user activity by userActivityId. Success goes to the response listener and
		// failure to errorListener.
		getDataFromServer(1, "https://mtask.example/v34/userAc/doUserActivity", params, ShareVideoItem.class, 
				new DoVideoShareResponseListener(this), errorListener);
	}
	
	@Override
	public void bindListener() {
		this.videoControlButton.setOnClickListener(this);
		this.videoPlayer.setOnTouchListener(new DoVideoShareTouchListener(this));

		this.videoPlayer.setOnErrorListener(new DoVideoShareMediaErrorListener(this));
		this.videoPlayer.setOnPreparedListener(new DoVideoSharePreparedListener(this));
		this.videoPlayer.setOnCompletionListener(new DoVideoShareCompletionListener(this));
	}
	
	@Override
	public void initData() {
	        // Registered here and unregistered in onDestroy. Its screen-off flag changes what the
	        // next onResume does.
	        this.screenReceiver = new ScreenReceiver2();
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("android.intent.action.SCREEN_ON");
	        intentFilter.addAction("android.intent.action.SCREEN_OFF");
	        registerReceiver(this.screenReceiver, intentFilter);

	        userTaskId = getIntent().getStringExtra("userTaskId");
	        taskId = getIntent().getStringExtra("taskId");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.do_video_task_activity;
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		// After preparation, the saved position is applied and the controls are hidden.
		if (videoPrepared) {
			this.videoPlayer.seekTo(playbackPosition);
			hideControls();
		}
		this.videoPlayer.start();
		this.videoPlayer.requestFocus();

		// A normal resume shows the loading view. A resume after screen-off instead restarts the
		// countdown from the seconds left.
		if (!this.screenLocked)
			videoLoadingView.setVisibility(View.VISIBLE);
		else {
			screenLocked = false;
			startCountdown(remainingSeconds);
		}

		// Only an exact 0 enables finishing. The initial -1 and any positive count leave the
		// bottom area disabled with its current text.
		if (remainingSeconds == 0)
			updateButton(true, getString(R.string.click_finish_str));
		else
			updateButton(false, null);
	}

	@Override
	protected void onPause() {
		if (videoPlayer != null)
			playbackPosition = videoPlayer.getCurrentPosition();
		pausePlayback(false);

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(this.screenReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		
		case R.id.close_btn:
			onBackPressed();
			break;
		
		case R.id.bottom_layout2:
			// While seconds remain, the tap resumes the video. Once the count is over, it closes
			// the screen or asks for the puzzle check.
			if(remainingSeconds>0) {
				resumePlayback();
			} else {
				if (shareVideoItem == null) {
					onBackPressed();
				} else if (this.shareVideoItem.getFinishNum()== this.shareVideoItem.getTotalNum()){
					closedFromDoTask = true;
					onBackPressed();
				} else {
					// The finish request is sent later, from onActivityResult.
					VerifyPuzzleActivity.start(this);
				} 
			}
			break;
			
		case R.id.video_ctrl:
			// Toggles between playing and a user pause that shows the overlay.
			if (isVideoPlaying())
				pausePlayback(true);
			else
				resumePlayback();
			break;
		 
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Stops the ticks so no countdown messages follow the close.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		Intent intent = new Intent();
		// Only the close flag is returned, with no item data.
		intent.putExtra("isCloseWhenFromDoTask", this.closedFromDoTask);

		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * enabled applies to the bottom layout, not to the text view. A disabled view gets no click
	 * callbacks, so the bottom action waits until it is enabled.
	 */
	final void updateButton(boolean enabled, String text) {
		if (!TextUtils.isEmpty(text))
			this.taskOperateButton.setText(text);
		bottomLayout.setEnabled(enabled);
	}

	/**
	 * A negative count starts nothing. A count of 0 starts a timer whose ticks keep posting 0.
	 */
	private synchronized void startCountdown(int seconds) {		
		if (seconds >= 0) {
			if (this.countdownTimer != null)
				this.countdownTimer.cancel();
			this.countdownTimer = new Timer();
			// The task is built after countdownTimer is replaced, so it captures the new timer as
			// its owner.
			this.countdownTimer.schedule(new DoVideoCountdownTask(), 1000L, 1000L);
		}
	}

	public final void hideControls() {
		this.videoControlButton.setBackgroundResource(R.drawable.video_pause_selector);
		this.videoControlButton.setVisibility(View.GONE);
		this.taskOperateImage.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only a RESULT_OK (-1) result for code 9 sends the finish request for this user activity.
		case 9:
			if (resultCode == -1) {
				showWaitingDialog();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("userActivityId", userActivityId);
				getDataFromServer(1, "https://mtask.example/v34/userAc/finishUserActivity", params, HuoDongShare.class, 
						new DoVideoShareSuccessListener(this), new DoVideoShareLoadErrorListener(this));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * False when no player exists.
	 */
	private boolean isVideoPlaying() {
		return (this.videoPlayer != null && this.videoPlayer.isPlaying());
	}

	final void resumePlayback() {
		// Only a stopped video is started again with a fresh countdown. A playing one keeps its
		// running timer.
		if ((this.videoPlayer != null) && (!this.videoPlayer.isPlaying())) {
			this.videoPlayer.start();
			startCountdown(this.remainingSeconds);
			hideControls();
		}
		// With 12 seconds left, the bottom area is disabled and shows the formatted seconds text.
		// At 0 or below it is enabled with the click-to-finish text.
		if (this.remainingSeconds > 0)
			updateButton(false, getString(R.string.finish_task_seconds_str,new Object[] { Integer.valueOf(this.remainingSeconds) }));
		else
			updateButton(true, getString(R.string.click_finish_str));
	}

	/**
	 * The countdown is always stopped. pauseCountdown only decides whether the paused overlay and
	 * an enabled continue label appear, which a tap on the control asks for and onPause does not.
	 */
	private void pausePlayback(boolean pauseCountdown) {
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
		if (isVideoPlaying()) {
			// Drops a pending auto-hide so the play icon stays visible while paused.
			this.resultHandler.removeMessages(999);
			this.videoPlayer.pause();
			this.videoControlButton.setBackgroundResource(R.drawable.video_play_selector);
			if (pauseCountdown) {
				this.taskOperateImage.setVisibility(View.VISIBLE);
				updateButton(true, "继续任务");
			}
		}
	}

	public static void launch(Activity activity, String userActivityId, String taskId, String userTaskId) {
		Intent intent = new Intent(activity, DoVideoShareActivity.class);
		intent.putExtra("userActivityId", userActivityId);
		intent.putExtra("taskId", taskId);
		intent.putExtra("userTaskId", userTaskId);
		// Request code 1002 identifies this screen's result to the caller.
		activity.startActivityForResult(intent, 1002);
	}
	
	/**
	 * Holds the activity weakly, so a message that arrives after the activity is gone is ignored.
	 * Every message goes to processResult first; then 998 runs onShareFinished and 999 hides the
	 * controls.
	 */
	static final class ResultHandler2 extends Handler {
		private final WeakReference<DoVideoShareActivity> activityRef;

		ResultHandler2(DoVideoShareActivity activity) {
			this.activityRef = new WeakReference<DoVideoShareActivity>(activity);
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			DoVideoShareActivity activity = this.activityRef.get();
			if (activity != null) {
				activity.processResult(msg.what, msg.arg1, msg.obj);
				switch (msg.what) {
				case 998:
					onShareFinished(activity);
					break;
				case 999:
					activity.hideControls();
					return;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Screen-on hides the loading view and pauses the player without touching the countdown.
	 * Screen-off only sets screenLocked for the next onResume.
	 */
	private final class ScreenReceiver2 extends BroadcastReceiver {
		private String action = null;

		private ScreenReceiver2() {}

		@Override
		public final void onReceive(Context context, Intent intent) {
			this.action = intent.getAction();
			if ("android.intent.action.SCREEN_ON".equals(this.action)) { // 开屏
				videoLoadingView.setVisibility(View.GONE);
 				if (videoPlayer != null) {
					videoPlayer.pause();
				}
			} else if ("android.intent.action.SCREEN_OFF".equals(this.action)) { // 锁屏
				screenLocked = true;
			}
		}
	}
	
	/**
	 * Field initializers run in textual order before the constructor body, so this is set before
	 * any lifecycle method runs.
	 */
	ResultHandler2 resultHandler = new ResultHandler2(this);  // 视频主界面的handler
	
	final class DoVideoCountdownTask extends TimerTask {
		/**
		 * Captured when the task is built. startCountdown assigns its new timer first, so this is
		 * the timer that schedules the task.
		 */
		private final Timer ownerTimer = countdownTimer;
		 
		@Override
		public final void run() {
			synchronized (DoVideoShareActivity.this) {
				// A tick from a timer that has been replaced by a newer countdown does nothing.
				if (countdownTimer != null && countdownTimer != ownerTimer)
					return;
				Message msg = new Message();
				// Posts the count before decrementing it. Starting at 3, the handler sees 3, 2, 1
				// and then 0 on every later tick, because the count is clamped at 0 rather than
				// stopped.
				msg.what = remainingSeconds;
				countdownHandler.sendMessage(msg);
				if (remainingSeconds >= 0) {
					remainingSeconds--;
					if (remainingSeconds < 0)
						remainingSeconds = 0;
				}
			}
		}
	}
	/**
	 * Receives every tick value and is constructed with this activity.
	 */
	Handler countdownHandler = new DoVideoShareTimerHandler(this); // 倒计时的handler
	
	/**
	 * Handles failure of the initial doUserActivity request.
	 */
	private com.android.volley.Response.ErrorListener errorListener = new DoVideoShareErrorListener(this);
}
