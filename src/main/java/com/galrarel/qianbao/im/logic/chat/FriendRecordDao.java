/*
 * Stores friend-request records and a hash-to-contact-id table through the shared content
 * resolver, behind a lazily created singleton. Records are keyed by friend_id: saveRecord updates
 * a matching row or inserts a new one, and the find, delete and list methods query that same
 * column, with toContentValues and cursorToRecord mapping fields to columns. The hash table
 * follows the same save-or-update pattern keyed by hash_value, and getHashContactMap reads it back
 * whole. Many methods catch exceptions and return an empty, false, zero or null result;
 * getAllRecords and the two save methods have no catch of their own.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.model.friends.FriendsRecoder;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询 加好友记录
 */
public final class FriendRecordDao extends ContentResolverHolder {

    private static FriendRecordDao instance = null;

    private FriendRecordDao() {

    }

    /**
     * Synchronized and checks null again, so two threads that both pass the first check in
     * getInstance still build only one instance.
     */
    private synchronized static void createInstance() {

        if (instance == null)
        {
            instance = new FriendRecordDao();
        }
    }

    public static FriendRecordDao getInstance() {

        if (instance == null)
        {
            createInstance();
        }
        return instance;
    }

    /**
     * 得到所有的保存的记录
     */
    public ArrayList<FriendsRecoder> getAllRecords() {
        ArrayList<FriendsRecoder> recoders = new ArrayList<FriendsRecoder>();
        Cursor c = null;
        try {
            // Rows come newest first by date, and rows that cursorToRecord turns into null are
            // skipped.
            c = resolver.query(DbContract.FriendRecordTable.CONTENT_URI, null, null, null, "date DESC ");
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    FriendsRecoder recoder = cursorToRecord(c);
                    if (recoder != null)
                        recoders.add(recoder);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return recoders;
    }

    private static FriendsRecoder cursorToRecord(Cursor cursor) {
        // Reads whatever row the cursor is on, so callers must move it to a row first; an empty
        // cursor gives null.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        FriendsRecoder record = new FriendsRecoder();
        try {
            record.id = cursor.getInt(cursor.getColumnIndex("friend_id"));
            record.friendId = cursor.getString(cursor.getColumnIndex("friend_id"));
            record.source = cursor.getString(cursor.getColumnIndex("source"));
            record.hashValue = cursor.getString(cursor.getColumnIndex("hash_value"));
            record.desc = cursor.getString(cursor.getColumnIndex("desc"));
            record.createTime = cursor.getLong(cursor.getColumnIndex("date"));
            record.seperatorDate = cursor.getLong(cursor.getColumnIndex("seperator_date"));
            record.read = cursor.getInt(cursor.getColumnIndex("read"));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            record = null;
        }
        return record;
    }

    /**
     * 保存或者更新记录
     * 
     * @param record
     */
    public int saveRecord(FriendsRecoder record) {
        int newId = -1;
        // Existence decides between update and insert; an update returns -1 just as a failed
        // insert does, so only an insert yields a row id.
        if (existsByFriendId(record.getFriendId())) {
            updateRecord(record);
        } else {
            ContentValues values = toContentValues(record);
            if (values != null) {
                Uri row = resolver.insert(DbContract.FriendRecordTable.CONTENT_URI, values);
                if (row != null) {
                    // The row id is parsed from the last path segment of the returned Uri and
                    // narrowed to int.
                    newId = (int) ContentUris.parseId(row);
                }
            }
        }
        return newId;
    }

    /**
     * 更新记录
     * 
     * @param record
     */
    private boolean updateRecord(FriendsRecoder record) {
        boolean res = false;
        if (record != null) {
            try {
                // Matches on friend_id; the numeric columns are always overwritten, while string
                // fields that putIfNotEmpty skips keep their stored value.
                String where = "friend_id = ?";
                String[] whereArgs = {
                    record.getFriendId()
                };
                int count = resolver.update(DbContract.FriendRecordTable.CONTENT_URI, toContentValues(record), where, whereArgs);
                // True only when exactly one row changed; zero or several matches report false
                // even though the update ran.
                if (count == 1) {
                    res = true;
                }
            } catch (SQLException e) {
                res = false;
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Checks if a friend exists by its id.
     * 
     * @param friendId friend id.
     * @return true - if a friend exists by its id. False -otherwise.
     */
    private boolean existsByFriendId(String friendId) {
        Cursor cursor = null;
        boolean exists = false;
        try {
            // A null or empty id skips the query and reports false.
            if (!TextUtils.isEmpty(friendId)) {
                String selection = "friend_id=?";
                String selectionArgs[] = {
                    friendId
                };
                cursor = resolver.query(DbContract.FriendRecordTable.CONTENT_URI, null, selection, selectionArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                } else {
                    exists = false;
                }
            }
        } catch (Exception e) {
            exists = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * 根据Id查找对象model
     * 
     * @param friendId
     * @return FriendsRecoder
     */
    public FriendsRecoder findByFriendId(String friendId) {
        Cursor c = null;
        FriendsRecoder freindsRecoder = null;
        try {
            if (!TextUtils.isEmpty(friendId)) {
                String selection = "friend_id=?";
                String selectionArgs[] = {
                    friendId
                };

                c = resolver.query(DbContract.FriendRecordTable.CONTENT_URI, null, selection, selectionArgs, null);

                if (c != null && c.getCount() > 0) {
                    // Only the first matching row is read; the break ends the loop after one pass.
                    while (c.moveToNext()) {
                        freindsRecoder = cursorToRecord(c);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception gives null, the same as no match.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return freindsRecoder;
    }

    /**
     * 根据id删除对象
     */
    public int deleteByFriendId(String friendId) {
        int result = 0;
        try {
            // An empty id deletes nothing and returns 0; otherwise the result is the number of
            // rows removed.
            if (!TextUtils.isEmpty(friendId)) {
                String where = "friend_id=?";
                String[] params = {
                    friendId
                };
                result = resolver.delete(DbContract.FriendRecordTable.CONTENT_URI, where, params);
            }
        } catch (Exception e) {
            LogX.getInstance().d("NewFriendManager", e.getMessage());
        }
        return result;
    }

    /**
     * 清除所有数据
     */
    public void clearAll() {
        try {
            // A null selection deletes every friend record; the hash contact table is left as it
            // is.
            resolver.delete(DbContract.FriendRecordTable.CONTENT_URI, null, null);
        } catch (Exception e) {
            LogX.getInstance().d("NewFriendManager", e.getMessage());
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////// HashContactTable 表的操作//////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Checks if a hash contact exists by its hash value.
     */
    private boolean existsByHash(String hashValue) {
        Cursor cursor = null;
        boolean exists = false;
        try {
            if (!TextUtils.isEmpty(hashValue)) {
                String selection = "hash_value=?";
                String selectionArgs[] = {
                    hashValue
                };
                cursor = resolver.query(DbContract.HashContactTable.CONTENT_URI, null, selection, selectionArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                } else {
                    exists = false;
                }
            }
        } catch (Exception e) {
            exists = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    private static ContentValues toContentValues(FriendsRecoder contact) {
        if (contact == null) {
            return null;
        }
        ContentValues values = new ContentValues();

        // Empty strings are left out instead of stored, so an insert leaves those columns at their
        // defaults and an update leaves them unchanged; date, seperator_date and read are written
        // every time.
        putIfNotEmpty(values, "friend_id", contact.friendId);
        putIfNotEmpty(values, "source", contact.source);
        putIfNotEmpty(values, "hash_value", contact.hashValue);
        putIfNotEmpty(values, "desc", contact.desc);
        values.put("date", contact.createTime);
        values.put("seperator_date", contact.seperatorDate);
        values.put("read", contact.read);
        return values;
    }

    /**
     * Puts a value when it is not empty.
     *
     * @param values {@link ContentValues} to put value to.
     * @param key key of value to put.
     * @param value value to put.
     */
    private static void putIfNotEmpty(ContentValues values, String key, String value) {

        if (!Utils.isEmptyStr(value)) {
            values.put(key, value);
        }
    }

    /**
     * 保存联系人 hsv
     * 
     * @param hashValue
     * @param contactid
     */
    public int saveHashContact(String hashValue, long contactid) {
        int newId = -1;
        // Same flow as saveRecord, keyed by hash_value; an update again returns -1.
        if (existsByHash(hashValue)) {
            updateHashContact(hashValue, contactid);
        } else {
            ContentValues values = new ContentValues();
            putIfNotEmpty(values, "hash_value", hashValue);
            values.put("contact_id", contactid);

            // With an empty hashValue, existsByHash is false and the row is inserted without a
            // hash_value column.
            Uri row = resolver.insert(DbContract.HashContactTable.CONTENT_URI, values);
            if (row != null) {
                newId = (int) ContentUris.parseId(row);
            }
        }
        return newId;
    }

    /**
     * 更新联系人 hsv
     * 
     * @param hashValue
     * @param contactid
     */
    private boolean updateHashContact(String hashValue, long contactid) {
        boolean res = false;
        // Only null is rejected here; saveHashContact calls this only after existsByHash found a
        // stored non-empty value.
        if (hashValue != null) {
            try {
                ContentValues values = new ContentValues();
                putIfNotEmpty(values, "hash_value", hashValue);

                values.put("contact_id", contactid);
                String where = "hash_value = ?";
                String[] whereArgs = {
                    hashValue
                };
                int count = resolver.update(DbContract.HashContactTable.CONTENT_URI, values, where, whereArgs);
                if (count == 1) {
                    res = true;
                }
            } catch (SQLException e) {
                res = false;
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 获得联系人 hsv信息
     */
    public HashMap<String, Long> getHashContactMap() {
        HashMap<String, Long> hashMap = new HashMap<String, Long>();
        Cursor c = null;
        try {
            c = resolver.query(DbContract.HashContactTable.CONTENT_URI, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {

                    String hashValue = c.getString(c.getColumnIndex("hash_value"));
                    long contactId = c.getLong(c.getColumnIndex("contact_id"));
                    // A repeated hash_value keeps the contact id of the last row read, and a null
                    // hash_value becomes a null key.
                    hashMap.put(hashValue, contactId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return hashMap;
    }

    /**
     * 标记所有的已读
     */
    public int markAllRead() {
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("read", 1);
            // A null selection sets read to 1 on every record row; the result is the count
            // changed, or 0 after an SQLException.
            result = resolver.update(DbContract.FriendRecordTable.CONTENT_URI, values, null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}
