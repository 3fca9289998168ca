/*
 * Groups a chat's info, its member list and a count kept as a string.
 */
package com.galrarel.qianbao.im.model.groupchat;

import java.util.ArrayList;

public class GroupDetailResponse{
	public GroupChatInfo groupChatInfo;
	public ArrayList<GroupMemberInfo> groupMemberInfos;
    public String count;
}
