/*
 * Recommends a batch of tasks for four filter values passed in the launching intent and lets the
 * user take them all at once. start stores the filters as extras, initData reads them back and
 * creates the adapter, and loadRecommendTasks sends them to the server with response objects bound
 * to the activity. The static helpers take the activity and read or write its package-level
 * fields, which is how those objects reach the list, header texts and button. showSummary fills
 * the header from model, takeTasks sends every item in one request, updateTaskStatus copies the
 * returned statuses back, and markTasksTaken locks the button.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class TaskHelperRecommendTasksActivity extends BaseActivity {
	/**
	 * These filter values come from the launching intent and are sent unchanged by
	 * loadRecommendTasks; a missing extra is null and goes into the request map as null.
	 */
	String taskMoney;
	String taskTime;
	String taskType;
	String taskQuan;
	
	PullToRefreshListView refreshListView;
	EmptyViewLayout emptyView;
	ListView listView;
	TextView getTasksButton;
	TextView totalRewardText;
	TextView investFundsText;
	TextView totalDepositText;
	TextView totalAmountText;
	/**
	 * Holds the latest recommendation result; showSummary reads it, so it must be set before that
	 * call.
	 */
	TasksRecommendModel model;
	TaskRecommendAdapter adapter;
	
	/**
	 * Items in display order; an item's index is the sequence number that takeTasks sends and
	 * updateTaskStatus uses to find it again.
	 */
	List<TasksRecommendModel.TasksRecommendItem> items;
	
	MyPromptDialog promptDialog;

	// 领取全部推荐任务, 每个任务参数为 id-count-taskType-margins-序号, 以分号分隔
	static void takeTasks(TaskHelperRecommendTasksActivity activity) {
		// With null items nothing is sent and no waiting dialog appears; an empty list still sends
		// an empty taskParam.
		if (activity.items != null) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < activity.items.size(); i++) {
				if (i != 0) {
					builder.append(";");
				}
				TasksRecommendModel.TasksRecommendItem item = activity.items.get(i);
				builder.append(item.getId());
				builder.append("-" + item.getCount());
				builder.append("-" + item.getTaskType());
				builder.append("-" + item.getMargins());
				// Example: items (id 11, count 2, type 1, margins 5) and (id 12, count 1, type 4,
				// margins 0) give "11-2-1-5-0;12-1-4-0-1".
				builder.append("-" + i);
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("taskParam", builder.toString());
			params.put("traceId", HomeUserInfo.getInstance().getTraceId());
			// The waiting dialog is shown before the request starts; request id 1 is the same one
			// loadRecommendTasks uses.
			activity.showWaitingDialog();
			activity.getDataFromServer(1, "https://tasks.paytask.example/v34/task/takeTask", params,
					new RecommendTasksResponseType(activity), new RecommendTasksResponseListener(activity), new RecommendErrorListener(activity));
		}
	}

	/**
	 * A new dialog replaces any earlier one held in promptDialog. TextUtils.isEmpty treats null
	 * and "" alike, so either one falls back to the insufficient-balance text.
	 */
	static void showBalanceDialog(TaskHelperRecommendTasksActivity activity, String msg) {
		activity.promptDialog = new MyPromptDialog(activity);
		activity.promptDialog.setNeedCloseInput();
		activity.promptDialog.setConfirmButtonText("确定");
		activity.promptDialog.setCancelButtonText("取消");
		activity.promptDialog.setMsg(TextUtils.isEmpty(msg) ? "您的账户余额不足,请充值后再试" : msg);
		activity.promptDialog.setTitle("提示");
		activity.promptDialog.setNeedDismissDialog(false);
		activity.promptDialog.setCanceledOnTouchOutside(false);
		activity.promptDialog.setButtonVisiableModel(3);
		activity.promptDialog.showDialog();
		activity.promptDialog.setClickListener(new RecommendPromptDialogListener(activity));
	}

	// 按返回的序号更新各任务的领取状态, 并通知其他界面刷新
	static void updateTaskStatus(TaskHelperRecommendTasksActivity activity, List list) {
		// Only as many results as there are items are read. Each result picks its item by the
		// sequence it carries, not by its position i, so results can come back in any order.
		for (int i = 0; i < list.size(); i++) {
			if (i < activity.items.size()) {
				TasksRecommendModel.TasksRecommendItem result = (TasksRecommendModel.TasksRecommendItem) list.get(i);
				int sequence = result.getSequence();
				TasksRecommendModel.TasksRecommendItem item = activity.items.get(sequence);
				item.setStatus(result.getStatus());
				if (result.getStatus() == 1 && item.getTaskType() != 4) {
					item.getCount();
				}
			}
		}
		// The adapter gets the same list with the new statuses. The first broadcast uses
		// AcceptedTasksActivity's refresh action with a pageIndex extra of 7, and the second
		// announces the status change.
		activity.adapter.setItems(activity.items);
		Intent intent = new Intent(AcceptedTasksActivity.ACTION_REFRESH);
		intent.putExtra("pageIndex", 7);
		activity.sendBroadcast(intent);
		activity.sendBroadcast(new Intent("com.qbao.distribution.status.changed"));
	}

	static void loadRecommendTasks(TaskHelperRecommendTasksActivity activity) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("taskMoney", activity.taskMoney);
		params.put("taskTime", activity.taskTime);
		params.put("taskType", activity.taskType);
		params.put("taskQuan", activity.taskQuan);
		activity.getDataFromServer(1, "https://tasks.paytask.example/v34/task/getRecommendTask", params,
				new TasksRecommendResponseType(activity), new TasksRecommendResponseListener(activity), new TasksRecommendErrorListener(activity));
	}

	static void markTasksTaken(TaskHelperRecommendTasksActivity activity) {
		// The button is disabled as well as relabelled, so it stops reacting to clicks.
		activity.getTasksButton.setText("已领取");
		activity.getTasksButton.setEnabled(false);
	}

	static void showSummary(TaskHelperRecommendTasksActivity activity) {
		activity.getTasksButton.setVisibility(View.VISIBLE);
		// The reward line joins two totals with " + ", so totals of 10 and 5 show as "10 + 5"; the
		// other three lines go through format strings.
		activity.totalRewardText.setText(activity.model.getTotalReward() + " + " + activity.model.getTotalRewardBaoquan());
		activity.investFundsText.setText(activity.getString(R.string.taskhelper_invest_funds, activity.model.getTaskMoney()));
		activity.totalDepositText.setText(activity.getString(R.string.taskhelper_total_deposit, activity.model.getTotalMargins()));
		activity.totalAmountText.setText(activity.getString(R.string.taskhelper_amount, activity.model.getLeaveMoney()));
	}

	/**
	 * @desc 启动此界面
	 */
	public static void start(Context context,String taskMoney,String taskTime,String taskType,String taskQuan)
	{
		// These extra keys must match the ones read in initData.
		Intent intent = new Intent();
		intent.putExtra("taskMoney", taskMoney);
		intent.putExtra("taskTime", taskTime);
		intent.putExtra("taskType", taskType);
		intent.putExtra("taskQuan", taskQuan);
		intent.setClass(context, TaskHelperRecommendTasksActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initViews(Context context, View view) {
		refreshListView = (PullToRefreshListView)findViewById(R.id.ptr_task);
		getTasksButton = (TextView)findViewById(R.id.btn_get_tasks);
		
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		
		listView = refreshListView.getRefreshableView();
		// The header is inflated with no parent and added here, before initData sets the adapter,
		// because older Android ListView versions reject addHeaderView after setAdapter.
		View headerView = getLayoutInflater().inflate(R.layout.taskhelper_recommend_list_header, null);
	    totalRewardText = (TextView)headerView.findViewById(R.id.tv_total_reward);
	    investFundsText = (TextView)headerView.findViewById(R.id.tv_invest_funds);
	    totalDepositText = (TextView)headerView.findViewById(R.id.tv_total_deposit);
	    totalAmountText = (TextView)headerView.findViewById(R.id.tv_total_momey);
	    
	    emptyView = new EmptyViewLayout(this);
	    listView.addHeaderView(headerView);
		listView.setEmptyView(emptyView );
		    
		// Separate pull and release labels are set for pulling from the start and pulling from the
		// end, and the refreshing label is left blank.
		LoadingLayoutProxy proxy = (LoadingLayoutProxy)refreshListView.getLoadingLayoutProxy();
		proxy.setPullLabel(
				getString(R.string.pull_load_more),
				PullToRefreshBase.Mode.PULL_FROM_START);
		proxy
				.setReleaseLabel(
						getString(R.string.release_to_notifyDateChanged),
						PullToRefreshBase.Mode.PULL_FROM_START);
		proxy.setRefreshingLabel("");// 刷新时
		proxy
				.setPullLabel(
						getString(R.string.pull_up_load_more),
						PullToRefreshBase.Mode.PULL_FROM_END);
		proxy.setReleaseLabel(
				getString(R.string.release_to_getmore), PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setRefreshingOnCreate(null);
	}
	
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("任务列表");
    }
	
	@Override
	public void initData() {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.attachActivity(this);
		
		Intent intent = getIntent();
		taskMoney = intent.getStringExtra("taskMoney");
		taskTime = intent.getStringExtra("taskTime");
		taskType = intent.getStringExtra("taskType");
		taskQuan = intent.getStringExtra("taskQuan");
		
		// mContext is cast to BaseActivity to fit the adapter constructor.
		adapter = new TaskRecommendAdapter((BaseActivity) mContext);
		listView.setAdapter(adapter);
		
		// Base initData runs last, after the filters and the adapter are in place.
		super.initData();
	}

	@Override
	public void bindListener() {
		// Each listener holds this activity, which gives it access to the static helpers above.
		getTasksButton.setOnClickListener(new RecommendTasksClickListener(this));
        listView.setOnItemClickListener(new TasksRecommendItemClickListener(this));
	    refreshListView.setOnRefreshListener(new RecommendRefreshListener(this));
	    emptyView.setButtons(null, "重新加载", new RecommendEmptyClickListener(this));
	    refreshListView.setOnScrollListener(new RecommendScrollListener(this));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.taskhelper_recommend_list_activity;
	}

}
