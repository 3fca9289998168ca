/*
 * Plays a video task through a CCPlayer view and runs a one-second countdown while it plays; when
 * the countdown reaches zero, tapping the bottom layout sends a finish request. A 998 message on
 * the result handler sends the claim request. handleTaskResult turns claim (13) and finish (15)
 * results into a stored taskItem, a new countdown, the next video or a final button label. Each
 * CountdownTask posts the remaining seconds to tickHandler and decrements them; both it and
 * handleTaskResult lock the activity while touching the count. A screen broadcast receiver flags
 * screen-off so onResume restarts the countdown, and onBackPressed always returns the current
 * taskItem and a close flag to the caller.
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasator.player.CCPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.task.DoUserTaskItem;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DoVideoTaskActivity extends BaseActivity implements View.OnClickListener {
    CCPlayer player;
    TextView opeButton;
    TextView ctrlButton;
    private View closeButton;
    private TextView opeImage;
    private LinearLayout bottomLayout;
    String videoUid;
    String videoVid;
    boolean closeWhenFinished = false;
    /**
     * Null until a successful result reaches handleTaskResult, and reset to null when a claim
     * fails; it is returned to the caller as the "data" extra.
     */
    DoUserTaskItem taskItem = null;
    private String userTaskId = "";
    private String taskId = "";
    MyPromptDialog promptDialog;

    /**
     * The live timer; each CountdownTask compares its own timer with this field and skips the tick
     * when they differ, so replacing or nulling it silences older tasks.
     */
    Timer countdownTimer = null;

    /**
     * -1 means no countdown has been loaded yet, and startCountdown ignores negative values; after
     * a successful result it holds the task's video seconds and is floored at 0, and 0 is the
     * state that enables finishing.
     */
    int remainingSeconds = -1;
    /**
     * Set through setNeedSeek; onResume then seeks to playPosition before restarting playback.
     */
    boolean needSeek = false;

    /**
     * Set on screen-off and cleared in onResume, which then restarts the countdown instead of
     * showing the loading view.
     */
    private boolean screenOff = false;

    private ScreenReceiver2 screenReceiver;
    TextView loadingView;
    View progressView;

    /**
     * Saved in onPause and zeroed when the next task video starts.
     */
    int playPosition = 0;

    /**
     * Handles 999 (hide the play controls) and 998 (claim the task); every message first goes
     * through processResult.
     */
    TaskHandler resultHandler = new TaskHandler(this);

    /**
     * Receives one message per countdown tick, whose what is the seconds value before that tick's
     * decrement.
     */
    Handler tickHandler = new DoVideoTaskTimerHandler(this);

    // 供播放器监听器及倒计时处理器调用
    static void restartCountdown(DoVideoTaskActivity activity, int seconds) {
        activity.startCountdown(seconds);
    }

    /**
     * Sizes the progress bar in proportion to playback, e.g. screen width 1080, position 30000,
     * duration 120000 gives 1080*30000/120000 = 270 px; the cast assumes progressView sits in a
     * RelativeLayout.
     */
    static void updateProgress(DoVideoTaskActivity activity, int position, int duration) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.progressView.getLayoutParams();
        layoutParams.width = (int) (DisplayMetricsUtils.getwidth() * position / duration);
        activity.progressView.setLayoutParams(layoutParams);
    }

    /**
     * Enables the bottom layout and sets its label; an empty text leaves the current label.
     */
    static void enableActionButton(DoVideoTaskActivity activity, String text) {
        activity.updateActionButton(true, text);
    }

    // 显示播放控制按钮，3秒后自动隐藏
    static void showControls(DoVideoTaskActivity activity) {
        activity.ctrlButton.setVisibility(View.VISIBLE);
        // The message is obtained before removeMessages, so only a hide that is already queued is
        // cancelled and the 3-second window restarts from the latest call.
        Message msg = activity.resultHandler.obtainMessage(999);
        activity.resultHandler.removeMessages(999);
        activity.resultHandler.sendMessageDelayed(msg, 3000L);
    }

    /**
     * The flag makes the next onResume seek to playPosition and reset the controls; the method
     * always returns true.
     */
    static boolean setNeedSeek(DoVideoTaskActivity activity) {
        activity.needSeek = true;
        return true;
    }

    /**
     * Drops the reference without cancelling the timer; any still-scheduled CountdownTask then
     * sees a mismatch and posts nothing. Always returns null.
     */
    static Timer clearCountdownTimer(DoVideoTaskActivity activity) {
        activity.countdownTimer = null;
        return null;
    }

    static void showClickFinish(DoVideoTaskActivity activity) {
        activity.updateActionButton(true, activity.getString(R.string.click_finish_str));
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initViews(Context context, View contentView) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            Toast.makeText(mContext, "视频任务暂不支持Android 2.3以下系统", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        progressView = findViewById(R.id.progress_v);

        opeButton = (TextView) findViewById(R.id.task_ope_bt);
        player = (CCPlayer) findViewById(R.id.videoview);

        ctrlButton = (TextView) findViewById(R.id.video_ctrl);
        opeImage = (TextView) findViewById(R.id.task_ope_img);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout2);
        bottomLayout.setOnClickListener(this);

        loadingView = (TextView) findViewById(R.id.video_loading);
    }

    @Override
    public void bindListener() {
        ctrlButton.setOnClickListener(this);

        player.setOnTouchListener(new DoVideoTaskTouchListener(this));

        player.setOnErrorListener(new DoVideoTaskMediaErrorListener(this));

        player.setOnPreparedListener(new DoVideoTaskPreparedListener(this));

        player.setOnCompletionListener(new DoVideoTaskCompletionListener(this));
    }

    @Override
    public void initData() {
        screenReceiver = new ScreenReceiver2();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);

        Intent intent = getIntent();
        // These ids can be null if the launcher left them out; they are sent as-is in the claim
        // and finish requests.
        userTaskId = getIntent().getStringExtra("userTaskId");
        taskId = getIntent().getStringExtra("taskId");
        videoUid = intent.getStringExtra("video_uid");
        videoVid = intent.getStringExtra("video_vid");
        if(TextUtils.isEmpty(videoUid)
                || TextUtils.isEmpty(videoVid)){
            Toast.makeText(mContext, "视频任务信息错误", Toast.LENGTH_LONG).show();
            onBackPressed();
            return ;
        }
        // Only loads and plays the video; the countdown starts later, when a claim result arrives.
        player.play(videoUid, videoVid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.do_video_task_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needSeek) {
            player.seekTo(playPosition);
            resetControls();
        }
        player.start();
        player.requestFocus();

        if (!screenOff) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            screenOff = false;
            startCountdown(remainingSeconds);
        }

        // Only a finished countdown enables the bottom layout; -1 or a positive count disables it
        // and keeps its label.
        if (remainingSeconds == 0) {
            updateActionButton(true, getString(R.string.click_finish_str));
        } else {
            updateActionButton(false, null);
        }
    }

    @Override
    protected void onPause() {
        if (player != null)
            playPosition = player.getCurrentPosition();

        pausePlayback(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.video_ctrl:
                if (isPlaying()) {
                    pausePlayback(true);
                } else {
                    resumePlayback();
                }
                break;
            case R.id.close_btn:
                onBackPressed();
                break;
            case R.id.bottom_layout2:
            	// A positive count means the user paused midway, e.g. tapped the "继续任务" label set
            	// by pausePlayback, so this resumes playback rather than finishing.
            	if(remainingSeconds > 0){
            		resumePlayback();
            	}else{
            		if(taskItem == null){
                        onBackPressed();
                    }else if(taskItem.getFinishNum() == taskItem.getTotalNum() || taskItem.isTodayFinished()){
                        closeWhenFinished = true;
                        onBackPressed();
                    }else{
                        showWaitingDialog();

                        HashMap<String, String> argsMap = new HashMap<String, String>();
                        ArrayList<String> tmpAdvertisementUrlList = taskItem.getAdvertisementUrlList();
                        String url = "";
                        // Only the first advertisement URL is sent; a null or empty list sends "".
                        if(tmpAdvertisementUrlList != null && tmpAdvertisementUrlList.size() > 0){
                            url = tmpAdvertisementUrlList.get(0);
                        }
                        argsMap.put("userTaskId", userTaskId);
                        argsMap.put("advertisementUrl", url);

                        FinishUserTaskRequest mRequest = new FinishUserTaskRequest<DoUserTaskItem>(ServerUrl.URL_USER_FINISH_TASK, DoUserTaskItem.class, new DoVideoTaskSuccessListener(DoVideoTaskActivity.this), new DoVideoTaskRetryErrorListener(DoVideoTaskActivity.this));
                        mRequest.addParams(argsMap);
                        executeRequest(mRequest);
                    }
                }
                break;
        }
    }

    @Override
	public void onBackPressed() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        Intent resultData = new Intent();
        resultData.putExtra("data", taskItem);
        resultData.putExtra("isCloseWhenFromDoTask", closeWhenFinished);
        setResult(Activity.RESULT_OK, resultData);
        super.onBackPressed();
    }

	/**
	 * The bottom layout is the tap target for finishing or resuming, so enable controls whether a
	 * tap does anything; null or empty text keeps the current label.
	 */
	private void updateActionButton(boolean enable, String text) {
        if (!TextUtils.isEmpty(text)) {
            opeButton.setText(text);
        }
        bottomLayout.setEnabled(enable);
    }

    /**
     * Negative input does nothing. Otherwise the old timer is cancelled and the new one assigned
     * before CountdownTask is built, because the task captures countdownTimer at construction; the
     * first tick comes after one second, then one every second.
     */
    private void startCountdown(int remaining) {
        if (remaining >= 0) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new Timer();
            countdownTimer.schedule(new CountdownTask(), 1000, 1000);
        }
    }

    /**
     * Leaves the pause icon ready but hidden, and hides the paused overlay.
     */
    public final void resetControls() {
        ctrlButton.setBackgroundResource(R.drawable.video_pause_selector);
        ctrlButton.setVisibility(View.GONE);
        opeImage.setVisibility(View.GONE);
    }

    private boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Playback and the countdown restart only when the player is paused, but the label is updated
     * either way; e.g. 12 seconds left shows finish_task_seconds_str with 12 and keeps the layout
     * disabled.
     */
    final void resumePlayback(){
        if (player != null && !player.isPlaying()) {
            player.start();
            startCountdown(remainingSeconds);
            resetControls();
        }
        if (remainingSeconds > 0) {
            updateActionButton(false, getString(R.string.finish_task_seconds_str,remainingSeconds));
        } else {
            updateActionButton(true, getString(R.string.click_finish_str));
        }
    }

    private void pausePlayback(boolean hint){
        // The timer is cancelled even when nothing is playing, so pausing always freezes
        // remainingSeconds.
        if (countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (isPlaying()){
            // Cancels any pending auto-hide so the control stays visible with the play icon.
            resultHandler.removeMessages(999);
            player.pause();
            ctrlButton.setBackgroundResource(R.drawable.video_play_selector);

            // With a hint the overlay shows and the bottom layout is enabled as "继续任务"; onClick
            // then resumes, because remainingSeconds is still positive.
            if (hint){
                opeImage.setVisibility(View.VISIBLE);
                updateActionButton(true, "继续任务");
            }
        }
    }

    /**
     * Returns 0 without a taskItem, which startCountdown accepts, so the first tick posts 0.
     */
    final int getTaskSeconds(){
        return taskItem != null?taskItem.getVideoSeconds()
                :0;
    }

    /**
     * Starts the activity for a result with request code 1002; the "data" extra is read back in
     * handleTaskResult to copy todayRemain.
     */
    public static void launch(Activity currentActivity, MyTaskDetailItem myTask) {
        Intent intent = new Intent(currentActivity, DoVideoTaskActivity.class);
        intent.putExtra("taskId", myTask.getTaskId());
        intent.putExtra("video_uid", myTask.getCcuid());
        intent.putExtra("video_vid", myTask.getCcvid());
        intent.putExtra("userTaskId", myTask.getUserTaskId());
        intent.putExtra("reward", myTask.getReward());
        intent.putExtra("data", myTask);
        currentActivity.startActivityForResult(intent, 1002);
    }

    // 处理领取任务(13)和完成任务(15)的请求结果
    static void handleTaskResult(DoVideoTaskActivity activity, DoUserTaskItem result, int requestType) {
        // Any successful result replaces taskItem; the requestType only decides what happens next.
        if (result.isSuccess()) {
            activity.taskItem = result.getData();
            if (requestType == 13) {
                // A missing or differently typed "data" extra is caught and printed, and handling
                // continues with the server's todayRemain.
                try {
                    MyTaskDetailItem detailItem = (MyTaskDetailItem) activity.getIntent()
                            .getSerializableExtra("data");
                    activity.taskItem.setTodayRemain(detailItem.getTodayRemain());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestType == 15 && !TextUtils.isEmpty(activity.taskItem.getMessage())) {
                ShowUtils.showToast(activity.taskItem.getMessage());
            }
            int finishNum = activity.taskItem.getFinishNum();
            int totalNum = activity.taskItem.getTotalNum();
            if (requestType == 13) {
                // Overall completion wins over today's state, e.g. finishNum 5 of totalNum 5 shows
                // all_task_finish_str with the layout enabled.
                if (finishNum >= totalNum) {
                    activity.updateActionButton(true, activity.getString(R.string.all_task_finish_str));
                    return;
                }
                if (!activity.taskItem.isTodayFinished()) {
                    // CountdownTask.run locks the same activity, so the reset cannot interleave
                    // with a decrement on the timer thread. E.g. finishNum 2 of 5, not finished
                    // today, videoSeconds 30 gives a 30-second countdown.
                    synchronized (activity) {
                        activity.remainingSeconds = activity.getTaskSeconds();
                        activity.startCountdown(activity.remainingSeconds);
                    }
                    return;
                }
            } else {
                // Any other request type stops here with taskItem stored and the button untouched.
                if (requestType != 15) {
                    return;
                }
                if (finishNum >= totalNum) {
                    activity.updateActionButton(true, activity.getString(R.string.all_task_finish_str));
                    return;
                }
                if (!activity.taskItem.isTodayFinished()) {
                    // 播放下一个视频任务
                    activity.player.pause();
                    activity.player.stop();
                    activity.playPosition = 0;
                    // The new video is used only when both ids are present; otherwise the previous
                    // video plays again.
                    if (!TextUtils.isEmpty(activity.taskItem.getCcuid()) && !TextUtils.isEmpty(activity.taskItem.getCcvid())) {
                        activity.videoUid = activity.taskItem.getCcuid();
                        activity.videoVid = activity.taskItem.getCcvid();
                    }
                    activity.player.play(activity.videoUid, activity.videoVid);
                    activity.player.start();
                    activity.updateActionButton(false, null);
                    synchronized (activity) {
                        activity.remainingSeconds = activity.getTaskSeconds();
                        activity.startCountdown(activity.remainingSeconds);
                    }
                    return;
                }
            }
            // Reached when the task is done for today but not overall.
            activity.updateActionButton(true, activity.getString(R.string.today_task_finished));
        } else {
            if (requestType == 13) {
                activity.taskItem = null;
                ShowUtils.showToast(activity.mContext, result.getMessage());
                activity.onBackPressed();
            } else if (requestType == 15) {
                String message = result.getMessage();
                String text = TextUtils.isEmpty(message) ? activity.getString(R.string.task_failed_please_tryagain)
                        : message;
                ShowUtils.showToast(activity.mContext, text);
                // Re-enables the layout with its label unchanged so the user can tap to send the
                // finish request again.
                activity.updateActionButton(true, null);
            }
        }
    }

    /**
     * Runs on the timer thread and skips its tick once its timer is no longer the current one. It
     * posts the value, then decrements it, floored at 0: starting at 2 it posts 2, 1, 0, 0, …
     * until the timer is cancelled. A negative value is posted but not decremented.
     */
    final class CountdownTask extends TimerTask {
        private final Timer timer = countdownTimer;

        @Override
        public final void run() {
            synchronized (DoVideoTaskActivity.this) {
                if (timer != countdownTimer) {
                    return;
                }
                final Message msg = new Message();
                msg.what = remainingSeconds;
                tickHandler.sendMessage(msg);
                if (remainingSeconds >= 0) {
                    remainingSeconds--;
                    if (remainingSeconds < 0) {
                        remainingSeconds = 0;
                    }
                }
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it strongly
     * reachable; messages that arrive after it is collected are dropped.
     */
    static final class TaskHandler extends Handler {
        private final WeakReference<DoVideoTaskActivity> activityRef;

        TaskHandler(DoVideoTaskActivity activity) {
            this.activityRef = new WeakReference<DoVideoTaskActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            DoVideoTaskActivity activity = activityRef.get();
            if(activity != null){
                activity.processResult(msg.what, msg.arg1, msg.obj);
                switch(msg.what){
                case 999:
                    activity.resetControls();
                    break;
                case 998:
                    // The waiting dialog, a preGetTask location event and the claim request to
                    // URL_USER_DOTASK follow, keyed by the launch ids.
                    activity.sendRequest(13, 1, true);
                    activity.showWaitingDialog();
                    
                    // 上报preGetTask事件
                    HomeUserInfo userInfo = HomeUserInfo.getInstance();
                    RiskManager
                            .getInstance(QianbaoApplication.getAppContext())
                            .reportLocationEvent(userInfo.getLoginedAccount(), userInfo.getUserId(),
                                    userInfo.getTraceId(), "preGetTask");

                    HashMap<String, String> argsMap = new HashMap<String, String>();
                    argsMap.put("userTaskId", activity.userTaskId);
                    argsMap.put("taskId", activity.taskId);
                    DoUserTaskRequest<DoUserTaskItem> mRequest = new DoUserTaskRequest<DoUserTaskItem>(ServerUrl.URL_USER_DOTASK, DoUserTaskItem.class, new DoVideoTaskResponseListener(activity), new DoVideoTaskLoadErrorListener(activity));
                    mRequest.addParams(argsMap);
                    activity.executeRequest(mRequest);
                    break;
                }
            }
        }
    }

    /**
     * Screen-on hides the loading view and pauses the player; screen-off only sets the flag that
     * onResume reads. lastAction keeps the latest broadcast action.
     */
    private final class ScreenReceiver2 extends BroadcastReceiver {
        private String lastAction = null;
        @Override
        public final void onReceive(Context context, final Intent intent) {
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)){
                loadingView.setVisibility(View.GONE);
                if (player != null) {
                    player.pause();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                screenOff = true;
            }
        }

    }
}
