/*
 * Stores the server's group list. Each GroupChatInfo in the response is converted to
 * ContentValues; then groupChatManager deletes invalid groups and inserts the whole batch.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.ContentValues;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupsList;

import java.util.ArrayList;

final class GroupsListResponseListener implements Response.Listener {
    final GroupSelectActivity activity;

    GroupsListResponseListener(GroupSelectActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Request request, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        // The dialog closes first, before the parsing and database work that follows on this
        // thread.
        activity.hideWaitingDialog();
        ArrayList<GroupChatInfo> items = ((GroupsList) response.getData()).getItems();
        // The array has one slot per returned group, so an empty list gives an empty insert batch.
        ContentValues[] value = new ContentValues[items.size()];
        for (int i = 0; i < items.size(); i++) {
            GroupChatInfo item = items.get(i);
            value[i] = activity.groupChatManager.toContentValues(item);
        }
        // Deletion runs after all values are prepared and before the batch insert.
        activity.groupChatManager.deleteInvalidGroups();
        activity.groupChatManager.insertAll(value);
    }
}
