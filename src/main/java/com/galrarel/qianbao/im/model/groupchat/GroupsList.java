/*
 * Read-only count and list of group chats; the class never assigns either field itself.
 */
package com.galrarel.qianbao.im.model.groupchat;

import java.util.ArrayList;

public class GroupsList {
	private long count;

	private ArrayList<GroupChatInfo> items;

	public long getCount() {
		return count;
	}

	public ArrayList<GroupChatInfo> getItems() {
		return items;
	}
}
