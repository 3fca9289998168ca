/*
 * Shows the entry screen for chat history backup and restore: two text buttons, each given a click
 * listener that receives this activity, and a home button that simply closes the screen. It keeps
 * no state beyond the two views. Its static Wi-Fi check shows a prompt and returns false unless
 * the Wi-Fi network reports connected.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class ChatMsgBackupRecoverActivity extends BaseActivity {

	private TextView backupView;
	private TextView recoverView;

	// 检查WiFi是否已连接，未连接时弹出提示
	static boolean isWifiConnected(ChatMsgBackupRecoverActivity activity) {
		// Unlike the two process screens, this check asks the activity itself, not mContext, for
		// the connectivity service; a null NetworkInfo for TYPE_WIFI counts as not connected.
		NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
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
		mActionBar.setTitle("备份与恢复聊天记录");
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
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
		backupView = (TextView) findViewById(R.id.tv_backup);
		recoverView = (TextView) findViewById(R.id.tv_recover);
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#bindListener()
	 */
	@Override
	public void  bindListener() {
		// initViews must have run first, since both views are dereferenced here.
		backupView.setOnClickListener(new RecoverToBackupListClickListener(ChatMsgBackupRecoverActivity.this));
		recoverView.setOnClickListener(new RecoverToRecoverListClickListener(ChatMsgBackupRecoverActivity.this));
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.chat_msg_bak_recover;
	}
}
