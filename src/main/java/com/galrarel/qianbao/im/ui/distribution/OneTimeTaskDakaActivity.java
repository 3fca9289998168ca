/*
 * Drives the check-in ("打卡") screen of a one-time task: it plays a frame animation on the check-in
 * image, sends the sign request, and passes the outcome back to the caller. start() stores the
 * DistributionTaskResult under the "id" extra, initViews reads it back and starts the animation,
 * and bindListener hands taps on the image to DakaClickListener. signTask posts the task id with
 * the user's trace id, and DakaResponseListener and DakaErrorListener handle the reply or the
 * failure. onActivityResult passes a finished child screen back to this activity's caller.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.HashMap;

/**
 * 一次性任务打卡效果页
 * 
 */
public class OneTimeTaskDakaActivity extends BaseActivity {
    private ImageView dakaImage;
    private TextView tipOneView;
    private TextView tipTwoView;

    /**
     * Shows the waiting dialog before the request, and the reply is parsed as QBDataModel.
     */
    static void signTask(OneTimeTaskDakaActivity activity, String id) {
        activity.showWaitingDialog();
        String url = ServerUrl.URL_TO_SIGN_TASK;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("traceId", HomeUserInfo.getInstance().getTraceId());
        params.put("id", id);
        activity.getDataFromServer(1, url, params, QBDataModel.class, new DakaResponseListener(activity), new DakaErrorListener(activity));
    }

    public static void start(Activity context, DistributionTaskResult taskResult, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, OneTimeTaskDakaActivity.class);
        // The "id" key carries the whole result object, which initViews reads back with
        // getSerializableExtra.
        intent.putExtra("id", taskResult);
        context.startActivityForResult(intent, requestCode);
    }

    private AnimationDrawable loadingAnimation;
    DistributionTaskResult taskResult;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("每日任务");
    }

    @Override
    public int getLayoutId() {
        return R.layout.one_time_task_daka;
    }

    @Override
    public void initViews(Context context, View view) {
        taskResult = (DistributionTaskResult) getIntent().getSerializableExtra("id");
        dakaImage = (ImageView) findViewById(R.id.daka);
        dakaImage.setImageResource(R.drawable.daka_loading);
        // The daka_loading drawable must be an AnimationDrawable or this cast fails, and the
        // animation is started once the tip views are found.
        loadingAnimation = (AnimationDrawable)dakaImage.getDrawable();
        tipOneView = ((TextView) findViewById(R.id.tip1));
        tipTwoView = ((TextView) findViewById(R.id.tip2));
        loadingAnimation.start();
    }
    @Override
    public void bindListener() {
        dakaImage.setOnClickListener(new DakaClickListener(this));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel is passed on only for request code 10001, while RESULT_OK is passed on from any
        // request. In both cases isFinished is true, the caller gets the same result code, and
        // this screen closes. Any other result leaves it open.
        if(resultCode == Activity.RESULT_CANCELED && requestCode == 10001){
            Intent intent = new Intent();
            intent.putExtra("isFinished", true);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }else if(resultCode == Activity.RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("isFinished", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
