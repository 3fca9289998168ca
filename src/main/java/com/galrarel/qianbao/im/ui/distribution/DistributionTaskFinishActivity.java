/*
 * Shows the result of finishing one daily task (check-in, study or share) along with a progress
 * bar out of three. A caller starts it for a result with a DistributionTaskResult in the
 * "task_result" extra. initData reads that extra and finishes at once if it is missing. The bar is
 * two images whose layout weights are the completed and remaining counts. Once progress reaches
 * three, the screen sends status-change broadcasts and shows whichever reward rows the result
 * carries.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

public class DistributionTaskFinishActivity extends BaseActivity {

	/**
	 * SINGLE_TOP together with CLEAR_TOP reuses an existing instance of this screen and removes
	 * any activities above it, rather than stacking a second copy.
	 */
	public static void start(Activity context, DistributionTaskResult taskInfo, int requestCode) {
		Intent i = new Intent(context, DistributionTaskFinishActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("task_result", taskInfo);
		context.startActivityForResult(i, requestCode);
	}

	private TextView taskTypeText;
	private TextView finishHintText;
	private TextView taskOkText;
	private ImageView progress1View;
	private ImageView progress2View;
	private View additionInfoLayout;
	private View bbSubsidyLayout;
	private View bqSubsidyLayout;
	private View bbSubsidyHintLayout;
	private View bqSubsidyHintLayout;
	private View hbSubsidyHintLayout;
	private TextView bbSubsidyText;
	private TextView bqSubsidyText;
	private TextView hbSubsidyText;
	private final String tag = DistributionTaskFinishActivity.class.getSimpleName();
	/**
	 * The number of daily tasks that counts as full progress; it is also the total weight of the
	 * bar.
	 */
	public final int maxProgress = 3;

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("日常任务");
	}

	@Override
	public void initViews(Context context, View contentView) {
		taskTypeText = (TextView) findViewById(R.id.tv_task_type);
		finishHintText = (TextView) findViewById(R.id.tv_finish_hint);
		taskOkText = (TextView) findViewById(R.id.tv_task_ok);
		progress1View = (ImageView) findViewById(R.id.task_progress1);
		progress2View = (ImageView) findViewById(R.id.task_progress2);
		additionInfoLayout = findViewById(R.id.layout_addition_info);
		bbSubsidyHintLayout = findViewById(R.id.layout_bb_subsidy_hint);
		bqSubsidyHintLayout = findViewById(R.id.layout_bq_subsidy_hint);
		hbSubsidyHintLayout = findViewById(R.id.layout_hb_subsidy_hint);
		bbSubsidyText = (TextView) findViewById(R.id.tv_bb_subsidy);
		bqSubsidyText = (TextView) findViewById(R.id.tv_bq_subsidy);
		hbSubsidyText = (TextView) findViewById(R.id.tv_hb_subsidy);
		bqSubsidyLayout = findViewById(R.id.bq_subsidy_layout);
		bbSubsidyLayout = findViewById(R.id.bb_subsidy_layout);

		// The range covers API 14 up to 19, since KITKAT_WATCH is 20 and is excluded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
			// Use software rendering here
			additionInfoLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home://左上角返回
				// The caller receives RESULT_CANCELED when the user leaves through the home arrow.
				setResult(Activity.RESULT_CANCELED);
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void bindListener() {
		// The listener keeps a reference to this activity.
		taskOkText.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void initData() {
		DistributionTaskResult taskInfo = (DistributionTaskResult) getIntent().getSerializableExtra("task_result");
		if (taskInfo == null) {
			finish();
			return;
		}
		if (taskInfo != null) {
			// For an unknown task type, both texts keep whatever the layout gives them.
			switch (taskInfo.getTaskType()) {
				case 1://打卡
					taskTypeText.setText("每日打卡");
					finishHintText.setText("今日打卡成功！");
					break;
				case 2://学习
					taskTypeText.setText("每日学习");
					finishHintText.setText("今日学习任务完成！");
					break;
				case 3://分享
					taskTypeText.setText("每日分享");
					finishHintText.setText("今日分享任务完成！");
					break;
			}
			int progress = taskInfo.getTaskProgress();
			// The remaining weight is clamped at zero: progress 1 gives weights 1 and 2, and
			// progress 4 gives weights 4 and 0.
			int left = maxProgress - taskInfo.getTaskProgress() < 0 ? 0 : maxProgress
					- taskInfo.getTaskProgress();
			progress1View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, progress));
			progress2View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, left));
			// Broadcasts and rewards appear only at full progress; below it, the whole reward area
			// is hidden.
			if (taskInfo.getTaskProgress() >= maxProgress) {
				Intent intent = new Intent();
				// One broadcast goes through LocalBroadcastManager inside the app, and a second is
				// sent through the system with its own action string.
				intent.setAction("android.intent.action.notification");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				sendBroadcast(new Intent("com.qbao.distribution.status.changed"));
				finishHintText.setText("恭喜，今日任务全部完成！");
				taskOkText.setText("今日任务已全部完成");
                // A reward row appears only when that reward is present, and any present reward
                // also reveals the container. If none are present, the container keeps its
                // visibility from the layout.
                if (taskInfo.getBbSubsidy() != null) {
                    additionInfoLayout.setVisibility(View.VISIBLE);
                    bbSubsidyLayout.setVisibility(View.VISIBLE);
                    bbSubsidyHintLayout.setVisibility(View.VISIBLE);
                    SpannableStringBuilder bb = new SpannableStringBuilder();
                    bb.append(Utils.formatRMBWithSymbol2(taskInfo.getBbSubsidy(), false, 12, "元"));
                    bbSubsidyText.setText(bb);
                } else {
                    bbSubsidyLayout.setVisibility(View.GONE);
                    bbSubsidyHintLayout.setVisibility(View.GONE);
                }
				if (taskInfo.getBqSubsidy() != null) {
                    additionInfoLayout.setVisibility(View.VISIBLE);
					bqSubsidyLayout.setVisibility(View.VISIBLE);
					bqSubsidyHintLayout.setVisibility(View.VISIBLE);
					bqSubsidyText.setText("+" + Utils.format(taskInfo.getBqSubsidy()));
				} else {
					bqSubsidyHintLayout.setVisibility(View.GONE);
					bqSubsidyLayout.setVisibility(View.GONE);
				}
				// The third reward is numeric, so it is shown only when it is positive, as "+N个".
				if (taskInfo.getHbSubsidy() > 0) {
					additionInfoLayout.setVisibility(View.VISIBLE);
					hbSubsidyText.setVisibility(View.VISIBLE);
					hbSubsidyHintLayout.setVisibility(View.VISIBLE);
					hbSubsidyText.setText("+" + taskInfo.getHbSubsidy() + "个");
				} else {
					hbSubsidyText.setVisibility(View.GONE);
					hbSubsidyHintLayout.setVisibility(View.GONE);
				}
			} else {
				additionInfoLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.distribution_task_finish_activity;
	}

}
