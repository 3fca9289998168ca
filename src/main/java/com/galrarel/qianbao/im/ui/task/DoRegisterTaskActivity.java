/*
 * Shows the new-user registration task. On creation it loads the task detail from the server
 * behind a waiting dialog. A tap on the operation button either submits the task or, once the task
 * is marked finished, opens the success screen with the reward. Server replies return through
 * listener objects that are given this activity. Leaving by back or the close button cancels the
 * timer and returns two flags to the caller that started it for a result.
 */
package com.galrarel.qianbao.im.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Window;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.model.task.RegisterTaskItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DoRegisterTaskActivity extends BaseActivity implements View.OnClickListener {
    private View closeButton;
    private RecyclingImageView taskImage = null;
    Context context;
    /**
     * Returned to the caller in the result intent; nothing in this class sets it to true.
     */
    boolean isCloseWhenFromDoTask = false;
    /**
     * Set only through setNewUserTaskFinished, and it switches the operation button from
     * submitting to opening the success screen.
     */
    boolean isNewUserTaskFinished = false;
    RegisterTaskItem registerTaskItem = new RegisterTaskItem();
    /**
     * Receives the countdown values posted by CountdownTask, one Message per tick with the value
     * in what.
     */
    Handler shutdownHandler = new CountdownHandler(this);
    TextView description;
    TextView taskOpeButton;
    View progressBar;
    /**
     * Cancelled in both onBackPressed and onDestroy; cancelling twice is harmless, because later
     * Timer.cancel calls have no effect.
     */
    Timer timer = new Timer();

    // Scales the progress bar to current/total of the screen width.
    static void setProgressWidth(DoRegisterTaskActivity activity, int current, int total) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.progressBar.getLayoutParams();
        // Multiplying before dividing keeps precision: a width of 1080 with current 3 and total 10
        // gives 3240 / 10 = 324 pixels; total must not be zero.
        layoutParams.width = (int) (DisplayMetricsUtils.getwidth() * current / total);
        activity.progressBar.setLayoutParams(layoutParams);
    }

    /**
     * Always returns true, so a caller can use the call directly as a boolean result.
     */
    static boolean setNewUserTaskFinished(DoRegisterTaskActivity activity) {
        activity.isNewUserTaskFinished = true;
        return true;
    }

    public static void start(Activity activity, MyTaskDetailItem item) {
        Intent intent = new Intent(activity, DoRegisterTaskActivity.class);
        intent.putExtra("data", item);
        // Request code 1002 marks the result that onBackPressed sends back with the two task
        // flags.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    public void bindListener() {
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.do_task_activity;
    }

    @Override
    public void initData() {
        // The image fetcher and its cache are set up before the request so the loaded task can use
        // them.
        this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        this.mImageFetcher.addImageCache(this);
        this.description = (TextView) findViewById(R.id.description_tv);
        showWaitingDialog();
        // The waiting dialog shown just above is left to the response and error listeners, which
        // both receive this activity.
        getDataFromServer(1, ServerUrl.URL_REGISTERTASKDETAIL, null, RegisterTaskItem.class, new DoRegisterTaskResponseListener(this), new DoRegisterTaskErrorListener(this));
    }

    @Override
    public void initViews(Context context, View view) {
        this.context = context;
        this.closeButton = findViewById(R.id.close_btn);
        this.closeButton.setOnClickListener(this);
        this.taskImage = ((RecyclingImageView) findViewById(R.id.task_img));
        this.progressBar = findViewById(R.id.progress_v);
        this.taskOpeButton = ((TextView) findViewById(R.id.task_ope_bt));
        this.taskOpeButton.setOnClickListener(this);
        // The button ignores taps until something calls setClickable(true), typically once the
        // task detail has loaded.
        this.taskOpeButton.setClickable(false);
        this.taskImage.setBackgroundResource(R.drawable.register_task_bg);
    }

    @Override
    public void onBackPressed() {
        if (this.timer != null) {
            // Stops the timer before finishing so no further countdown messages reach
            // shutdownHandler.
            this.timer.cancel();
        }
        Intent intent = new Intent();
        intent.putExtra("isNewUserTaskFinished", this.isNewUserTaskFinished);
        intent.putExtra("isCloseWhenFromDoTask", this.isCloseWhenFromDoTask);
        // Both flags go back as RESULT_OK whether or not the task was finished, so the caller must
        // read the extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Unknown ids return at once, the close button leaves through onBackPressed, and only
        // task_ope_bt falls out of the switch to the code below.
        switch (view.getId()) {
            default:
                return;
            case R.id.close_btn:
                onBackPressed();
                return;
            case R.id.task_ope_bt:
        }
        // A finished task opens the success screen with the reward from the loaded task item
        // instead of submitting again.
        if (this.isNewUserTaskFinished) {
            DoRegisterTaskScuessActivity.start(this.context, registerTaskItem.getReward());
            return;
        }
        showWaitingDialog();
        // The submit reply is parsed as QBStringDataModel and goes to the submit listeners, which
        // receive this activity.
        getDataFromServer(1, ServerUrl.URL_DOREGISTERTASK, null, QBStringDataModel.class, new DoRegisterTaskSubmitResponseListener(this), new DoRegisterTaskSubmitErrorListener(this));
    }

    /**
     * Runs on the Timer thread and counts down from the given time to 0 inclusive, sending each
     * value through shutdownHandler, which delivers it on its own looper thread. A start of 3
     * sends 3, 2, 1 and 0, four messages in all. After that the task keeps firing but sends
     * nothing until the timer is cancelled.
     */
    final class CountdownTask extends TimerTask {
        /**
         * The constructor always overwrites this default of 10.
         */
        int time = 10;

        public CountdownTask(int time) {
            this.time = time;
        }

        @Override
        public final void run() {
            if (this.time < 0) {
                return;
            }
            Message message = new Message();
            message.what = this.time;
            DoRegisterTaskActivity.this.shutdownHandler.sendMessage(message);
            this.time--;
        }
    }
}
