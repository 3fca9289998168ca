package com.galrarel.qianbao.im.service;

import android.os.AsyncTask;

import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.utils.LBSConfig;

/**
 * After the IM connection is authenticated: loads the community configuration, the LBS
 * configuration and the unread gift messages.
 */
final class PostAuthLoadTask extends AsyncTask<Void, Void, Void> {
	final QianBaoService service;

	PostAuthLoadTask(QianBaoService service) {
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {
		SyncTrigger.syncCommunityConfig();
		LBSConfig.syncLBSConfig();
		SyncTrigger.syncGiftUnreadMsg();
		return null;
	}
}
