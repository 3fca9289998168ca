/*
 * Lists the three daily tasks of one distribution record and opens each task's page. The record
 * comes in as a Parcelable DistributionGoodsDetailModel. Its todayFinishTask list decides which
 * task views show as finished. buildResult turns the record into the DistributionTaskResult that
 * each task page is started with.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 每日任务：分享、学习、打卡三项，各自打开对应的任务页面
 */
public class DistributionDailyTaskActivity extends BaseActivity implements View.OnClickListener {

    DistributionGoodsDetailModel goodsDetail;
    private TextView shareText;
    private TextView studyText;
    private TextView dakaText;

    /**
     * Always started with request code 257, so the caller matches on that value.
     */
    public static void launch(Activity activity, DistributionGoodsDetailModel detail) {
        Intent intent = new Intent(activity, DistributionDailyTaskActivity.class);
        intent.putExtra("DistributionGoodsModel", detail);
        activity.startActivityForResult(intent, 257);
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_daily_task_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("每日任务");
        // Read as a Parcelable under the key launch writes; without it the activity finishes and
        // bindListener does nothing.
        goodsDetail = (DistributionGoodsDetailModel) getIntent().getParcelableExtra("DistributionGoodsModel");
        if (goodsDetail == null) {
            finish();
            return;
        }
        shareText = (TextView) findViewById(R.id.tv_daily_share);
        studyText = (TextView) findViewById(R.id.tv_daily_study);
        dakaText = (TextView) findViewById(R.id.tv_daily_daka);
        markDone();
    }

    /**
     * Index 0 marks the share view, 1 the study view and 2 the daka view.
     */
    private void markDone() {
        ArrayList<Integer> finish = goodsDetail.getTodayFinishTask();
        markDone(shareText, finish, 0);
        markDone(studyText, finish, 1);
        markDone(dakaText, finish, 2);
    }

    /**
     * The suffix is appended only when finish has an entry at index, that entry is non-zero, and
     * the text doesn't already end with the suffix, so repeated refreshes never stack it. With
     * finish [1, 0], the share view is marked; the study view is not, because its entry is 0; and
     * the daka view is not, because index 2 is out of range.
     */
    private static void markDone(TextView view, ArrayList<Integer> finish, int index) {
        if (finish != null && finish.size() > index && finish.get(index).intValue() != 0
                && !view.getText().toString().endsWith("（已完成）")) {
            view.append("（已完成）");
        }
    }

    /**
     * Back from a task's page (the share hands back nothing, the server counts it): the day as the server holds it
     * now marks the tasks done, counts the next one's progress, and goes back to 分销进度 (257) as todayFinishTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, cancellation included.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", goodsDetail.getId());
        params.put("settleStatus", "" + goodsDetail.getSettleStatus());
        getDataFromServer(1, ServerUrl.URL_MINE_DISTRIBUTON_DETAIL, params, DistributionGoodsDetailModel.class, new Response.Listener<DistributionGoodsDetailModel>() {
            @Override
            public void onResponse(Request<?> request, DistributionGoodsDetailModel model) {
                // Only todayFinishTask is taken from the reply; the rest of goodsDetail stays as
                // it came in.
                goodsDetail.setTodayFinishTask(model.data.getTodayFinishTask());
                markDone();
                setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("todayFinishTask", goodsDetail.getTodayFinishTask()));
            }
        }, mErrorListener);
    }

    @Override
    public void bindListener() {
        if (goodsDetail == null) {
            return;
        }
        shareText.setOnClickListener(this);
        studyText.setOnClickListener(this);
        dakaText.setOnClickListener(this);
    }

    private DistributionTaskResult buildResult(int taskType) {
        DistributionTaskResult result = new DistributionTaskResult();
        result.setTaskId(goodsDetail.getTaskId());
        result.setId(goodsDetail.getId());
        result.setBbSubsidy(goodsDetail.getRmbDailySub());
        result.setBqSubsidy(goodsDetail.getBqDailySub());
        // Progress is one more than the number of finished tasks, capped at 3. [1, 1, 0] gives 3,
        // [1, 1, 1] gives 4 capped to 3, and a null list gives 1.
        int progress = 1;
        ArrayList<Integer> finish = goodsDetail.getTodayFinishTask();
        if (finish != null) {
            for (Integer status : finish) {
                if (status.intValue() != 0) {
                    progress++;
                }
            }
        }
        result.setTaskProgress(Math.min(progress, 3));
        result.setTaskType(taskType);
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == shareText) {
            // Share is task type 3, started with request code 1000. hasShared is true only when
            // index 0 exists and is non-zero.
            DistributionTaskResult result = buildResult(3);
            ArrayList<Integer> finish = goodsDetail.getTodayFinishTask();
            result.setHasShared(finish != null && finish.size() > 0 && finish.get(0).intValue() != 0);
            DistributionDailyShareActivity.launch(this, result, 1000);
        } else if (v == studyText) {
            // Study is task type 2 on request code 257, and daka is type 1 on request code 258.
            OneTimeTaskStudyActivity.start(this, buildResult(2), 257);
        } else if (v == dakaText) {
            OneTimeTaskDakaActivity.start(this, buildResult(1), 258);
        }
    }
}
