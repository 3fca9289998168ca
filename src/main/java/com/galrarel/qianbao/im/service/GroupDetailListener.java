/*
 * Applies a fetched group detail: saves the group record, updates the cached group name and
 * avatar, rewrites the group's member rows, adds person rows only for members not yet stored, then
 * broadcasts the update and refreshes the group avatar. With markDeleted set, the group is saved
 * with its delete field set to 1.
 */
package com.galrarel.qianbao.im.service;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;

import java.util.ArrayList;

import org.json.JSONObject;

final class GroupDetailListener implements 
        com.android.volley.Response.Listener<JSONObject> {
    GroupDetailListener(ChatTargetInfoRequest request, String chatId,
            boolean markDeleted) {
        this.request = request;
        this.chatId = chatId;
        this.markDeleted = markDeleted;
    }

    public final void onResponse(com.android.volley.Request volleyRequest,
            JSONObject response) {
        // Released before parsing, so the key is freed even when the response holds no usable
        // group.
        this.request.removePendingKey(this.chatId);
        GroupDetailResponse groupDetailResponse = ResponseJsonParser.parseGroupDetail(response);
        if (groupDetailResponse == null || groupDetailResponse.groupChatInfo == null)
        {
            return;
        }
        if(markDeleted)
        {
            // Set before saving so the stored group row carries the delete flag.
            groupDetailResponse.groupChatInfo.delete = 1;
        }
        request.groupManager.saveGroupChat(groupDetailResponse.groupChatInfo);
        QianbaoApplication.getInstance().updateUserInfo(groupDetailResponse.groupChatInfo.groupChatId + "",
                groupDetailResponse.groupChatInfo.groupChatName, null, groupDetailResponse.groupChatInfo.groupChatAvatar);
        int index = 0;
        int size = groupDetailResponse.groupMemberInfos.size();
        // One member row per member, while person rows go to a separate list because only unknown
        // users are added; 3 members of whom 1 is unstored give 3 member rows and 1 person row.
        ContentValues[] groupMemberCVs = new ContentValues[size];
        GroupMemberInfo info = null;
        ArrayList<ContentValues> personCVs = new ArrayList<ContentValues>();
        for(; index < size; index ++)
        {
            info = groupDetailResponse.groupMemberInfos.get(index);
            groupMemberCVs[index] = GroupMemberDao.toContentValues(info);
            if(!request.userManager.existsByUserId(info.personInfoItem.userId))
            {
                personCVs.add(PersonInfoDao.toContentValues(info.personInfoItem));
            }
        }
        // deleteGroup runs before the bulk insert, so whatever it removes for this group id is
        // gone before the fresh member rows are written.
        request.contactManager.deleteGroup(Integer.toString(groupDetailResponse.groupChatInfo.groupChatId));
        request.contactManager.bulkInsertGroupMembers(groupMemberCVs);
        // The person insert is skipped when every member already exists.
        if(personCVs.size() > 0)
        {
            ContentValues[] personCVArrays = new ContentValues[personCVs.size()];
            personCVs.toArray(personCVArrays);
            request.userManager.insertPersonInfos(personCVArrays);
        }

        if(groupDetailResponse.groupChatInfo != null){
            Intent intent = new Intent("update_user_info_action");
            intent.putExtra("groupid", groupDetailResponse.groupChatInfo.groupChatId + "");
            intent.putExtra("group_name", groupDetailResponse.groupChatInfo.groupChatName);
            LocalBroadcastManager.getInstance(request.context).sendBroadcast(intent);
            // Runs after the broadcast and passes the group id as a string, the same form as the
            // groupid extra.
            request.chatSender.refreshGroupAvatar(request.context , groupDetailResponse.groupChatInfo.groupChatId + "");
        }
    }

    final String chatId;
    final ChatTargetInfoRequest request;
    final boolean markDeleted;
}
