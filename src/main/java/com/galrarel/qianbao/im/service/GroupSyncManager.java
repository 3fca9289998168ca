package com.galrarel.qianbao.im.service;

import android.text.TextUtils;

import com.galrarel.qianbao.im.logic.friend.SyncTrigger;

/**
 * Fetches a group's details from the server into the local group tables (through SyncService's
 * group-detail sync).
 */
public final class GroupSyncManager {

	private static GroupSyncManager instance;

	private GroupSyncManager() {
	}

	public static synchronized GroupSyncManager getInstance() {
		if (instance == null) {
			instance = new GroupSyncManager();
		}
		return instance;
	}

	public void syncGroupInfo(String groupId) {
		if (TextUtils.isEmpty(groupId)) {
			return;
		}
		SyncTrigger.syncGroupDetail(groupId);
	}
}
