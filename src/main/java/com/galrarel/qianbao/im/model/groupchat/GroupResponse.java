/*
 * Chat Response subtype that adds a group id and a user id, with integer codes for group events
 * such as invite, quit, ban, approval and owner quit.
 */
package com.galrarel.qianbao.im.model.groupchat;

import com.galrarel.qianbao.sdk.logic.chat.Response;

public class GroupResponse extends Response{
	public static final int GROUP_INVITEE           = 301;
	public static final int GROUP_QUIT              = 302;
	public static final int GROUP_BANNED            = 303;
	public final static int GROUP_BANNED_HINT 			= -800303;
	/**	同意入群审核*/
	public static final int APPREOVE_GROUP_INVITE   = 306;
	public static final int GROUP_OWNER_QUIT   = 307;
	/**
	 * groupid is a long here, while GroupChatInfo keeps its id as an int.
	 */
	private long groupid;
	
	private String userId;

	public long getGroupid() {
		return groupid;
	}

	public void setGroupid(long groupid) {
		this.groupid = groupid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
