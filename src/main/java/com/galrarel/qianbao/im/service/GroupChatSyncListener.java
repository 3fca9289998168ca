/*
 * Replaces the stored group chats with those in a groups sync response, converting each group to
 * row values and refreshing the application's name and avatar cache for its id before the table is
 * rewritten.
 */
package com.galrarel.qianbao.im.service;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupsList;

import java.util.ArrayList;

final class GroupChatSyncListener implements Response.Listener {
	final SyncService syncService;

	GroupChatSyncListener(SyncService syncService) {
		this.syncService = syncService;
	}

	@Override
	public final void onResponse(Request request, Object result) {
		QBDataResponse<GroupsList> groupResult = (QBDataResponse<GroupsList>) result;
		ArrayList<GroupChatInfo> groups = groupResult.getData().getItems();
		GroupChatDao groupChatDao = GroupChatDao.getInstance();
		ContentValues[] params = new ContentValues[groups.size()];
		for (int i = 0; i < groups.size(); i++) {
			GroupChatInfo groupInfo = groups.get(i);
			params[i] = GroupChatDao.toContentValues(groupInfo);
			// The numeric group id becomes a string by concatenation, e.g. 1024 becomes "1024", so
			// groups share the string-keyed cache with users; the third argument is passed as
			// null.
			QianbaoApplication.getInstance().updateUserInfo("" + groupInfo.groupChatId,
					groupInfo.groupChatName, null, groupInfo.groupChatAvatar);
		}
		// Old groups are purged only once every value is built, then all rows go in through one
		// call.
		groupChatDao.deleteInvalidGroups();
		groupChatDao.insertAll(params);
	}
}
