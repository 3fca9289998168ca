/*
 * Runs the chat restore progress screen, mirroring the backup screen: it either shows a stored
 * outcome or asks QianBaoService to download and restore a backup, then follows the service
 * through local broadcasts. initData registers MyReceiver and reads the "backup_status" extra: 1
 * shows the finish view, 2 shows the failed view, and anything else calls startDownloadService.
 * startDownloadService takes the download URL from the intent or from preferences. MyReceiver
 * moves recoverStatus to 1 or 2 and swaps the outcome views, and the home button notifies the
 * service only after a failure.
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
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

public class ChatMsgRecoverProcessActivity extends BaseActivity {

	/**
	 * Same preferences file name as the backup screen uses, so the saved download URL sits beside
	 * the saved thread sets under its own "download_url" key.
	 */
	private static String 
		RECOVER_PREFS_NAME = "chat_msg_backup_list";
	private ProgressBar
		progressBar;
	private View
		finishView,
		failedView ;
	private TextView 
		backgroundView,
		cancelView,
		rerecoverView;
	private MyReceiver
		receiver = new MyReceiver();
	/**
	 * 0 while a restore runs, 1 after success and 2 after failure; only 2 changes what the home
	 * button does.
	 */
	private int 
		recoverStatus;

	// 检查WiFi是否已连接，未连接时弹出提示
	static boolean isWifiConnected(ChatMsgRecoverProcessActivity activity) {
		// Reads only the Wi-Fi network through mContext, so mobile data counts as disconnected,
		// and a null result also leads to the prompt and false.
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
		mActionBar.setTitle("恢复聊天记录");
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Any other status, including a restore in progress, closes the screen without a
				// message to the service.
				if (recoverStatus == 2) {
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
		backgroundView = (TextView) findViewById(R.id.chat_msg_recover_background);
		cancelView = (TextView) findViewById(R.id.chat_msg_recover_cancel);
		progressBar = (ProgressBar) findViewById(R.id.chat_msg_recover_progress);
		finishView = findViewById(R.id.chat_msg_recover_finish);
		failedView = findViewById(R.id.chat_msg_recover_failed);
		rerecoverView = (TextView) findViewById(R.id.tv_rerecover);
		// Both outcome views start hidden; initData or a broadcast later reveals one.
		finishView.setVisibility(View.GONE);
		failedView.setVisibility(View.GONE);
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#bindListener()
	 */
	@Override
	public void bindListener() {
		backgroundView.setOnClickListener(new RecoverProcessBackClickListener(ChatMsgRecoverProcessActivity.this));
		cancelView.setOnClickListener(new RecoverProcessCancelClickListener(ChatMsgRecoverProcessActivity.this));
		rerecoverView.setOnClickListener(new RecoverMsgClickListener(ChatMsgRecoverProcessActivity.this));
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#initData()
	 */
	@Override
	public void initData() {
		super.initData();
		// Registered before the service can be started below, so the first broadcasts are not
		// lost; onDestroy undoes this.
		receiver.registerActions();
		// Reads the same "backup_status" extra key as the backup screen; a missing extra gives 0
		// and starts a new restore.
		recoverStatus = getIntent().getIntExtra("backup_status", 0);
		if (recoverStatus == 1) {
			finishView.setVisibility(View.VISIBLE);
			failedView.setVisibility(View.GONE);
		} else if (recoverStatus == 2) {
			finishView.setVisibility(View.GONE);
			failedView.setVisibility(View.VISIBLE);
		} else {
			startDownloadService();
		}
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.chat_msg_recover_processing;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Inner receiver that writes the enclosing activity's progress bar, outcome views and
	 * recoverStatus.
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
			if (action.equals("CHAT_MSG_RECOVER_DOWNLOAD_PROGRESS")) {
				// A missing "progress" extra resets the bar to 0; a value of 75 sets the bar to
				// 75.
				int progress = intent.getIntExtra("progress",0);
				progressBar.setProgress(progress);
			} else if (action.equals("CHAT_MSG_RECOVER_OK")) {
				// Success records status 1 here, which initData also uses to show the finish view.
				recoverStatus = 1;
				finishView.setVisibility(View.VISIBLE);
				failedView.setVisibility(View.GONE);
			} else if (action.equals("CHAT_MSG_RECOVER_WIFI_CONNECTIVITY_CHANGE")) {
				// A Wi-Fi change during the restore is treated the same as a failure.
				recoverStatus = 2;
				finishView.setVisibility(View.GONE);
				failedView.setVisibility(View.VISIBLE);
			} else if (action.equals("CHAT_MSG_RECOVER_FAILED")) {
				recoverStatus = 2;
				finishView.setVisibility(View.GONE);
				failedView.setVisibility(View.VISIBLE);
			} else if (action.equals("CHAT_MSG_RECOVER_PARAMS_ERROR")) {
				// Closes the screen after the prompt, leaving recoverStatus unchanged.
				ShowUtils.showToast("参数错误，请重新获取备份过的聊天记录信息");
				finish();
			}
		}

		// 注册广播的Action
		public final void registerActions() {
			// These five actions must match what the service broadcasts for a restore; the backup
			// actions are not in this filter, so backup broadcasts never reach this screen.
			this.filter = new IntentFilter();
			this.filter.addAction("CHAT_MSG_RECOVER_DOWNLOAD_PROGRESS");
			this.filter.addAction("CHAT_MSG_RECOVER_OK");
			this.filter.addAction("CHAT_MSG_RECOVER_WIFI_CONNECTIVITY_CHANGE");
			this.filter.addAction("CHAT_MSG_RECOVER_FAILED");
			this.filter.addAction("CHAT_MSG_RECOVER_PARAMS_ERROR");
			LocalBroadcastManager.getInstance(mContext).registerReceiver(this, filter);
		}
	}
	/**
	 * intent中带有下载地址时，保存该地址并启动恢复服务
	 * 否则由SharePrefence取到保存的下载地址启动恢复服务
	 */
	final void startDownloadService() {
		// Resetting to 0 and hiding both outcome views makes a retry from the failed state show
		// the progress view again.
		recoverStatus = 0;
		finishView.setVisibility(View.GONE);
		failedView.setVisibility(View.GONE);
		String downloadUrl = getIntent().getStringExtra("download_url");
		SharedPreferences sp = SharedPreferencesUtil.getSharedPreferences(mContext, RECOVER_PREFS_NAME);
		// A URL in the intent replaces the saved one; without it the saved value is used, or the
		// empty default if none was ever saved.
		if (downloadUrl == null) {
			downloadUrl = sp.getString("download_url", "");
		} else {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("download_url", downloadUrl);
			// commit writes synchronously, so the URL is stored before the service starts and can
			// be reused when the screen is reopened without one.
			editor.commit();
		}
		// isEmpty covers both null and the empty default, so with no URL no service starts and
		// both outcome views stay hidden. An empty URL passed in the intent is saved over the old
		// one and also starts nothing.
		if (!TextUtils.isEmpty(downloadUrl)) {
			// 如果下载地址不为空，启动恢复服务
			Intent intent = new Intent(mContext, QianBaoService.class);
			intent.setAction("65560");
			intent.putExtra("download_url", downloadUrl);
			startService(intent);
		}
	}
}
