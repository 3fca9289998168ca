/*
 * Success handler for the groups list request: it converts each returned group to ContentValues
 * and refreshes that group's cached name and avatar. It then has the group data manager delete
 * invalid groups before bulk-inserting the new rows.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.ContentValues;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupsList;

import java.util.ArrayList;

final class GroupsListLoadListener implements com.android.volley.Response.Listener {
    final GroupActivity activity;

    GroupsListLoadListener(final GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object result) {
		QBDataResponse jsonResult = (QBDataResponse) result;
		activity.hideWaitingDialog();

		GroupsList groupsList = (GroupsList) jsonResult.getData();
		ArrayList<GroupChatInfo> datas = groupsList.getItems();

		// The array is sized to the item count. An empty list yields an empty array, so nothing is
		// inserted, but deleteInvalidGroups still runs.
		ContentValues[] values = new ContentValues[datas.size()];
		for (int i = 0; i < datas.size(); i++) {
			GroupChatInfo g = datas.get(i);
			values[i] = GroupChatDao.toContentValues(g);

			QianbaoApplication.getInstance().updateUserInfo(g.groupChatId + "", g.groupChatName,
					null, g.groupChatAvatar);

		}
		// Order matters here: the cleanup runs first, then the freshly built rows are inserted.
		activity.groupDataManager.deleteInvalidGroups();
		activity.groupDataManager.insertAll(values);
	}
}
