/*
 * Sorts group members by numeric role, highest first, when built with isRole true; otherwise every
 * pair compares equal and the order is left alone.
 */
package com.galrarel.qianbao.im.utils;

import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;

import java.util.Comparator;

public class GroupMemberComparator implements Comparator<GroupMemberInfo> {

	private static final String FORMAT = "^[a-z,A-Z].*$";
	
	private boolean isRole = false;
	
	public GroupMemberComparator(boolean isRole) {
		this.isRole = isRole;
	}	
	@Override
	public int compare(GroupMemberInfo lhs, GroupMemberInfo rhs) {
		int role = 0;
		if (isRole == true) {
			int nRole1 = Integer.parseInt(lhs.groupMemberRole);
			int nRole2 = Integer.parseInt(rhs.groupMemberRole);
			// Roles lhs "1" and rhs "2" give 2 - 1 = 1, so the higher role goes first; a
			// non-numeric role makes parseInt throw NumberFormatException.
			role = nRole2 - nRole1;
		}		
		return role;
	}
	
}
