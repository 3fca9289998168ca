package com.galrarel.qianbao.im.service;

import android.os.AsyncTask;

import com.galrarel.qianbao.im.logic.friend.SyncTrigger;

/**
 * After the IM connection is authenticated: syncs the friend, group and public-account lists
 * into the provider (through SyncService).
 */
final class PostAuthSyncTask extends AsyncTask<Void, Void, Void> {
	final QianBaoService service;

	PostAuthSyncTask(QianBaoService service) {
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {
		SyncTrigger.syncFriendList();
		SyncTrigger.syncGroupList();
		SyncTrigger.syncPublicList();
		return null;
	}
}
