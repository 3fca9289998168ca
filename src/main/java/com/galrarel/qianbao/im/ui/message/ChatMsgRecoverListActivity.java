/*
 * Loads the details of the current user's server-side chat backup and lets the user start a
 * restore from it. initData builds this user's info URL and queues a GET request whose response
 * and error listeners receive this activity. bindListener wires the restore entry to a listener
 * given the same activity. The string fields and text views are package-private, so classes in
 * this package, such as those listeners, can reach them.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class ChatMsgRecoverListActivity extends BaseActivity {

	/**
	 * downloadUrl starts as null, and this class itself never assigns size, lastTime, phoneName or
	 * a non-null downloadUrl.
	 */
	String 
		size,
		downloadUrl = null,
		lastTime,
		phoneName;
	
	TextView 
		sizeView,
		lastTimeView,
		phoneNameView,
		loadingView;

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
		lastTimeView = (TextView) findViewById(R.id.last_time);
		phoneNameView = (TextView) findViewById(R.id.phone_name);
		sizeView = (TextView) findViewById(R.id.size);
		loadingView = (TextView) findViewById(R.id.tv_loading);
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#bindListener()
	 */
	@Override
	public void bindListener() {
		findViewById(R.id.recover_entry).setOnClickListener(new RecoverListRestoreClickListener(ChatMsgRecoverListActivity.this));
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#initData()
	 */
	@Override
	public void initData() {
		super.initData();
		// The FILE_NAME placeholder in the configured URL is replaced with "chat_msg_" plus the
		// user id, so user id 42 yields a URL containing "chat_msg_42".
		String url = ServerUrl.CHAT_MSG_DOWNLOAD_INFO.replace("FILE_NAME", "chat_msg_" + HomeUserInfo.getInstance().getUserId());
		// 0: GET请求
		executeRequest(new QBJsonObjectRequest(0, url, null, new RecoverListResponseListener(ChatMsgRecoverListActivity.this), new RecoverListErrorListener(ChatMsgRecoverListActivity.this)));
	}

	/* (non-Javadoc)
	 * @see com.galrarel.qianbao.im.ui.BaseActivity#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.chat_msg_recover_list;
	}
}
