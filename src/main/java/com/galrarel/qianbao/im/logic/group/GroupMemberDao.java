/*
 * Reads and writes group-membership rows through the shared content resolver, all against
 * DbContract.GroupMemberTable.CONTENT_URI and keyed by the relationship_group_id and
 * relationship_member_id columns. Callers get the single instance from getInstance and then query
 * members, count them, test membership or read a remark name, or insert, update and delete rows.
 * Query methods build their results from cursor columns and close the cursor in finally. Blank ids
 * and swallowed exceptions come back as false, null or an empty list rather than as errors, except
 * in getGroupMemberCount, which has no catch.
 */
package com.galrarel.qianbao.im.logic.group;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;

public final class GroupMemberDao extends ContentResolverHolder {
	private static GroupMemberDao instance;
	
	/**
	 * Rechecks the field under the class lock, so two threads racing on the first getInstance call
	 * still create only one instance.
	 */
	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new GroupMemberDao();
		}
	}

	private GroupMemberDao() {

	}

	public static GroupMemberDao getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * Returns one GroupMemberInfo per membership row of the group, already in display order; an
	 * empty list means no rows, a null cursor or an SQLException.
	 */
	public ArrayList<GroupMemberInfo> getGroupMembers(String groupId) {
		ArrayList<GroupMemberInfo> results = new ArrayList<GroupMemberInfo>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(
					DbContract.GroupMemberTable.CONTENT_URI, null,
					"relationship_group_id=?",
					new String[] { groupId },
					// empty pinyin last, digits after letters, then alphabetical
					"CASE WHEN pinyin =='' OR pinyin LIKE ' %' THEN 1 ELSE 0 END ASC,"+
								 "CASE WHEN SUBSTR(pinyin,1,1) BETWEEN '0' AND '9' THEN 5 ELSE 4 END ASC,"+
								 "CASE WHEN SUBSTR(pinyin,1,1) BETWEEN 'A' AND 'Z' THEN 6 ELSE 7 END ASC,"+
								 "pinyin ASC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					GroupMemberInfo member = new GroupMemberInfo();
					results.add(member);
					member.groupId = cursor.getString(cursor.getColumnIndex("relationship_group_id"));
					member.groupMemberId = cursor.getString(cursor.getColumnIndex("relationship_member_id"));
					member.groupMemberRole = cursor.getString(cursor.getColumnIndex("relationship_member_role"));
					// The member's person item reuses the member id as its userId, so the two ids
					// always match.
					member.personInfoItem.userId = member.groupMemberId;
					member.personInfoItem.avatarUrl = cursor.getString(cursor.getColumnIndex("head_url"));
					member.personInfoItem.remarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
					member.personInfoItem.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
					member.personInfoItem.realName = cursor.getString(cursor.getColumnIndex("real_name"));
					member.personInfoItem.pinYinName = cursor.getString(cursor.getColumnIndex("pinyin"));
					// The substitution happens after sorting, so rows shown as "#" still sort
					// last; a pinyin that begins with a space is not replaced.
					if (TextUtils.isEmpty(member.personInfoItem.pinYinName)) {
						member.personInfoItem.pinYinName = "#";
					}
				}
				cursor.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return results;
	}
	
	/**
	 * Makes one PersonInfoDao lookup per membership row, in the provider's default order, and adds
	 * whatever each lookup returns.
	 */
	public ArrayList<PersonInfoItem> getGroupMemberInfos(String groupId){
		ArrayList<PersonInfoItem> memberinfos =new ArrayList<PersonInfoItem>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(
					DbContract.GroupMemberTable.CONTENT_URI, null,
					"relationship_group_id=?",
					new String[] { groupId }, null);
			if (cursor != null) {
				PersonInfoDao pmd = PersonInfoDao.getInstance();
				while (cursor.moveToNext()) {
					String memberId=cursor.getString(cursor.getColumnIndex("relationship_member_id"));
					PersonInfoItem item=pmd.getPersonInfo(memberId);
					memberinfos.add(item);

				}
				cursor.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return memberinfos;
	}
	
	/**
	 * Returns the row id parsed from the inserted URI, narrowed to int, or 0 when the insert
	 * returns no URI.
	 */
	public int addGroupMember(GroupMemberInfo member) {
		int id = 0;
		ContentValues values = toContentValues(member);
		Uri uri = resolver.insert(DbContract.GroupMemberTable.CONTENT_URI, values);
		if (uri != null)
			id = (int) ContentUris.parseId(uri);
		return id;
	}
	
	public int bulkInsertGroupMembers(ContentValues[] values) {
		return resolver.bulkInsert(DbContract.GroupMemberTable.CONTENT_URI, values);
	}

	/**
	 * The nick-name pinyin column is derived from the nick name itself, so both columns are always
	 * written together.
	 */
	public static ContentValues toContentValues(GroupMemberInfo group) {
		ContentValues values = new ContentValues();
		values.put("relationship_group_id", group.groupId);
		values.put("relationship_member_id", group.groupMemberId);
		values.put("relationship_member_role", group.groupMemberRole);
		values.put("relationship_member_nick_name", group.groupMemberNickName);
		values.put("relationship_member_nick_name_pinyin", Utils.converterToSpell(group.groupMemberNickName));
		return values;
	}

	/**
	 * Removes every membership row of the group; a null or whitespace-only id returns false
	 * without touching the table, and true means at least one row was deleted.
	 */
	public boolean deleteGroup(String groupId) {
		boolean flag = true;
		if (null == groupId || groupId.trim().equals("")) {
			flag = false;
		} else {
			int count = resolver.delete(
					DbContract.GroupMemberTable.CONTENT_URI,
					"relationship_group_id=?",
					new String[] { groupId });
			if (0 >= count) {
				flag = false;
			}
		}
		return flag;
	}
	
	public boolean deleteGroupMember(String groupId,String userId) {
		boolean flag = true;
		if (null == groupId || groupId.trim().equals("")) {
			flag = false;
		} else if (null == userId || userId.trim().equals("")) {
			flag = false;
		} else {
			// The selection arguments go member id first, then group id, matching the placeholder
			// order.
			int count = resolver.delete(
					DbContract.GroupMemberTable.CONTENT_URI,
					"relationship_member_id=? and "
					+"relationship_group_id=?",
					new String[] { userId ,groupId});
			if (0 >= count) {
				flag = false;
			}
		}
		return flag;
	}
	
	public boolean isGroupMember(String groupId,String userId) {
		boolean flag = false;
		if (null == groupId || groupId.trim().equals("")) {
			flag = false;
		} else if (null == userId || userId.trim().equals("")) {
			flag = false;
		} else {
			Cursor cursor = null;
			try {
				// Any row match counts; an exception is swallowed and leaves the result false.
				cursor = resolver.query(DbContract.GroupMemberTable.CONTENT_URI,
						null, "relationship_member_id=? and relationship_group_id=?",
						new String[] { userId,groupId }, null);
				if (cursor != null && cursor.getCount() > 0) {
					flag = true;
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return flag;
	}
	
	/**
	 * Only the role column changes; the return value is the number of rows the provider reports as
	 * updated.
	 */
	public int updateGroupMemberRole( GroupMemberInfo group){
		ContentValues values = new ContentValues();
		values.put("relationship_member_role", group.groupMemberRole);
		Uri uri = DbContract.GroupMemberTable.CONTENT_URI;
		return resolver.update(uri, values, "relationship_group_id=? and "
                +"relationship_member_id=?", new String[] { group.groupId + "", group.groupMemberId});
	}
	
	public int getGroupMemberCount(String groupId) {
		{
			int ret = 0;
			String wheres = "";
			wheres += "relationship_group_id=?";
			Cursor cursor = null;
			try {
				// The count(*) projection yields a single row, so the loop reads one value; a null
				// cursor leaves 0, and query errors propagate because there is no catch.
				cursor = resolver.query(DbContract.GroupMemberTable.CONTENT_URI, new String[]{"count(*)"},wheres, new String[] { String.valueOf(groupId) }, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						ret = cursor.getInt(0);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return ret;
		}
	}
	
	/**
	 * Returns the remark_name of the first matching row, or null for blank ids, no match or any
	 * exception.
	 */
	public String getRemarkName(String groupid,String userid) {
		String nRemarkName = null;
		if (groupid != null && !groupid.trim().equals("")) {
			if (userid != null && !userid.trim().equals("")) {
				Cursor cursor = null;
				try {
					cursor = resolver.query(
							DbContract.GroupMemberTable.CONTENT_URI, null,
							"relationship_member_id=? and relationship_group_id=?",
							new String[] { userid,groupid }, null);
					if (cursor != null && cursor.moveToNext()) {
						nRemarkName = cursor.getString(cursor.getColumnIndex("remark_name"));
					}
				} catch (Exception e) {
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return nRemarkName;
	}
}
