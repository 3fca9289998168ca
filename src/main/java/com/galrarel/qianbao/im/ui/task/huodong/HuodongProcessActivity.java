/*
 * Shows one accepted task's progress. initViews reads userActivityId and requests the details, and
 * showProcess turns them into a status badge, counts, dates and an action label that doTask later
 * dispatches on. Later resumes reload the same details. The end-task menu item starts hidden and
 * appears only for status 0. Pressing the action button sets needRefreshList, so onDestroy
 * broadcasts a task-change intent.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.android.volley.Response;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.huodong.HuodongProcess;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.ui.task.helper.DoVideoShareActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

public class HuodongProcessActivity extends BaseActivity {	

	@ViewInject(R.id.task_img)
	private RecyclingImageView taskImg;

	@ViewInject(R.id.task_name)
	private TextView taskName;

	@ViewInject(R.id.task_state_tv)
	private TextView taskStateTv;

	@ViewInject(R.id.task_income)
	private TextView taskIncomeTv;
	
	@ViewInject(R.id.baojuan_layout)
	private View baojuanLayout;

	@ViewInject(R.id.task_income_baojuan)
	private TextView taskIncomeBaojuanTv;
	
	@ViewInject(R.id.task_state_des_layout)
	private View taskStateDesLayout;

	@ViewInject(R.id.task_state_des_tv)
	private TextView taskStateDesTv;

	@ViewInject(R.id.mytask_progress_layout)
	private View mytaskProgressLayout;

	@ViewInject(R.id.mytask_progress_tv)
	private TextView mytaskProgressTv;

	@ViewInject(R.id.today_can_do_layout)
	private View todayCanDoLayout;

	@ViewInject(R.id.today_can_do_tv)
	private TextView todayCanDoTv;

	@ViewInject(R.id.margin_tv)
	private TextView marginTv;

	@ViewInject(R.id.start_time_tv)
	private TextView startTimeTv;

	@ViewInject(R.id.end_time_layout)
	private View endTimeLayout;

	@ViewInject(R.id.end_time_tv)
	private TextView endTimeTv;

	@ViewInject(R.id.ok_tv)
	private TextView okTv;
	
	/**
	 * The accepted task's key, read from the extra that start writes and sent with every detail
	 * request.
	 */
	String userActivityId;
	
	/**
	 * Null until onCreateOptionsMenu runs, so updateEndTaskMenu has no effect before the menu
	 * exists.
	 */
	MenuItem endTaskMenuItem;
	
	/**
	 * Latest loaded task; goDetail checks it for null before use.
	 */
	HuodongProcess process;
	
	/**
	 * Error text view of the most recently built password dialog; each showEndTaskDialog call
	 * replaces it.
	 */
	TextView errorMessageView;

	//只有进行中的任务可以结束
	void updateEndTaskMenu(int status) {
		// Status 0 shows the end-task item, 1 to 3 hide it, and any other value leaves it as it
		// was.
		if (endTaskMenuItem != null) {
			switch (status) {
			case 0:
				endTaskMenuItem.setVisible(true);
				break;
			case 1:
			case 2:
			case 3:
				endTaskMenuItem.setVisible(false);
				break;
			default:
				break;
			}
		}
	}

	//结束任务前输入交易密码
	void showEndTaskDialog(HuodongProcess task) {
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.buyer_confirm_received_trade_pwd, null);
		EditText pwdEdit = (EditText) dialogView.findViewById(R.id.pwd_et);
		TextView hintTv = (TextView) dialogView.findViewById(R.id.tv_buyer_hint);
		errorMessageView = (TextView) dialogView.findViewById(R.id.error_message);
		pwdEdit.addTextChangedListener(new PasswordTextWatcher(this));
		MyPromptDialog dialog = new MyPromptDialog(mContext);
		dialog.hideTitleLayout();
		dialog.setCustomView(dialogView);
		dialog.setNeedCloseInput();
		dialog.setNeedDismissDialog(false);
		dialog.setCanceledOnTouchOutside(false);
		// Types "1" and "3" get a fixed early-finish hint. Other types use the server's close tip,
		// or, when that is empty, a penalty message formatted by Utils.formatQBB2RMB.
		if ("1".equals(task.getType()) || "3".equals(task.getType())) {
			hintTv.setText(getString(R.string.pre_finish_task_hint));
		} else if (TextUtils.isEmpty(task.getCloseTaskTip())) {
			hintTv.setText(getString(R.string.failed_money_str,
					Utils.formatQBB2RMB(task.getPenalty(), true, false, false)));
		} else {
			hintTv.setText(task.getCloseTaskTip());
		}
		dialog.setConfirmButtonText(R.string.ok_btn);
		dialog.setCancelButtonText(R.string.cancel_str);
		dialog.setClickListener(new PayPasswordDialogListener(this, pwdEdit, dialog));
		dialog.showDialog();
	}
	
	/**
	 * The extra key here must match the one initViews reads.
	 */
	public static void start(Activity activity, String userActivityId) {
        Intent intent = new Intent(activity, HuodongProcessActivity.class);
        intent.putExtra("userActivityId", userActivityId);
        activity.startActivity(intent);
    }
	
	/**
	 * Item id 1 is the end-task entry from onCreateOptionsMenu, which first runs the
	 * trade-password check with a ProcessRefreshCallback; unknown ids go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		case 1:
			new SecurityBindingChecker(this).ensureTradePassword(new ProcessRefreshCallback(this),R.string.not_trade_password_receive_task);
			break;
			 
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}
	
	/**
	 * Adds the end-task item with id 1, pinned to the action bar but hidden until a loaded status
	 * of 0 reveals it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		endTaskMenuItem = menu.add(Menu.NONE, 1, 1, "结束任务");
		endTaskMenuItem.setIcon(R.drawable.icon_topbar_trash2);
		MenuItemCompat
				.setShowAsAction(endTaskMenuItem,MenuItem.SHOW_AS_ACTION_ALWAYS);
		endTaskMenuItem.setVisible(false);
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.mytask_progress_activity;
	}

	@Override
	public void initViews(Context context, View rootView) {
		userActivityId = getIntent().getStringExtra("userActivityId");
		mActionBar.setTitle("任务进度");
		//处理图标缓存
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
		mImageFetcher.addImageCache(this);
		//初始化加载数据
		showWaitingDialog();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("userActivityId", userActivityId);
		// The first load uses ProcessResponseListener, while later resumes use
		// ProcessLoadResponseListener; both share errorListener.
		getDataFromServer(1, "https://api.taskhub.example/v34/userAc/detail", parameters, HuodongProcess.class, new ProcessResponseListener(this), errorListener);
	}

	/**
	 * The action labels set here are the exact strings doTask compares against, so both places
	 * must change together. mImageFetcher must exist before this runs.
	 */
	protected final void showProcess(HuodongProcess task) {
		mImageFetcher.loadImage(task.getActivityImg(), taskImg, NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.thumb_bg));
		taskName.setText(task.getActivityName());
		// Rewards longer than seven characters drop to text size 18. For example, "12345.67" has
		// eight characters and shrinks, while "1234.56" keeps the layout size.
		if(task.getReward().length()>7){//如果任务收益超过7个字符，做降级处理
			taskIncomeTv.setTextSize(18);
		}
		taskIncomeTv.setText(""+Utils.formatQBB2RMB(task.getReward(),true, false,false));
		
		String baojuanTxt = task.getExtraReward();
		// Unlike the detail screen, an empty or "0" extra reward makes the layout INVISIBLE, so it
		// keeps its space.
		if(!TextUtils.isEmpty(baojuanTxt)&&!"0".equals(baojuanTxt)){
			baojuanLayout.setVisibility(View.VISIBLE);
			taskIncomeBaojuanTv.setText(baojuanTxt);
		}else{
			baojuanLayout.setVisibility(View.INVISIBLE);
		}
		mytaskProgressTv.setText("剩余"+task.getLessNum()+"组("+task.getLessDays()+"天)");
		startTimeTv.setText(""+task.getStartTime());
		marginTv.setText(""+Utils.formatQBB2RMB(task.getMargins(),true, false,false));
		todayCanDoTv.setText(task.getTodayLessNum()+"组");
		// Status 1 and 2 both show success, but only 1 offers continued sharing to types other
		// than "1" and "3". Any other status leaves the badge and layouts unchanged.
		switch (task.getStatus()) {
		case 0://进行中
			taskStateTv.setText("进行中");
			taskStateTv.setBackgroundResource(R.drawable.bg_mission_ing);
			if(task.getTodayIsFinished() == 0){
				okTv.setText("做任务");
			}else{
				if("1".equals(task.getType())||"3".equals(task.getType())){
					okTv.setText("今日已完成");
				}else{
					okTv.setText("继续分享");
				}
			}
			endTimeLayout.setVisibility(View.GONE);
			taskStateDesLayout.setVisibility(View.GONE);
			mytaskProgressLayout.setVisibility(View.VISIBLE);
			todayCanDoLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			todayCanDoLayout.setVisibility(View.GONE);
			mytaskProgressLayout.setVisibility(View.GONE);
			taskStateTv.setText("任务成功");
			taskStateTv.setBackgroundResource(R.drawable.bg_mission_success);
			endTimeLayout.setVisibility(View.VISIBLE);
			taskStateDesLayout.setVisibility(View.VISIBLE);
			taskStateDesTv.setText(task.getUserAcDesc());
			endTimeTv.setText(task.getCloseTime());
			if("1".equals(task.getType())||"3".equals(task.getType())){
				okTv.setText("再次领取");
			}else{
				okTv.setText("继续分享");
			}
			break;
		case 2:
			todayCanDoLayout.setVisibility(View.GONE);
			mytaskProgressLayout.setVisibility(View.GONE);
			taskStateTv.setText("任务成功");
			taskStateTv.setBackgroundResource(R.drawable.bg_mission_success);
			endTimeLayout.setVisibility(View.VISIBLE);
			taskStateDesLayout.setVisibility(View.VISIBLE);
			taskStateDesTv.setText(task.getUserAcDesc());
			endTimeTv.setText(task.getCloseTime());
			okTv.setText("再次领取");
			break;
		case 3://任务失败
			taskStateTv.setText("任务失败");
			taskStateTv.setBackgroundResource(R.drawable.bg_mission_failure);
			endTimeLayout.setVisibility(View.VISIBLE);
			taskStateDesLayout.setVisibility(View.VISIBLE);
			taskStateDesTv.setText(task.getUserAcDesc());
			mytaskProgressLayout.setVisibility(View.VISIBLE);
			todayCanDoLayout.setVisibility(View.GONE);
			endTimeTv.setText(task.getCloseTime());
			okTv.setText("再次领取");
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.task_img)
	public void goDetail(View view) {
		if(process!=null){
			HuodongDetailActivity820.start(this, ""+process.getActivityId());
		}
	}

	/**
	 * Dispatches on the label showProcess set. Do-task opens the ad flow for types "1" and "2" or
	 * the video share for "3", and continue-share opens sharing. Receive-again reopens the detail
	 * screen, and done-today closes this one. needRefreshList is set even when no label matches.
	 */
	@OnClick(R.id.ok_tv)
	public void doTask(View v){
		needRefreshList=true;
		String ok = okTv.getText().toString();
		if("做任务".equals(ok)){
			if("1".equals(process.getType())||"2".equals(process.getType())){
				DoHuodongAcrivity.start(this, userActivityId);
			}else if("3".equals(process.getType())){
				DoVideoShareActivity.launch(this,userActivityId,""+process.getActivityId(), ""+process.getId());
			}
		} else if("继续分享".equals(ok)){
			DoHuodongShareActivity.start(this,""+process.getId(),process.getShareUrl(),process.getShareMsg(),process.getSharePicUrl(),process.getShareRule());
		}else if("再次领取".equals(ok)){
			HuodongDetailActivity820.start(this, ""+process.getActivityId());
		}else if("今日已完成".equals(ok)){
			 finish();
		}
	}
	/**
	 * The first resume skips the reload because initViews already sent the first request; every
	 * later resume fetches the details again.
	 */
	private boolean isFirstResume=true;
	@Override
	protected void onResume() {
		super.onResume();
		if(!isFirstResume){
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("userActivityId", userActivityId);
			getDataFromServer(1, "https://api.taskhub.example/v34/userAc/detail", parameters, HuodongProcess.class, new ProcessLoadResponseListener(this), errorListener);
		}
		isFirstResume=false;
	}
	/**
	 * Set only by doTask; when true, onDestroy broadcasts TASK_CHANGE_ACTION with pageIndex 7.
	 */
	public boolean needRefreshList=false;
	@Override
	protected void onDestroy() {
		if(needRefreshList){
			Intent intent = new Intent(AcceptedTasksActivity.TASK_CHANGE_ACTION); 
	    	intent.putExtra("pageIndex", 7);
	    	sendBroadcast(intent);
		}
		super.onDestroy();
	}
	@Override
	public void bindListener() {
	}
	/**
	 * Assigned with the other instance fields during construction, so it is already set when
	 * initViews or onResume pass it on.
	 */
	private com.android.volley.Response.ErrorListener errorListener = new ProcessErrorListener(this);
}
