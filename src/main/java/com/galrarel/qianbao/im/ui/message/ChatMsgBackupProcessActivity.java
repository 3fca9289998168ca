/*
 * Runs the chat backup progress screen: it either shows a stored outcome or asks QianBaoService to
 * start a backup, then follows the service through local broadcasts. initData registers MyReceiver
 * and reads the "backup_status" extra: 1 shows the finish view, 2 shows the failed view, and
 * anything else calls startBackupService. startBackupService takes the chosen thread ids from the
 * intent or from the "chat_msg_backup_list" preferences. MyReceiver updates the progress bar and
 * the two outcome views. backupStatus records a failure so that leaving by the home button
 * notifies the service.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ChatMsgBackupProcessActivity extends BaseActivity {

	/**
	 * Preferences file holding the last chosen thread id sets, so a backup can be restarted when
	 * this screen is opened without a selection in its intent.
	 */
	private static String 
		BACKUP_PREFS_NAME = "chat_msg_backup_list";
	private ProgressBar
		progressBar;
	private View
		finishView,
		failedView;
	private TextView
		backgroundView,
		cancelView,
		rebackupView;
	private MyReceiver 
		receiver = new MyReceiver();
	/**
	 * 0 while a backup runs and 2 after a failure, and initData may also read 1 for a finished
	 * backup; only the value 2 changes what the home button does.
	 */
	private int 
		backupStatus;

	// 检查WiFi是否已连接，未连接时弹出提示
	static boolean isWifiConnected(ChatMsgBackupProcessActivity activity) {
		// TYPE_WIFI asks only about the Wi-Fi network, so a mobile data connection still counts as
		// not connected; a null result, as on a device without Wi-Fi, also falls through to the
		// toast and false.
		NetworkInfo networkInfo = ((ConnectivityManager) activity.mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		ShowUtils.showToast("请连接WiFi后再试");
		return false;
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#initActionBar()
	 */
	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("备份聊天记录");
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Any other state, including a backup still running, just closes the screen and
				// sends nothing to the service.
				if (backupStatus == 2) {
					// 失败状态下退出当前页面时通知服务
					Intent intent = new Intent(mContext, QianBaoService.class);
					intent.setAction("1048976");
					startService(intent);
				}
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#initViews(android.content.Context, android.view.View)
	 */
	@Override
	public void initViews(Context context, View rootView) {
		backgroundView = (TextView) findViewById(R.id.chat_msg_backup_background);
		cancelView = (TextView) findViewById(R.id.chat_msg_backup_cancel);
		progressBar = (ProgressBar) findViewById(R.id.chat_msg_backup_progress);
		finishView = findViewById(R.id.chat_msg_backup_finish);
		failedView = findViewById(R.id.chat_msg_backup_failed);
		rebackupView = (TextView) findViewById(R.id.tv_rebackup);
		// Both outcome views start hidden, so a running backup shows only the progress controls
		// until initData or a broadcast reveals one.
		finishView.setVisibility(View.GONE);
		failedView.setVisibility(View.GONE);
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#bindListener()
	 */
	@Override
	public void  bindListener() {
		backgroundView.setOnClickListener(new BackupProcessBackClickListener(ChatMsgBackupProcessActivity.this));
		cancelView.setOnClickListener(new BackupCancelClickListener(ChatMsgBackupProcessActivity.this));
		rebackupView.setOnClickListener(new BackupProcessStartClickListener(ChatMsgBackupProcessActivity.this));
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#initData()
	 */
	@Override
	public void initData() {
		super.initData();
		// The receiver is registered before the service can be started below, so broadcasts sent
		// as soon as the backup begins still reach this screen; onDestroy removes it again.
		receiver.registerActions();
		// finishView and failedView must already be set by initViews here. A missing extra gives
		// 0, which falls to the else branch and starts a new backup, while 1 and 2 only redisplay
		// an outcome without contacting the service.
		backupStatus = getIntent().getIntExtra("backup_status", 0);
		if (backupStatus == 1) {
			finishView.setVisibility(View.VISIBLE);
			failedView.setVisibility(View.GONE);
		} else if (backupStatus == 2) {
			finishView.setVisibility(View.GONE);
			failedView.setVisibility(View.VISIBLE);
		} else {
			startBackupService();
		}
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.chat_msg_backup_processing;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Pairs with registerActions in initData; LocalBroadcastManager keeps a receiver until it
		// is unregistered, so skipping this would leave broadcasts pointed at a destroyed
		// activity's views.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Non-static inner receiver, so onReceive writes the enclosing activity's progressBar, outcome
	 * views and backupStatus directly.
	 */
	public class MyReceiver extends BroadcastReceiver {
		// 注册广播
		private IntentFilter filter;

		public MyReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// 根据Action对不同的广播区别对待
			String action = intent.getAction();
			if (action.equals("CHAT_MSG_BACKUP_UPLOAD_PROGRESS")) {
				// A missing "progress" extra reads as 0 and resets the bar; a broadcast carrying
				// 40 sets the bar to 40 out of its maximum.
				int progress = intent.getIntExtra("progress", 0);
				progressBar.setProgress(progress);
			} else if (action.equals("CHAT_MSG_BACKUP_OK")) {
				// backupStatus is not changed here, so the home button behaves as it did before
				// this broadcast.
				finishView.setVisibility(View.VISIBLE);
				failedView.setVisibility(View.GONE);
			} else if (action.equals("CHAT_MSG_BACKUP_WIFI_CONNECTIVITY_CHANGE")) {
				// A Wi-Fi change during the backup is handled exactly like a failure: status 2 and
				// the failed view.
				backupStatus = 2;
				finishView.setVisibility(View.GONE);
				failedView.setVisibility(View.VISIBLE);
			} else if (action.equals("CHAT_MSG_BACKUP_FAILED")) {
				backupStatus = 2;
				finishView.setVisibility(View.GONE);
				failedView.setVisibility(View.VISIBLE);
			} else if (action.equals("CHAT_MSG_BACKUP_PARAMS_ERROR")) {
				// The screen closes right after the prompt, leaving backupStatus as it was.
				ShowUtils.showToast("参数错误，请重新选择要备份的聊天消息");
				finish();
			}
		}

		// 注册广播的Action
		public final void registerActions() {
			// A fresh filter is built on each call; these five actions must match what the service
			// broadcasts, and each one has a branch in onReceive.
			this.filter = new IntentFilter();
			this.filter.addAction("CHAT_MSG_BACKUP_UPLOAD_PROGRESS");
			this.filter.addAction("CHAT_MSG_BACKUP_OK");
			this.filter.addAction("CHAT_MSG_BACKUP_WIFI_CONNECTIVITY_CHANGE");
			this.filter.addAction("CHAT_MSG_BACKUP_FAILED");
			this.filter.addAction("CHAT_MSG_BACKUP_PARAMS_ERROR");
			LocalBroadcastManager.getInstance(mContext).registerReceiver(this, filter);
		}
	}

	/**
	 * 从选择页面切换进来时，由intent取到数据并启动备份服务
	 * 从其他页面进入时，由SharePrefence取到的数据启动备份服务
	 */
	final void startBackupService() {
		// Resetting to 0 and hiding both outcome views returns the screen to its in-progress look,
		// which matters when this runs again from the failed state.
		backupStatus = 0;
		finishView.setVisibility(View.GONE);
		failedView.setVisibility(View.GONE);
		ArrayList<String> chatThreadIds = getIntent().getStringArrayListExtra("selectedChatThreads");
		ArrayList<String> groupChatThreadIds = getIntent().getStringArrayListExtra("selectedGroupChatThreads");
		SharedPreferences sp = SharedPreferencesUtil.getSharedPreferences(mContext, BACKUP_PREFS_NAME);
		// Either list being present means the caller has just made a selection; the saved sets are
		// used only when both lists are absent.
		if (chatThreadIds != null || groupChatThreadIds != null) {
			// 选择页面切换进来，将选择的聊天及群组线程保存
			HashSet<String> chatThreadIdSet = chatThreadIds == null ? null : new HashSet<String>(chatThreadIds);
			HashSet<String> groupChatThreadIdSet = groupChatThreadIds == null ? null : new HashSet<String>(groupChatThreadIds);
			SharedPreferences.Editor editor = sp.edit();
			editor.putStringSet("selectedChatThreads", chatThreadIdSet);
			editor.putStringSet("selectedGroupChatThreads", groupChatThreadIdSet);
			// commit writes synchronously, so the sets are saved before the service is started.
			editor.commit();
		} else {
			// 其他页面进来，获取保存的线程
			Set<String> chatThreadIdSet = sp.getStringSet("selectedChatThreads", null);
			Set<String> groupChatThreadIdSet = sp.getStringSet("selectedGroupChatThreads", null);
			// Lists rebuilt from the stored sets have no defined order and no duplicates; a key
			// that was never saved gives null.
			chatThreadIds = chatThreadIdSet == null ? null : new ArrayList<String>(chatThreadIdSet);
			groupChatThreadIds = groupChatThreadIdSet == null ? null : new ArrayList<String>(groupChatThreadIdSet);
		}
		// The service starts only when at least one list has an element; with both lists empty or
		// null nothing is sent, and both outcome views stay hidden. Example: chat ["a"] with a
		// null group list passes and sends chat ["a"] with a null group extra.
		if ((chatThreadIds != null && chatThreadIds.size() > 0) || (groupChatThreadIds != null && groupChatThreadIds.size() > 0)) {
			// 如果有选择备份的线程，启动备份服务
			Intent intent = new Intent(mContext, QianBaoService.class);
			intent.setAction("65559");
			intent.putStringArrayListExtra("selectedChatThreads", chatThreadIds);
			intent.putStringArrayListExtra("selectedGroupChatThreads", groupChatThreadIds);
			startService(intent);
		}
	}


}
