/*
 * Keeps the local record of group chats and ties it to two related tables, all through the
 * application's ContentResolver. Group rows are written from GroupChatInfo objects by
 * toContentValues or saveGroupChat, which share one column mapping: state goes to data1 and
 * groupType goes to data2. The query methods read rows back, each rebuilding a GroupChatInfo field
 * by field from a cursor. Deleting a group only sets its deleted column, and restoreGroupChat
 * resets it; deleteInvalidGroups is the only method that removes rows from the group table.
 * parseGroupChat stores a parsed server answer and then rewrites that group's member rows through
 * GroupMemberDao.
 */
package com.galrarel.qianbao.im.logic.group;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance is handed out by getInstance; the private constructor keeps any other
 * instance from being made.
 */
public final class GroupChatDao extends ContentResolverHolder {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GroupChatDao instance = null;
    /**
     * Resolver used by every query, insert, update and delete in this class, taken once from the
     * application object when the instance is built.
     */
    protected ContentResolver resolver2 = null;

    private GroupChatDao() {
        resolver2 = QianbaoApplication.getInstance().getContentResolver();
    }

    /**
     * Synchronized and checking null again, so two threads that both passed the unlocked check in
     * getInstance still construct only one GroupChatDao.
     */
    private synchronized static void createInstance() {
        if (instance == null) {
            instance = new GroupChatDao();
        }
    }

    /**
     * Once the instance exists this skips the lock; only calls that still see null go through
     * createInstance.
     */
    public static GroupChatDao getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }


    /**
     * Writes the whole array in one bulkInsert and returns the row count the resolver reports;
     * toContentValues builds the entries.
     */
    public final int insertAll(ContentValues[] allValues) {
        return resolver2.bulkInsert(DbContract.GroupTable.CONTENT_URI, allValues);
    }

    /**
     * Turns a group into group-table columns and fills groupChatThread on the passed object when
     * it is empty, so the caller's object changes too. Example: id 15 with no thread gets
     * ChatUtil.buildChatKey("15",2,0), stored both in the object and in the thread column.
     */
    public static ContentValues toContentValues(GroupChatInfo groupChatInfo) {
        if (TextUtils.isEmpty(groupChatInfo.groupChatThread)) {
            groupChatInfo.groupChatThread = ChatUtil.buildChatKey(Integer.toString(groupChatInfo.groupChatId),2,0);
        }

        ContentValues cv = new ContentValues();
        cv.put("group_id", groupChatInfo.groupChatId);
        cv.put("name", groupChatInfo.groupChatName);
        cv.put("my_nick_name", groupChatInfo.groupChatNickName);
        cv.put("avatar_url", groupChatInfo.groupChatAvatar);
        cv.put("thread", groupChatInfo.groupChatThread);
        cv.put("size", groupChatInfo.groupSize);
        // admin is only sent when an owner is known, so an update built from a group with an empty
        // owner keeps the admin already stored.
        if (!TextUtils.isEmpty(groupChatInfo.owner)) cv.put("admin", groupChatInfo.owner);
        // deleted is only ever sent as 1; a group with delete 0 leaves the column out, so writing
        // it never clears a soft delete, which only restoreGroupChat resets.
        if (groupChatInfo.delete == 1) cv.put("deleted", groupChatInfo.delete);
        cv.put("data1", groupChatInfo.state);
        cv.put("data2", groupChatInfo.groupType);
        cv.put("notify", groupChatInfo.msgNotify);
        cv.put("named", groupChatInfo.groupNameChanged);

        return cv;
    }

    /**
     * 插入或更新群聊记录
     */
    public final int saveGroupChat(GroupChatInfo groupChatInfo) {
        if (groupChatInfo != null) {
            if (TextUtils.isEmpty(groupChatInfo.groupChatThread)) {
                groupChatInfo.groupChatThread = ChatUtil.buildChatKey(Integer.toString(groupChatInfo.groupChatId),2,0);
            }

            ContentValues cv = new ContentValues();
            cv.put("group_id", groupChatInfo.groupChatId);
            cv.put("name", groupChatInfo.groupChatName);
            cv.put("my_nick_name", groupChatInfo.groupChatNickName);
            cv.put("avatar_url", groupChatInfo.groupChatAvatar);
            cv.put("thread", groupChatInfo.groupChatThread);
            cv.put("size", groupChatInfo.groupSize);
            if (!TextUtils.isEmpty(groupChatInfo.owner)) cv.put("admin", groupChatInfo.owner);
            if (groupChatInfo.delete == 1) cv.put("deleted", groupChatInfo.delete);
            cv.put("data1", groupChatInfo.state);
            cv.put("data2", groupChatInfo.groupType);
            cv.put("notify", groupChatInfo.msgNotify);
            cv.put("named", groupChatInfo.groupNameChanged);

            // isGroupChatExists ignores the deleted flag, so a soft-deleted group is updated in
            // place and stays deleted, because deleted is only sent when it is 1.
            if (isGroupChatExists("" + groupChatInfo.groupChatId)) {
                resolver2.update(DbContract.GroupTable.CONTENT_URI,cv,
                        "group_id=?",
                        new String[] { "" + groupChatInfo.groupChatId });
            } else {
                try {
                    resolver2.insert(DbContract.GroupTable.CONTENT_URI, cv);
                } catch (Exception e) {

                }
            }

        }
        return 0;
    }

    /**
     * Same as markGroupDeleted; the group row stays in the table with its deleted flag set.
     */
    public final void deleteGroupChat(String groupId, boolean clearMessage) {
        markGroupDeleted(groupId, clearMessage);
    }

    public final void markGroupDeleted(String groupId, boolean clearMessage) {
        // A null or blank id returns before any write.
        if (groupId == null || groupId.trim().equals("")) {
            return;
        }

        ContentValues cv = new ContentValues();
        // Soft delete: afterwards isGroupChatNotDeleted returns false for this group, and
        // restoreGroupChat can set the flag back to 0.
        cv.put("deleted", 1);
        resolver2.update(DbContract.GroupTable.CONTENT_URI,cv, "group_id=?",
                new String[] { groupId });

        // With clearMessage, rows of the group info table whose target_id equals the group id are
        // removed; saveAvatarBlob keeps its rows in that same table.
        if (clearMessage) {
            String selection = "target_id  = ?";
            resolver2.delete(DbContract.GroupInfoTable.CONTENT_URI, selection, new String[] { groupId });
        }
    }

    public final int deleteInvalidGroups() {
        // Removes rows whose data1 is 1 and whose deleted column holds a value other than 1, and
        // returns how many were removed; in SQL a NULL deleted value fails the != test, so such
        // rows stay.
        int num = resolver2.delete(DbContract.GroupTable.CONTENT_URI, "data1 == 1 and "
                + "deleted != 1", null);
        return num;
    }
    /**
     * Matches only rows currently marked deleted, so calling it for a live group changes nothing.
     */
    public final void restoreGroupChat(String groupId) {
        if (groupId == null || groupId.trim().equals("")) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("deleted", 0);
        resolver2.update(DbContract.GroupTable.CONTENT_URI,cv,
                "group_id=? and deleted=1",
                new String[] { groupId });
    }

    /**
     * Overwrites data1, the column toContentValues fills from state and getActiveGroupChats
     * filters on.
     */
    public final void updateState(String groupId, int state) {
        if (groupId == null || groupId.trim().equals("")) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("data1", state);
        resolver2.update(DbContract.GroupTable.CONTENT_URI,cv,
                "group_id=?",new String[] { groupId });
    }

    /**
     * Sets data1 and data2 both to 1, so the group then matches getActiveGroupChats and
     * hasActiveGroupChats and no longer matches getSpecialGroupChat, which looks for data2 of 2.
     */
    public final void setGroupChatActive(String groupId) {
        if (groupId == null || groupId.trim().equals("")) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("data1", 1);
        cv.put("data2", 1);
        resolver2.update(DbContract.GroupTable.CONTENT_URI,cv,
                "group_id=?", new String[] { groupId });
    }



    /**
     * 保存群聊头像二进制
     */
    public final void saveAvatarBlob(String threadId, byte[] avatarBlob) {
        // An empty or null blob, or an empty thread, stores nothing.
        if (avatarBlob == null || avatarBlob.length == 0 || TextUtils.isEmpty(threadId)) {
            return;
        }

        boolean isBlobExists = false;
        Cursor cursor = null;
        // A failed query leaves isBlobExists false, so the blob is then written as a new row.
        try {
            cursor = resolver2.query(DbContract.GroupInfoTable.CONTENT_URI, null,
                                     "target_id=?", new String[] { threadId }, null);
            if (cursor != null && cursor.getCount() > 0) {
                isBlobExists = true;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The update sends only the blob column, so other columns of the existing row keep their
        // values.
        if (isBlobExists) {
            ContentValues values = new ContentValues();
            values.put("target_avatar_blob", avatarBlob);
            resolver2.update(
                DbContract.GroupInfoTable.CONTENT_URI,
                values,
                "target_id=?",
                new String[] { threadId });
        } else {
            ContentValues values = new ContentValues();
            values.put("target_id", threadId);
            values.put("target_avatar_blob", avatarBlob);
            resolver2.insert(DbContract.GroupInfoTable.CONTENT_URI, values);
        }
    }

    /**
     * The thread argument is matched against group_id, not against the thread column; returns the
     * number of rows changed, 0 when none match.
     */
    public final int updateGroupName(String thread, String groupName) {
        ContentValues cv = new ContentValues();
        cv.put("name", groupName);
        return resolver2.update(DbContract.GroupTable.CONTENT_URI,cv, "group_id=?",
                new String[] { thread });
    }

    /**
     * Changes my_nick_name on the group row, then the nickname columns of the member row whose
     * group is thread and whose member is mobile.
     */
    public final void updateNickName(String thread, String mobile, String nickname) {
        ContentValues cv = new ContentValues();
        cv.put("my_nick_name", nickname);
        resolver2.update(DbContract.GroupTable.CONTENT_URI, cv, "group_id=?",
                new String[] { thread });

        // 更新群聊成员昵称
        cv.clear();
        // Clearing first keeps my_nick_name out of the second update, which targets the member
        // table.
        cv.put("relationship_member_nick_name", nickname);
        // A pinyin spelling from Utils.converterToSpell is stored beside the nickname.
        cv.put("relationship_member_nick_name_pinyin",
                Utils.converterToSpell(nickname));
        resolver2.update(DbContract.GroupMemberTable.CONTENT_URI, cv, "relationship_group_id=? and "
                + "relationship_member_id=?", new String[] { thread, mobile });
    }

    /**
     * Reads the group a server answer describes ({"data":{"group":{...,"members":{...}}}}), stores
     * it and its members, and returns it; null when the answer holds no group.
     */
    public final GroupChatInfo parseGroupChat(org.json.JSONObject response) {
        com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse detail =
                com.galrarel.qianbao.im.logic.parser.ResponseJsonParser.parseGroupDetail(response);
        if (detail == null || detail.groupChatInfo == null) {
            return null;
        }
        GroupChatInfo info = detail.groupChatInfo;
        // Saving fills info.groupChatThread when it is empty, so the returned object carries the
        // thread used in the table.
        saveGroupChat(info);
        if (detail.groupMemberInfos != null) {
            GroupMemberDao memberDao = GroupMemberDao.getInstance();
            String groupId = Integer.toString(info.groupChatId);
            // memberDao.deleteGroup runs for this group id before the new rows are bulk inserted;
            // a null member list skips both calls, so whatever members were stored stay as they
            // are.
            memberDao.deleteGroup(groupId);
            // One ContentValues per parsed member, in list order, built by
            // GroupMemberDao.toContentValues.
            ContentValues[] values = new ContentValues[detail.groupMemberInfos.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = GroupMemberDao.toContentValues(detail.groupMemberInfos.get(i));
            }
            memberDao.bulkInsertGroupMembers(values);
        }
        return info;
    }

    /**
     * 更新群成员的群名片 (the member row's remark_name, read back by GroupMemberDao.getRemarkName)
     */
    public final int updateMemberCard(String groupId, String memberId, String card) {
        // Empty group or member ids return 0 with no write; a null card is put as a null value.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(memberId)) {
            return 0;
        }
        ContentValues cv = new ContentValues();
        cv.put("remark_name", card);
        return resolver2.update(DbContract.GroupMemberTable.CONTENT_URI, cv,
                "relationship_group_id=? and relationship_member_id=?", new String[] { groupId, memberId });
    }

    /**
     * 修改群聊消息提醒
     */
    public final int updateNotify(String groupId, int notify) {
        // Returns the number of group rows updated, 0 when the id matches none.
        ContentValues cv = new ContentValues();
        cv.put("notify", notify);
        return resolver2.update(DbContract.GroupTable.CONTENT_URI,cv, "group_id=?",
                new String[] { groupId });
    }

    /**
     * Returns null for a null id, for no matching row, or on any error while reading; when several
     * rows match, the last one wins because each pass of the loop replaces the object.
     */
    public final GroupChatInfo getGroupChatInfo(String groupId) {
        GroupChatInfo groupChatInfo = null;
        if (groupId != null) {
            Cursor cursor = resolver2.query(DbContract.GroupTable.CONTENT_URI, null,
                                            "group_id=?", new String[] { groupId }, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        groupChatInfo = new GroupChatInfo();
                        groupChatInfo.groupChatId = cursor.getInt(cursor
                            .getColumnIndex("group_id"));
                        groupChatInfo.groupChatName = cursor.getString(cursor
                            .getColumnIndex("name"));
                        groupChatInfo.groupChatNickName = cursor.getString(cursor
                            .getColumnIndex("my_nick_name"));
                        // display_name, msg_notification_switch, name_switch and top_level are
                        // read here although toContentValues never writes them; they hold whatever
                        // the row has.
                        groupChatInfo.groupChatDisplayName = cursor.getString(cursor
                            .getColumnIndex("display_name"));
                        groupChatInfo.groupChatAvatar = cursor.getString(cursor
                            .getColumnIndex("avatar_url"));
                        groupChatInfo.groupChatThread = cursor.getString(cursor
                            .getColumnIndex("thread"));
                        groupChatInfo.state = cursor.getInt(cursor
                            .getColumnIndex("data1"));
                        groupChatInfo.groupType = cursor.getInt(cursor
                            .getColumnIndex("data2"));
                        groupChatInfo.msgNotify = cursor.getInt(cursor
                            .getColumnIndex("notify"));
                        groupChatInfo.groupNameChanged = cursor.getInt(cursor
                            .getColumnIndex("named"));
                        groupChatInfo.msgSwitch = cursor.getInt(cursor
                            .getColumnIndex("msg_notification_switch"));
                        groupChatInfo.nameSwitch = cursor.getInt(cursor
                            .getColumnIndex("name_switch"));
                        groupChatInfo.topLevel = cursor.getInt(cursor
                            .getColumnIndex("top_level"));
                        groupChatInfo.owner = cursor.getString(cursor
                            .getColumnIndex("admin"));
                        groupChatInfo.groupSize = cursor.getInt(cursor
                                .getColumnIndex("size"));
                    }
                } catch (Exception e) {
                    // An error part-way through discards the partly filled object instead of
                    // returning it.
                    groupChatInfo = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return groupChatInfo;
    }

    /**
     * Finds a group whose data2 (groupType) is 2, using the same column mapping and last-row-wins
     * rule as getGroupChatInfo; returns null when none matches or on an error.
     */
    public final GroupChatInfo getSpecialGroupChat() {
        GroupChatInfo groupChatInfo = null;
        Cursor cursor = resolver2
                .query(DbContract.GroupTable.CONTENT_URI, null,
                        "data2=?",
                        new String[] { "2" }, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    groupChatInfo = new GroupChatInfo();
                    groupChatInfo.groupChatId = cursor.getInt(cursor
                            .getColumnIndex("group_id"));
                    groupChatInfo.groupChatName = cursor.getString(cursor
                            .getColumnIndex("name"));
                    groupChatInfo.groupChatNickName = cursor.getString(cursor
                            .getColumnIndex("my_nick_name"));
                    groupChatInfo.groupChatDisplayName = cursor.getString(cursor
                            .getColumnIndex("display_name"));
                    groupChatInfo.groupChatAvatar = cursor.getString(cursor
                            .getColumnIndex("avatar_url"));
                    groupChatInfo.groupChatThread = cursor.getString(cursor
                            .getColumnIndex("thread"));
                    groupChatInfo.state = cursor.getInt(cursor
                            .getColumnIndex("data1"));
                    groupChatInfo.groupType = cursor.getInt(cursor
                            .getColumnIndex("data2"));
                    groupChatInfo.msgNotify = cursor.getInt(cursor
                            .getColumnIndex("notify"));
                    groupChatInfo.groupNameChanged = cursor.getInt(cursor
                            .getColumnIndex("named"));
                    groupChatInfo.msgSwitch = cursor.getInt(cursor
                            .getColumnIndex("msg_notification_switch"));
                    groupChatInfo.nameSwitch = cursor.getInt(cursor
                            .getColumnIndex("name_switch"));
                    groupChatInfo.topLevel = cursor.getInt(cursor
                            .getColumnIndex("top_level"));
                    groupChatInfo.owner = cursor.getString(cursor
                            .getColumnIndex("admin"));
                    groupChatInfo.groupSize = cursor.getInt(cursor
                            .getColumnIndex("size"));
                }
            } catch (Exception e) {
                groupChatInfo = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return groupChatInfo;
    }

    /**
     * 根据能否查询得到节点以及查询出来的节点个数是否大于零判断群聊是否存在
     */
    public final boolean isGroupChatExists(String groupId) {
        boolean isExists = false;
        // An empty id and a failed query both count as absent; soft-deleted rows count as present
        // because deleted is not part of the selection.
        if (!TextUtils.isEmpty(groupId)) {
            Cursor cursor = null;
            try {
                cursor = resolver2.query(DbContract.GroupTable.CONTENT_URI,
                        null, "group_id=?",
                        new String[] { groupId }, null);
                if (cursor != null && cursor.getCount() > 0) {
                    isExists = true;
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return isExists;
    }

    /**
     * Lists groups whose data1 is 1 whatever their deleted flag; top_level is not read, so
     * topLevel is left unset. Returns an empty list when nothing matches or the cursor is null.
     */
    public final List<GroupChatInfo> getActiveGroupChats() {
        List<GroupChatInfo> groupList = new ArrayList<GroupChatInfo>();
        Cursor cursor = resolver2.query(DbContract.GroupTable.CONTENT_URI, null,
                                        "data1 == 1", null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    GroupChatInfo groupChatInfo = new GroupChatInfo();
                    groupChatInfo.groupChatId = cursor.getInt(cursor
                        .getColumnIndex("group_id"));
                    groupChatInfo.groupChatName = cursor.getString(cursor
                        .getColumnIndex("name"));
                    groupChatInfo.groupChatNickName = cursor.getString(cursor
                        .getColumnIndex("my_nick_name"));
                    groupChatInfo.groupChatDisplayName = cursor.getString(cursor
                        .getColumnIndex("display_name"));
                    groupChatInfo.groupChatAvatar = cursor.getString(cursor
                        .getColumnIndex("avatar_url"));
                    groupChatInfo.groupChatThread = cursor.getString(cursor
                        .getColumnIndex("thread"));
                    groupChatInfo.state = cursor.getInt(cursor
                        .getColumnIndex("data1"));
                    groupChatInfo.groupType = cursor.getInt(cursor
                        .getColumnIndex("data2"));
                    groupChatInfo.msgNotify = cursor.getInt(cursor
                        .getColumnIndex("notify"));
                    groupChatInfo.groupNameChanged = cursor.getInt(cursor
                        .getColumnIndex("named"));
                    groupChatInfo.msgSwitch = cursor.getInt(cursor
                        .getColumnIndex("msg_notification_switch"));
                    groupChatInfo.nameSwitch = cursor.getInt(cursor
                        .getColumnIndex("name_switch"));
                    groupChatInfo.owner = cursor.getString(cursor
                        .getColumnIndex("admin"));
                    groupChatInfo.groupSize = cursor.getInt(cursor
                            .getColumnIndex("size"));
                    groupList.add(groupChatInfo);
                }
            } catch (Exception e) {
                // Returning from inside try still runs finally, so the cursor is closed before the
                // caller gets null.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return groupList;
    }


    /**
     * Matches data1 of 0 or 1 and a name containing key: "abc" becomes the pattern %abc%, and any
     * % or _ inside key act as LIKE wildcards. A null key becomes the literal text null.
     */
    public final List<GroupChatInfo> searchGroupChats(String key) {
        final List<GroupChatInfo> groupList = new ArrayList<GroupChatInfo>();
        Cursor cursor = resolver2.query(DbContract.GroupTable.CONTENT_URI, null,
                "data1 IN ( 0,1) and " + "name like ?",
                new String[] { "%" + key + "%" }, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    GroupChatInfo groupChatInfo = new GroupChatInfo();
                    groupChatInfo.groupChatId = cursor.getInt(cursor
                            .getColumnIndex("group_id"));
                    groupChatInfo.groupChatName = cursor.getString(cursor
                            .getColumnIndex("name"));
                    groupChatInfo.groupChatNickName = cursor.getString(cursor
                            .getColumnIndex("my_nick_name"));
                    groupChatInfo.groupChatDisplayName = cursor.getString(cursor
                            .getColumnIndex("display_name"));
                    groupChatInfo.groupChatAvatar = cursor.getString(cursor
                            .getColumnIndex("avatar_url"));
                    groupChatInfo.groupChatThread = cursor.getString(cursor
                            .getColumnIndex("thread"));
                    groupChatInfo.state = cursor.getInt(cursor
                            .getColumnIndex("data1"));
                    groupChatInfo.groupType = cursor.getInt(cursor
                            .getColumnIndex("data2"));
                    groupChatInfo.msgNotify = cursor.getInt(cursor
                            .getColumnIndex("notify"));
                    groupChatInfo.groupNameChanged = cursor.getInt(cursor
                            .getColumnIndex("named"));
                    groupChatInfo.msgSwitch = cursor.getInt(cursor
                            .getColumnIndex("msg_notification_switch"));
                    groupChatInfo.nameSwitch = cursor.getInt(cursor
                            .getColumnIndex("name_switch"));
                    groupChatInfo.owner = cursor.getString(cursor
                            .getColumnIndex("admin"));
                    groupChatInfo.groupSize = cursor.getInt(cursor
                            .getColumnIndex("size"));
                    groupList.add(groupChatInfo);
                }
            } catch (Exception e) {
                // An error returns null rather than the partly built list.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return groupList;
    }

    /**
     * 是否有已存在群组
     */
    public final boolean hasActiveGroupChats() {
        // Same selection as getActiveGroupChats but only checks for at least one row; there is no
        // catch, so a query error reaches the caller after finally closes any cursor.
        boolean result = false;

        Cursor cursor = null;
        try {
            cursor = resolver2.query(DbContract.GroupTable.CONTENT_URI, null,
                                     "data1 == 1", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Reads only the deleted column. An empty id gives false, while a missing row or a read error
     * leaves deleted at 0 and gives true. Example: a row with deleted 1 gives false, and an
     * unknown id such as "99" gives true.
     */
    public final boolean isGroupChatNotDeleted(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        int deleted = 0;
        Cursor cursor = resolver2
                .query(DbContract.GroupTable.CONTENT_URI, new String[] { "deleted" },
                        "group_id=?",
                        new String[] { groupId }, null);
        try {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (deleted == 1) {
            return false;
        } else {
            return true;
        }
    }

}
