/*
 * Screen that walks the user through a study task. It fetches the study info and turns it into a
 * queue of image, text and video ads, shown one at a time with a per-second countdown. After that
 * it enables submitting, either a yes/no answer or, for the new task type, a plain completion
 * request. The countdown runs on a java.util.Timer whose CountdownTask posts remainingSeconds and
 * totalSeconds to timerHandler, and message 1 is sent to uiHandler once the queue is built. Video
 * playback is paused in onPause and resumed in onResume, coordinated with a screen on/off
 * receiver. Submission starts from onActivityResult with request code 9.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasator.player.CCPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.AD;
import com.galrarel.qianbao.im.model.distribution.DaylyQuestion;
import com.galrarel.qianbao.im.model.distribution.DaylyStudyModel;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.model.distribution.DoUserTaskItem;
import com.galrarel.qianbao.im.model.distribution.ImageAD;
import com.galrarel.qianbao.im.model.distribution.TextAD;
import com.galrarel.qianbao.im.model.distribution.VideoAD;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class OneTimeTaskStudyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = OneTimeTaskStudyActivity.class.getSimpleName();

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("\u65e5\u5e38\u4efb\u52a1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.one_time_task_study;
    }

    DistributionTaskResult taskResult;

    /**
     * Launches the screen for a result. The task travels as a Serializable under the key data, the
     * same key that initViews reads and onSaveInstanceState writes.
     */
    public static void start(Activity activity, DistributionTaskResult task, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, OneTimeTaskStudyActivity.class);
        intent.putExtra("data", task);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews(Context context, View root) {
        // taskResult comes from the launching intent. onRestoreInstanceState may replace it later
        // from the saved bundle.
        taskResult = (DistributionTaskResult) getIntent().getSerializableExtra("data");
        // This screen's own image fetcher with its own cache, used by loadAD for image ads.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        // Registered here and unregistered in onDestroy. A screen-off event sets screenOff, which
        // onResume then uses to restart the countdown.
        screenReceiver = new ScreenReceiver2();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, intentFilter);

        header = (LinearLayout) findViewById(R.id.header);
        questionWrapper = findViewById(R.id.questionWraper);
        questionView = (TextView) findViewById(R.id.question);
        answerGroup = (RadioGroup) findViewById(R.id.answerRadioGroup);

        processText = (TextView) findViewById(R.id.tv_do_huodong_process);
        processBar = (ProgressBar) findViewById(R.id.pb_do_huodong_process);
        taskLayout = (RelativeLayout) findViewById(R.id.rl_do_huodong);
        
        picWrapper = findViewById(R.id.picWraper);
        taskImage = (ImageView) findViewById(R.id.task_img);

        textWrapper = findViewById(R.id.textWraper);
        textAD = (WebView) findViewById(R.id.textAD);
        // Makes the WebView transparent so the text ad's HTML sits over the layout background.
        textAD.setBackgroundColor(0);
        textAD.getBackground().setAlpha(0);

        videoWrapper = findViewById(R.id.videoWraper);
        videoView = (CCPlayer) findViewById(R.id.videoview);

        videoCtrl = (TextView) findViewById(R.id.video_ctrl);
        videoLoading = (TextView) findViewById(R.id.video_loading);

        retryWrapper = findViewById(R.id.retryWraper);
        retryButton = (TextView) findViewById(R.id.retry);

        errorWrapper = findViewById(R.id.errorWraper);
        restartButton = (TextView) findViewById(R.id.restart);

        // The new task type has no question, so the header and question area are hidden, and
        // loadAD later skips the answer group for it.
        if (taskResult.isNewTaskType()) {
            header.setVisibility(View.GONE);
            questionWrapper.setVisibility(View.GONE);
        }

        // The network load starts last, after every view field has been looked up.
        loadStudyInfo(taskResult.getTaskId(), taskResult.getId());
    }

    private LinearLayout header;
    View questionWrapper;
    private TextView questionView;
    RadioGroup answerGroup;

    TextView processText;
    private ProgressBar processBar;
    RelativeLayout taskLayout;
    View picWrapper;
    ImageView taskImage;
    View textWrapper;
    WebView textAD;
    View videoWrapper;
    CCPlayer videoView;
    TextView videoCtrl;
    TextView videoLoading;
    View retryWrapper;
    private TextView retryButton;
    View errorWrapper;
    private TextView restartButton;

    private DoUserTaskItem taskItem = null;
    private int retryCount = 0;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState -----------------");
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the task back from the same data key that onSaveInstanceState writes, so a
        // recreated activity still has it.
        taskResult = (DistributionTaskResult) savedInstanceState.getSerializable("data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState -----------------");
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", taskResult);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Request code 9 with RESULT_OK submits the task, and both branches show the waiting
        // dialog first.
        if (9 == arg0 && Activity.RESULT_OK == arg1) {
            /**
             * 提交任务
             */
            final HashMap<String, String> mParams = new HashMap<String, String>();

            Log.d(TAG, "mParams : " + taskResult);

            // The new task type sends only the id to the verified-session endpoint. Other types
            // send the trace id, id, problem id and the chosen answer.
            if (taskResult.isNewTaskType()) {
                showWaitingDialog();
                mParams.put("id", taskResult.getId());
                getDataFromServerVerifySession(1, "https://api.example/agent/api/v35/doAdvTask", mParams,
                        QBDataModel.class, new TaskStatusResponseListener(this), new StudyFailListener(this));
            } else {

                // The answer is 1 only when the yes option is checked. With no selection,
                // getCheckedRadioButtonId returns -1, so the answer is 0.
                boolean isAgree = (R.id.yesOption == answerGroup.getCheckedRadioButtonId());
                boolean answer = (isAgree);
                showWaitingDialog();
                String url = ServerUrl.URL_DO_STUDY_TASK;

                mParams.put("traceId",HomeUserInfo.getInstance().getTraceId());
                mParams.put("id",taskResult.getId());
                // Requires studyModel and its problem to be non-null at this point.
                mParams.put("problemId",studyModel.getAgentProblem().getId());
                mParams.put("answer",answer ? "1" : "0" );

               getDataFromServer(1, url, mParams, QBDataModel.class,
                        new StudyResponseListener(this), new StudyErrorMessageListener(this));
            }


        } else if (Activity.RESULT_CANCELED == arg1 && 10002 == arg0) {
            // Request 10002 coming back cancelled finishes this screen with RESULT_CANCELED and
            // isFinished set to true.
            Intent intent = new Intent();
            intent.putExtra("isFinished", true);
            this.setResult(RESULT_CANCELED, intent);
            finish();
        } else if (Activity.RESULT_OK == arg1) {
            // Any other request code returning RESULT_OK also finishes the screen, passing
            // RESULT_OK back with isFinished set to true.
            Intent intent = new Intent();
            intent.putExtra("isFinished", true);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The max is set before the progress, so the progress is checked against the new total rather
     * than the old one.
     */
    void updateProgress(int process, int total) {
        processBar.setMax(total);
        processBar.setProgress(process);
    }

    MyPromptDialog promptDialog;

    DaylyStudyModel studyModel;
    AD currentAd;


    @Override
    protected void onResume() {
        super.onResume();
        // Only video ads are handled here. The video seeks back to savedPosition when seekPending
        // is set, then playback restarts. Afterwards the screen shows the loading label, or, after
        // a screen-off, restarts the countdown from remainingSeconds.
        if (currentAd != null  && currentAd instanceof VideoAD) {
            if (seekPending) {
                videoView.seekTo(savedPosition);
                showPauseState();
            }
            videoView.start();
            videoView.requestFocus();
            // screenOff is set by the receiver and cleared here, so the countdown restart happens
            // once per screen-off.
            if (!screenOff) {
                videoLoading.setVisibility(View.VISIBLE);
            } else {
                screenOff = false;
                startCountdown(remainingSeconds);
            }
        }
    }

    /**
     * A value of -1 means no ad has set a count yet. startCountdown ignores negative values, so no
     * timer runs until an ad sets these.
     */
    int remainingSeconds = -1;
    int totalSeconds = -1;
    boolean seekPending = false;

    private ScreenReceiver2 screenReceiver;
    private boolean screenOff = false;
    private int savedPosition = 0;

    @Override
    protected void onPause() {
        // Saves the playback position before pausing, so onResume can seek back to it.
        if (currentAd != null  && currentAd instanceof VideoAD) {
            if (videoView != null) {
                savedPosition = videoView.getCurrentPosition();
            }
            pauseVideo();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer and drops queued countdown messages, so no tick reaches the handler
        // after the views are gone.
        unregisterReceiver(screenReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Holds the ads in display order. bindStudyModel fills it.
     */
    Queue<AD> adQueue = new LinkedBlockingQueue<AD>();
    Handler uiHandler = new StudyAdHandler(this);
    /**
     * Created up front. pauseVideo cancels it and sets it to null, and startCountdown replaces it,
     * so it can be null between ads.
     */
    Timer timer = new Timer();
    Handler timerHandler = new CountdownHandler(this);

    @Override
    public void bindListener() {
        answerGroup.setOnCheckedChangeListener(new StudyCheckedListener(this));
        processText.setOnClickListener(new SubmitClickListener(this));
        videoCtrl.setOnClickListener(this);
        videoView.setOnTouchListener(new ScreenTouchListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        retryButton.setOnClickListener(new RetryStudyClickListener(this));
        restartButton.setOnClickListener(new TaskDetailClickListener(this));
    }

    /**
     * Hides every content area, including retry, and shows the error panel. The message replaces
     * the error tips text only when it is non-empty.
     */
    void showError(String message) {
        questionWrapper.setVisibility(View.GONE);
        answerGroup.setVisibility(View.GONE);
        taskLayout.setVisibility(View.GONE);
        picWrapper.setVisibility(View.GONE);
        textWrapper.setVisibility(View.GONE);
        videoWrapper.setVisibility(View.GONE);
        retryWrapper.setVisibility(View.GONE);
        errorWrapper.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) errorWrapper.findViewById(R.id.error_tips)).setText(message);
        }
    }

    void showVideoCtrl() {
        videoCtrl.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the ads from the same studyModel. bindStudyModel appends to adQueue and clears it
     * only for ad-video tasks.
     */
    void retryStudy() {
        answerGroup.setVisibility(View.GONE);
        retryWrapper.setVisibility(View.GONE);
        bindStudyModel(studyModel);
    }

    /**
     * Shows the given ad; a null ad means all ads are done and the task can be submitted.
     */
    void loadAD(AD ad) {
        if (ad == null) {
            // Old-type tasks show a cleared answer group and the retry area and hide every ad
            // area. New-type tasks leave the last ad in place and only enable submit.
            if (!taskResult.isNewTaskType()) {
                answerGroup.setVisibility(View.VISIBLE);
                answerGroup.clearCheck();
                picWrapper.setVisibility(View.GONE);
                textWrapper.setVisibility(View.GONE);
                videoWrapper.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.VISIBLE);
            }
            processText.setEnabled(true);
            processText.setText("\u63d0\u4ea4");
            // Stops the timer and any playback, so nothing keeps counting after the queue ends.
            pauseVideo();
        } else {
            // Submit stays disabled while an ad is on screen. pauseVideo then cancels the previous
            // ad's timer before this ad starts its own.
            processText.setEnabled(false);
            pauseVideo();
            if (ad instanceof ImageAD) {
                ImageAD imageAd = (ImageAD) ad;
                picWrapper.setVisibility(View.VISIBLE);
                textWrapper.setVisibility(View.GONE);
                videoWrapper.setVisibility(View.GONE);
                errorWrapper.setVisibility(View.GONE);
                mImageFetcher.loadImage(imageAd.getUrl(), taskImage, null, new ImageLoadListener(this));
                // Both counters start from the ad's duration. totalSeconds stays fixed and is sent
                // with every tick, while remainingSeconds counts down.
                totalSeconds = ad.getDuration();
                remainingSeconds = ad.getDuration();
                startCountdown(ad.getDuration());
            }
            if (ad instanceof TextAD) {
                TextAD textAd = (TextAD) ad;
                picWrapper.setVisibility(View.GONE);
                textWrapper.setVisibility(View.VISIBLE);
                videoWrapper.setVisibility(View.GONE);
                errorWrapper.setVisibility(View.GONE);
                textAD.loadDataWithBaseURL(null, textAd.getData(), "text/html", "utf-8", null);
                totalSeconds = ad.getDuration();
                remainingSeconds = ad.getDuration();
                startCountdown(ad.getDuration());
            }
            if (ad instanceof VideoAD) {
                // No countdown is started in this branch. remainingSeconds is set so that
                // resumeVideo, or onResume after a screen-off, can start it.
                totalSeconds = ad.getDuration();
                VideoAD videoAd = (VideoAD) ad;
                picWrapper.setVisibility(View.GONE);
                textWrapper.setVisibility(View.GONE);
                videoWrapper.setVisibility(View.VISIBLE);
                errorWrapper.setVisibility(View.GONE);
                // The button label shows the full video duration, and the bar restarts at 0 of
                // that duration.
                processText.setText(getString(R.string.finish_task_seconds_str,
                        Integer.valueOf(videoAd.getDuration())));
                updateProgress(0, videoAd.getDuration());
                videoView.play(videoAd.getCcuid(), videoAd.getCcvid());
                videoView.start();
                remainingSeconds = videoAd.getDuration();
            }
        }
    }

    void bindStudyModel(DaylyStudyModel studyModel) {
        // campaignUrl holds one or more comma-separated image URLs. Two values joined by a comma
        // give two entries, and an empty value leaves adImgs null.
        String data = studyModel.getCampaignUrl();
        String[] adImgs = null;
        if (!TextUtils.isEmpty(data) && data.contains(",")) {
            adImgs = data.split(",");
        } else if (!TextUtils.isEmpty(data)) {
            adImgs = new String[] { data };
        }

        // Static-ad tasks build exactly dayFinish image ads and skip the text, video and question
        // steps.
        DistributionType newTaskType = DistributionType.fromCode(taskResult.getNewTaskType());
        if (newTaskType.isStaticAd()) {
            Random random = new Random();
            final int len = studyModel.getDayFinish();
            if (len > 0) {
                // Once the images run out, the remaining slots reuse random ones
                for (int i = 0; i < len; i++) {
                    // Needs at least one URL whenever dayFinish is positive. For example, with 2
                    // URLs and dayFinish 4, slots 0 and 1 use them in order and slots 2 and 3 each
                    // pick one of the two at random.
                    String imgUrl  = i < adImgs.length ? adImgs[i] : adImgs[random.nextInt(adImgs.length)];
                    ImageAD ad = new ImageAD();
                    ad.setUrl(imgUrl);
                    ad.setDuration(studyModel.getStudySecond());
                    adQueue.add(ad);
                }
            }
            // Sent even when nothing was queued, for example when dayFinish is 0.
            uiHandler.sendEmptyMessage(1);
            return;
        } else {
            // For other types, ads are queued as the images in order, then the text description,
            // then the video.
            if (adImgs != null && adImgs.length > 0) {
                for (String imgUrl : adImgs) {
                    ImageAD ad = new ImageAD();
                    ad.setUrl(imgUrl);
                    ad.setDuration(studyModel.getStudySecond());
                    adQueue.add(ad);
                }
            }

            final String adDesc = studyModel.getTaskDesc();
            if (!TextUtils.isEmpty(adDesc)) {
                TextAD ad = new TextAD();
                ad.setData(adDesc);
                ad.setDuration(studyModel.getStudySecond());
                adQueue.add(ad);
            }

            // Ad-video tasks discard the image and text ads just queued, so only the video can
            // remain.
            if (newTaskType.isAdVideo()) {
                adQueue.clear();
            }

            final String uuid = studyModel.getCcuid();
            final String vid = studyModel.getVideoId();
            // A video is queued only when both ids are present. Its duration comes from
            // videoSecond, not studySecond.
            if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(vid)) {
                VideoAD ad = new VideoAD();
                ad.setCcvid(vid);
                ad.setCcuid(uuid);
                ad.setDuration(studyModel.getVideoSecond());
                adQueue.add(ad);
            }

            if (newTaskType.isAdVideo()) {
                uiHandler.sendEmptyMessage(1);
            } else {
                DaylyQuestion question = studyModel.getAgentProblem();
                // Non-video tasks need a question. Without one the screen closes instead of
                // showing any ad.
                if (question == null) {
                    finish();
                } else {
                    questionView.setText(question.getProblem());
                    questionWrapper.setVisibility(View.VISIBLE);
                    uiHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    /**
     * Shows the waiting dialog, then requests the study info by task id and user-task id. Parsing
     * into DaylyStudyModel and what follows belong to the two listener classes.
     */
    final void loadStudyInfo(String taskId, String taskUserId) {
        showWaitingDialog();
        final String url = ServerUrl.URL_DAYLY_STUDY_INFO;
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("taskId",taskId);
        mParams.put("id",taskUserId);
        getDataFromServer(0, url, mParams, DaylyStudyModel.class,
                new DaylyStudyResponseListener(this), new StudyErrorToastListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Toggles the video: it pauses if playing, otherwise it resumes playback together with the
        // countdown.
        if (v.getId() == R.id.video_ctrl) {
            if (isVideoPlaying()) {
                pauseVideo();
            } else {
                resumeVideo();
            }
        }

    }

    private boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Restarting playback also restarts the countdown from remainingSeconds, so a paused video
     * resumes counting where it stopped.
     */
    final void resumeVideo() {
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
            startCountdown(remainingSeconds);
            showPauseState();
        }
    }

    final void pauseVideo() {
        // The timer is cancelled for every ad type, so this also stops image and text countdowns.
        // A cancelled Timer cannot schedule again, which is why the field is cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (isVideoPlaying()) {
            videoView.pause();
            videoCtrl.setBackgroundResource(R.drawable.video_play_selector);
        }
    }

    public final void showPauseState() {
        // Shows the pause icon and hides the control. showVideoCtrl makes it visible again.
        videoCtrl.setBackgroundResource(R.drawable.video_pause_selector);
        videoCtrl.setVisibility(View.GONE);
    }

    void startCountdown(int seconds) {
        // Negative seconds start nothing. A new Timer is built each time because a cancelled one
        // cannot be rescheduled, and its first tick comes one second after scheduling.
        if(seconds>=0){
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new CountdownTask(), 1000,1000);
        }
    }

    /**
     * Runs on the timer thread, so it only packs the counts into a Message and leaves UI work to
     * timerHandler. The message's what field carries remainingSeconds and arg1 carries
     * totalSeconds.
     */
    final class CountdownTask extends TimerTask {
        @Override
        public final void run() {
            Message message = new Message();
            message.what = remainingSeconds;
            message.arg1 = totalSeconds;
            timerHandler.sendMessage(message);
            // The value is sent before it is decremented and is floored at 0. A 3-second ad
            // therefore reports 3, 2, 1, 0, 0 and so on until the timer is cancelled.
            if (remainingSeconds >= 0) {
                remainingSeconds--;
                if (remainingSeconds < 0) {
                    remainingSeconds = 0;
                }
            }
        }
    }

    /**
     * An inner class, so it can reach the activity's views and screenOff flag directly.
     */
    private final class ScreenReceiver2 extends BroadcastReceiver {
        private String action = null;

        private ScreenReceiver2() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Screen-on hides the loading label and pauses the video. Screen-off only records the
            // event, which onResume reads.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                videoLoading.setVisibility(View.GONE);
                if (OneTimeTaskStudyActivity.this.videoView != null) {
                    OneTimeTaskStudyActivity.this.videoView.pause();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOff = true;
            }
        }
    }
}
