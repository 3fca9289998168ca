package com.galrarel.qianbao.im.logic.notification;

import android.content.ContentValues;
import android.database.Cursor;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.model.notification.Notification;

/**
 * Lazily created singleton that stores notifications through the content resolver.
 */
public class NotificationStore extends ContentResolverHolder {
    private static NotificationStore instance = null;

    private NotificationStore() {}

    /**
     * Creation is synchronized so that two threads calling at once cannot create two stores.
     */
    public static NotificationStore getInstance() {
        synchronized (NotificationStore.class) {
            if (instance == null) {
                instance = new NotificationStore();
            }
        }
        return instance;
    }

    /**
     * Updates the row when the packet id already exists, otherwise inserts one. Returns false when
     * the write throws.
     */
    public final boolean save(Notification notification) {
        try {
            try {
                if (existsByPacketId(notification.getMsgpacketid())) {
                    resolver.update(DbContract.NotificationTable.CONTENT_URI, toContentValues(notification), "msg_packetid =? ", new String[]{String.valueOf(notification.getId())});
                } else {
                    // toContentValues always sets read to 0, so an updated notification also
                    // counts as unread again.
                    resolver.insert(DbContract.NotificationTable.CONTENT_URI, toContentValues(notification));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } finally {
        }
    }

    /**
     * A failed query counts as absent, so save falls back to an insert.
     */
    private boolean existsByPacketId(String packetId) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(DbContract.NotificationTable.CONTENT_URI, null, "msg_packetid=?", new String[]{packetId}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Counts notifications that have read=0. Returns 0 when the cursor is null or has no rows.
     */
    public final int getUnreadCount() {
        Cursor cursor = null;
        int i = 0;
        try {
            cursor = resolver.query(DbContract.NotificationTable.CONTENT_URI, new String[]{"count(*)"}, new StringBuilder("read=0").toString(), null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // count(*) returns one row, so the loop keeps that single value.
                    i = cursor.getInt(0);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            return i;
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            throw throwable;
        }
    }

    private static ContentValues toContentValues(Notification notification) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", notification.getTitle());
        contentValues.put("content", notification.getContent());
        contentValues.put("time", Long.valueOf(notification.getTime()));
        contentValues.put("type", Integer.valueOf(notification.getType()));
        contentValues.put("subtype", Integer.valueOf(notification.getSubtype()));
        contentValues.put("read", Integer.valueOf(0));
        contentValues.put("msg_packetid", notification.getMsgpacketid());
        return contentValues;
    }
}
