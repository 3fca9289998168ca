/*
 * Runs an ad-based task screen. At start it reports a risk event and asks the server whether the
 * user task can be done. handleTaskResponse stores the returned DoUserTaskItem, loads its ad
 * images and picks the state of the operate button. When ads must be watched, a Timer counts down
 * once per second and posts each remaining-second value to countdownHandler. Tapping the button
 * sends a finish request or closes the screen, and onBackPressed hands the item and a close flag
 * back to the caller.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.task.DoUserTaskItem;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务界面
 */

public class DoTaskActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Set in initViews and used as the toast context in handleTaskResponse.
	 */
	Context activityContext;
	TextView taskOperateButton;
	View progressView;
	private View closeButton;
	RecyclingImageView taskImage = null;
	/**
	 * Replaced in initData by the "data" extra, which may be null. On request type 13 its
	 * todayRemain is copied onto the server item.
	 */
	MyTaskDetailItem taskDetail = new MyTaskDetailItem();

	private String userTaskId = "";
	private String taskId = "";
	
	/**
	 * Latest successful server data. While it is null, the operate button only closes the screen.
	 * It is also returned to the caller in onBackPressed.
	 */
	DoUserTaskItem userTaskItem = null;
	ArrayList<String> advertisementUrls = null;
	int progressCount = 0;
	/**
	 * Set only just before closing from the operate button, and returned as isCloseWhenFromDoTask.
	 */
	boolean closedFromDoTask = false;
	
	/**
	 * Cancelled in onBackPressed and replaced each time handleTaskResponse starts a countdown,
	 * because a cancelled Timer cannot schedule again.
	 */
	Timer timer = new Timer();
	Handler countdownHandler = new CountdownHandler(this); // 倒计时的handler
	/**
	 * Equals 1 when started through launchForHelp. Closing after completion then also broadcasts a
	 * task-change action with pageIndex 0.
	 */
	private int taskHelp;

	/**
	 * Scales the bar to a share of the screen width, for example 1080 × 5 / 15 = 360. total must
	 * be non-zero.
	 */
	static void updateProgressWidth(DoTaskActivity activity, int progress, int total) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.progressView.getLayoutParams();
		layoutParams.width = (int) (DisplayMetricsUtils.getwidth() * progress / total);
		activity.progressView.setLayoutParams(layoutParams);
	}

	static void loadTaskImage(DoTaskActivity activity, ImageView imageView, String url) {
		activity.loadImage(imageView, url);
	}

	/**
	 * Clears the counter and returns the stored value, 0.
	 */
	static int resetProgressCount(DoTaskActivity activity) {
		activity.progressCount = 0;
		return 0;
	}

	/**
	 * Makes the operate button tappable with the click-to-finish text and the red background.
	 */
	static void enableFinishButton(DoTaskActivity activity) {
		activity.taskOperateButton.setClickable(true);
		activity.taskOperateButton.setText(activity.getString(R.string.click_finish_str));
		activity.taskOperateButton.setBackgroundResource(R.drawable.red_btn_selector);
	}
	 
	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public void initData() {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		//接受数据
		taskDetail = (MyTaskDetailItem) getIntent().getSerializableExtra("data");
		taskHelp = getIntent().getIntExtra("task_help",0);
		if (taskDetail != null) {
			userTaskId = taskDetail.getUserTaskId(); //处理中的任务的id
			taskId = taskDetail.getTaskId();	//任务Id
			
			// Concatenating with an empty string turns the task type into text, so the comparison
			// with "4" works whatever type getTaskType returns.
			if ("4".equals(""+taskDetail.getTaskType())) {
				findViewById(R.id.description_tv).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.description_tv).setVisibility(View.GONE);
			}
			
			showWaitingDialog();

			//风控，上报用户行为
			HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
			// Reports the user's location event, tagged preGetTask, before the task is requested.
			RiskManager.getInstance(QianbaoApplication.getAppContext())
				.reportLocationEvent(homeUserInfo.getLoginedAccount(),
						homeUserInfo.getUserId(), homeUserInfo.getTraceId(), "preGetTask");
			//发送一个检测是否可以做任务的消息
			HashMap<String, String> readyParams = new HashMap<String, String>();
			readyParams.put("userTaskId", userTaskId);
			readyParams.put("taskId", taskId);
			// Sends both ids to the do-task endpoint. userTaskItem stays null until a successful
			// reply that carries data.
			DoUserTaskRequest<DoUserTaskItem> request = new DoUserTaskRequest<DoUserTaskItem>(ServerUrl.URL_USER_DOTASK,
					DoUserTaskItem.class, 						
					new DoTaskSuccessListener(this),
					new DoTaskErrorListener(this));
			request.addParams(readyParams);
			executeRequest(request);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.do_task_activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 1000 hides the waiting dialog and makes the operate button tappable again.
		case 1000:
			hideWaitingDialog();
			taskOperateButton.setClickable(true);
			taskOperateButton.setBackgroundResource(R.drawable.red_btn_selector);
			break;

		default:
			break;
		}
	}

	@Override
	public void initViews(Context context, View view) {
		activityContext = context;

		closeButton = findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);
		taskImage = (RecyclingImageView) findViewById(R.id.task_img);
	
		progressView = findViewById(R.id.progress_v);
		taskOperateButton = (TextView) findViewById(R.id.task_ope_bt);
		taskOperateButton.setOnClickListener(this);
		// launch and launchForHelp set neither key, so for screens started through them these
		// reads give null. initData also sets both ids from the task detail.
		userTaskId = getIntent().getStringExtra("userTaskId");
		taskId = getIntent().getStringExtra("taskId");
		// Stays unclickable until the reply handling or the countdown enables it.
		taskOperateButton.setClickable(false);
	}

	void loadImage(ImageView imageView, String url){
		// Every ad image goes into the same taskImage through the shared fetcher.
		mImageFetcher.loadImage(url, imageView,null, new TaskImageLoadListener(this));
	}
	
	@Override
	public void bindListener() {
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.close_btn:
			onBackPressed();
			break;

		case R.id.task_ope_bt: //底部的做任务，关闭
			// No task data yet, because there was no reply, a failed reply or empty data, so there
			// is nothing to finish.
			if (userTaskItem == null) {
				onBackPressed();
				break;
			}
			// All rounds are done: the screen closes and, in help mode, a broadcast with pageIndex
			// 0 follows.
			if (userTaskItem.getFinishNum() == userTaskItem.getTotalNum()) {
				closedFromDoTask = true;
				onBackPressed();
				if (taskHelp == 1) {
					Intent action = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
		     		action.putExtra("pageIndex", 0);
		     		sendBroadcast(action);
				}
				break;
			}
			if (!userTaskItem.isTodayFinished()) {
				showWaitingDialog();
				HashMap<String, String> finishParams = new HashMap<String, String>();
				ArrayList<String> urls = userTaskItem.getAdvertisementUrlList();
				// Only the first ad URL is reported. A null or empty list sends an empty string.
				String advertisementUrl = urls!=null&&urls.size() > 0 ? urls.get(0):"";
				finishParams.put("userTaskId", userTaskId);
				finishParams.put("advertisementUrl", advertisementUrl);
				DoTaskFinishRequest<DoUserTaskItem> request2 = new DoTaskFinishRequest<DoUserTaskItem>(ServerUrl.URL_USER_FINISH_TASK,
						DoUserTaskItem.class, 						
						new DoTaskAnalyticsSuccessListener(this),
						new DoTaskAnalyticsErrorListener(this));
				request2.addParams(finishParams);
				executeRequest(request2);
				// Blocked until the reply handling makes it tappable again, so a second finish
				// request cannot start meanwhile.
				taskOperateButton.setClickable(false);
				return;
			} else {
				if (taskHelp == 1) {
					Intent action = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION);
		     		action.putExtra("pageIndex", 0);
		     		sendBroadcast(action);
				}
				closedFromDoTask = true;
				onBackPressed();
				break;
			}

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Stops the countdown so no further ticks reach countdownHandler after the screen closes.
		if (timer != null){
			timer.cancel();
		}
		Intent intent = new Intent();
		// The caller gets the latest server item, possibly null, and whether the close came from
		// the operate button.
		intent.putExtra("data", userTaskItem);
		intent.putExtra("isCloseWhenFromDoTask", closedFromDoTask);
		setResult(RESULT_OK, intent);
		finish();
	}

	public static void launch(Activity activity, MyTaskDetailItem item) {
		Intent intent = new Intent(activity, DoTaskActivity.class);
		intent.putExtra("data", item);
		activity.startActivityForResult(intent, 1002);
	}

	public static void launchForHelp(Activity activity, MyTaskDetailItem item) {
		Intent intent = new Intent(activity, DoTaskActivity.class);
		intent.putExtra("data", item);
		intent.putExtra("task_help", 1);
		activity.startActivityForResult(intent, 1002);
	}

	// 处理任务请求的返回结果，requestType 区分是哪一个请求
	static void handleTaskResponse(DoTaskActivity activity, DoUserTaskItem item, int requestType) {
		// Only a success reply replaces userTaskItem. On failure the earlier item is kept.
		if (item.isSuccess()) {
			activity.userTaskItem = item.getData();
			DoUserTaskItem data = activity.userTaskItem;
			if (data != null) {
				activity.advertisementUrls = data.getAdvertisementUrlList();
				if (activity.advertisementUrls != null) {
					// Walks the list from last to first, so three URLs load indexes 2, 1 and 0
					// into the same image view.
					for (int size = activity.advertisementUrls.size(); size > 0; size--) {
						activity.loadImage(activity.taskImage, activity.advertisementUrls.get(size - 1));
					}
				}
				// This label is always overwritten below, because either the all-finished branch
				// or the today-finished branch applies.
				if (data.isTodayFinished()) {
					activity.taskOperateButton.setText("\u4efb\u52a1\u5df2\u5b8c\u6210");
					activity.taskOperateButton.setClickable(true);
					activity.taskOperateButton.setBackgroundResource(R.drawable.red_btn_selector);
				}
			}
			if (data == null) {
				return;
			}
			// Type 13 keeps todayRemain from the launching task detail. Type 15 shows the server's
			// message when one is present.
			if (requestType == 13) {
				activity.userTaskItem.setTodayRemain(activity.taskDetail.getTodayRemain());
			} else if (requestType == 15 && !TextUtils.isEmpty(activity.userTaskItem.getMessage())) {
				ShowUtils.showToast(activity.userTaskItem.getMessage());
			}
			// Button state by priority: all rounds finished, then today's round done, then no ads,
			// otherwise a countdown over the ads.
			if (activity.userTaskItem.getFinishNum() >= activity.userTaskItem.getTotalNum()) {
				activity.taskOperateButton.setText(activity.getString(R.string.all_task_finish_str));
				activity.taskOperateButton.setClickable(true);
				activity.taskOperateButton.setBackgroundResource(R.drawable.red_btn_selector);
			} else if (activity.userTaskItem.isTodayFinished()) {
				activity.taskOperateButton.setClickable(true);
				activity.taskOperateButton.setText(activity.getString(R.string.today_task_finished));
				activity.taskOperateButton.setBackgroundResource(R.drawable.red_btn_selector);
			} else if (activity.advertisementUrls == null) {
				// With no ads there is nothing to count down (the countdown handler reads the list),
				// so finishing is allowed at once.
				enableFinishButton(activity);
			} else {
				activity.taskOperateButton.setClickable(false);
				if (activity.timer != null) {
					activity.timer.cancel();
				}
				activity.timer = new Timer();
				// Countdown length in seconds is frame time multiplied by the number of ads. For
				// example, 5 × 3 gives 15. It ticks once per second after a one-second delay. The
				// previous timer is cancelled before it is replaced.
				activity.timer.schedule(activity.new DoTaskCountdownTask(activity.userTaskItem.getFrameTimes()
						* activity.userTaskItem.getAdvertisementUrlList().size()), 1000L, 1000L);
			}
		} else if (requestType == 13) {
			// A failed type-13 reply shows the server message and closes the screen, returning the
			// earlier item or null.
			ShowUtils.showToast(activity.activityContext, item.getMessage());
			activity.onBackPressed();
		} else if (requestType == 15) {
			String message = item.getMessage();
			// A failed type-15 reply falls back to a generic retry text when the server sent none,
			// and lets the user tap again.
			String text = TextUtils.isEmpty(message) ? activity.getString(R.string.task_failed_please_tryagain) : message;
			ShowUtils.showToast(activity.activityContext, text);
			activity.taskOperateButton.setClickable(true);
			activity.taskOperateButton.setBackgroundResource(R.drawable.red_btn_selector);
		}
	}
	
	/**
	 * Runs on the Timer thread and hands each value to countdownHandler, which is created together
	 * with the activity.
	 */
	final class DoTaskCountdownTask extends TimerTask {
		/**
		 * The constructor argument always replaces this default.
		 */
		int remainingSeconds = 10;

		public DoTaskCountdownTask(int remainingSeconds) {
			this.remainingSeconds = remainingSeconds;
		}

		@Override
		public final void run() {
			// Posts the count, then decrements it. Starting at 15, the handler sees 15, 14 … 0,
			// which is sixteen messages; after that, ticks send nothing while the timer runs on
			// until it is cancelled.
			if (remainingSeconds >= 0) {
				Message msg = new Message();
				msg.what = this.remainingSeconds;
				countdownHandler.sendMessage(msg);
				remainingSeconds--;
			}
		}
	}
}
