/*
 * Opens the screen that matches a tapped chat-list row. The tapped position becomes an adapter
 * position, the adapter's cursor supplies the thread key, type, subtype, fold flag and date, and a
 * chain of checks picks the destination: folded groups first, then two special subtypes, then the
 * thread type. The branch order decides which screen wins when a row matches more than one check.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeAssistantManagerActivity;
import com.galrarel.qianbao.im.ui.task.helper.MyTaskHelperActivity2;
import com.galrarel.qianbao.im.utils.Utils;

final class MsgItemClickListener implements AdapterView.OnItemClickListener {
	final MsgCenterFragment fragment;

	MsgItemClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/**
		 * 减去头部视图数目，得到适配器中的位置
		 * */
		Cursor cursor = (Cursor) fragment.chatListAdapter.getItem(position - fragment.listView.getHeaderViewsCount());
		// Nothing opens when there is no cursor or it is empty; the reads below use whichever row
		// the cursor is currently on.
		if (cursor == null || cursor.getCount() == 0) {
			return;
		}
		String threadKey = cursor.getString(cursor.getColumnIndex("thread"));
		int threadType = cursor.getInt(cursor.getColumnIndex("msg_type"));
		int threadSubType = cursor.getInt(cursor.getColumnIndex("msg_subtype"));
		int foldFlag = cursor.getInt(cursor.getColumnIndex("fold"));
		long date = cursor.getLong(cursor.getColumnIndex("date"));
		// Checked before the subtype and type branches, so any row isFoldedGroup accepts opens the
		// group assistant whatever its subtype or type.
		if (MsgCenterFragment.isFoldedGroup(threadType, foldFlag)) {
			GroupAssistantActivity.start(fragment.getActivity());
		} else if (threadSubType == 1401) {
			// 订阅助手消息列表
			SubscribeAssistantManagerActivity.start(fragment.getActivity());
		} else if (threadSubType == -800201) {
			// 添加好友消息列表
			FriendRequestActivity.launch(fragment.getActivity());
		} else if (threadType == 2) {// 群聊天
			String group_id = cursor.getString(cursor.getColumnIndex("group_id"));
			String groupName = cursor.getString(cursor.getColumnIndex("group_name"));
			String groupDisplayName = cursor.getString(cursor.getColumnIndex("group_display_name"));
			// Candidates are passed in the order group display name, group name, default nickname;
			// getUserShowName picks the title among them.
			String displayName = Utils.getUserShowName(new String[] { groupDisplayName, groupName,
					fragment.defaultNickname });
			GroupChatActivity.launch(fragment.getActivity(), group_id, threadKey, displayName);
		} else if (threadType == 4) {// 单聊
			String userId = cursor.getString(cursor.getColumnIndex("user_id"));
			String avatarUrl = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
			String displayName = cursor.getString(cursor.getColumnIndex("target_name"));
			SingleChatActivity.startSingleChat(fragment.getActivity(), userId, threadKey, avatarUrl,
					displayName);
		} else if (threadType == 3) {
			
			// For type 3 a non-zero fold flag opens that single publisher's chat, while a zero
			// flag opens the list of publisher chats.
			if (foldFlag != 0) {
				String userId = cursor.getString(cursor.getColumnIndex("user_id"));
				String avatarUrl = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
				String displayName = cursor.getString(cursor.getColumnIndex("target_name"));
				PublisherChatActivity.startPublisherChat(fragment.getActivity(), userId, threadKey, avatarUrl, displayName);
			} else {
				Intent intent = new Intent(fragment.mContext, PublishChatListActivity.class);
				fragment.startActivity(intent);
			}
		} else if (threadType == 9) {// 系统通知
			// These two checks do not exclude each other: a row with this key and subtype 801
			// starts both activities, the task helper first. The host activity must be a
			// BaseActivity here or the cast throws.
			if ("9:account_001:0".equals(threadKey)) {
				MyTaskHelperActivity2.start((BaseActivity) fragment.getActivity());
			}
			if (threadSubType == 801) {
				String userid = cursor.getString(cursor.getColumnIndex("user_id"));
				TradeChatActivity.start(fragment.getActivity(), userid, threadKey);
			}
		}
	}
}
