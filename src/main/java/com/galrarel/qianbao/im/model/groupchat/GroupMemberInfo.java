/*
 * One group member: ids, a nickname, a role stored as a string although the ROLE_ constants are
 * ints, and a PersonInfoItem created with each instance.
 */
package com.galrarel.qianbao.im.model.groupchat;

import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;

public class GroupMemberInfo {
	public final static int ROLE_NORMAL = 0;
	public final static int ROLE_ADMIN = 5;
	public final static int ROLE_OWNER = 9;
	
	public PersonInfoItem personInfoItem = new PersonInfoItem();
	
	public String groupMemberId;
	public String groupId;
	public String      groupMemberNickName;
	public String      groupMemberRole;
}
