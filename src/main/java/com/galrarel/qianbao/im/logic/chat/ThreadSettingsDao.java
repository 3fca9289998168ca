/*
 * Stores per-conversation settings in one thread-table row per thread key: the pin level, the
 * message notification switch and the member nickname switch. Each setter checks for a row with
 * hasThread, then updates the existing row or inserts a new one carrying the thread, so a row
 * appears the first time any setting is written. Readers query the same row and fall back to
 * defaults when it is missing or the query fails. In the stored switches, 0 means on.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;

public class ThreadSettingsDao extends ContentResolverHolder {
	
	/**
	 * Created on the first getInstance call. The check and assignment sit inside a lock on the
	 * class, so concurrent callers share one object.
	 */
	private static ThreadSettingsDao instance = null;
	
	private ThreadSettingsDao() {}
	
	public static ThreadSettingsDao getInstance() {
        synchronized (ThreadSettingsDao.class) {
            if (instance == null) {
                instance = new ThreadSettingsDao();
            }
        }
        return instance;
    }
	
	/**
	 * 设置会话窗口消息提醒开关
	 * 
	 * @param thread        会话窗口标识
	 * @param value            弹窗开关值
	 */
	public final void setMsgNotificationSwitch(String thread, int value) {
        // A null or empty thread writes nothing.
        if (!TextUtils.isEmpty(thread)) {
            
            boolean hasThread = hasThread(thread);
            ContentValues cv = new ContentValues();
            cv.put("msg_notification_switch", value);

            if (hasThread) {
                resolver.update(DbContract.ThreadTable.CONTENT_URI, cv,
                        "thread=?", new String[] { thread });
                
            } else {
                
                cv.put("thread", thread);
                resolver.insert(DbContract.ThreadTable.CONTENT_URI, cv);
            }
        }
    }
	
	/**
	 * 设置讨论组成员昵称开关
	 * 
	 * @param thread        会话窗口标识
	 * @param value            昵称开关值
	 */
	public final void setNameSwitch(String thread, int value) {
        // A null, empty or whitespace-only thread is ignored, which is stricter than the
        // TextUtils.isEmpty check used by the other setters.
        if (thread == null || thread.trim().equals(""))
            return;

        // The nickname switch is stored under the key that ChatUtil.buildChatKey builds from the
        // thread, not under the raw thread. isNameSwitchEnabled reads whatever key it is given, so
        // it must receive that built key to see this value.
        String thread2 = ChatUtil.buildChatKey(thread, 2, 0);

        boolean hasThread = hasThread(thread2);
        ContentValues cv = new ContentValues();
        cv.put("name_switch", value);

        if (hasThread) {
            resolver.update(DbContract.ThreadTable.CONTENT_URI, cv,"thread=?", new String[] {thread2 });
        } else {
            cv.put("thread", thread2);
            resolver.insert(DbContract.ThreadTable.CONTENT_URI, cv);
        }
    }
	
	/**
	 * 设置会话窗口是否置顶
	 * 
	 * @param thread        会话窗口标识
	 * @param value            置顶值
	 */
	public final void setTopLevel(String thread, int value) {
        if (!TextUtils.isEmpty(thread)) {
            
            boolean hasThread = hasThread(thread);
            ContentValues cv = new ContentValues();
            cv.put("top_level", value);

            if (hasThread) {
                resolver.update(DbContract.ThreadTable.CONTENT_URI, cv,
                        "thread=?", new String[] { thread });
            } else {
                cv.put("thread", thread);
                resolver.insert(DbContract.ThreadTable.CONTENT_URI, cv);
            }
        }
    }
	
	/**
	 * Any query error is swallowed and reported as no row, which sends the calling setter down the
	 * insert path.
	 */
	private boolean hasThread(String thread) {
        Cursor cursor = null;
        boolean result = false;

        if (!TextUtils.isEmpty(thread)) {
            try {
                cursor = resolver.query(DbContract.ThreadTable.CONTENT_URI, null,
                        "thread=?", new String[] { thread }, null);

                if (cursor != null && cursor.getCount() > 0) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }
	
	/**
	 * 获取讨论组成员昵称开关
	 * 
	 * @param thread        会话窗口标识
	 * @return true 开
	 */
	public final boolean isNameSwitchEnabled(String thread) {
        Cursor cursor = null;
        // Starts as true, so a missing row, an empty thread or a failed query reads as enabled. A
        // stored name_switch of 0 means enabled, and any other value means disabled.
        boolean result = true;

        if (!TextUtils.isEmpty(thread)) {
            try {
                cursor = resolver.query(DbContract.ThreadTable.CONTENT_URI, null, "thread=?",
                        new String[] { thread }, null);

                if (cursor != null && cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex("name_switch")) == 0;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }
	
	/**
	 * 获取会话窗口消息提醒开关
	 * 
	 * @param thread        会话窗口标识
	 * @return true 开
	 */
	public final boolean isMsgNotificationEnabled(String thread) {
        Cursor cursor = null;
        // Follows the same rule as isNameSwitchEnabled: the default is true, and only 0 in
        // msg_notification_switch counts as on.
        boolean result = true;

        if (!TextUtils.isEmpty(thread)) {
            try {
                cursor = resolver.query(DbContract.ThreadTable.CONTENT_URI, null, "thread=?",
                        new String[] { thread }, null);

                if (cursor != null && cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex("msg_notification_switch")) == 0;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }
	
	/**
	 * 获取会话窗口设置
	 * 
	 * @param thread        会话窗口标识
	 */
	public final TransferCounters getThreadSettings(String thread) {
        // Packs the first matching row into TransferCounters: failedCount holds top_level,
        // uploadedCount holds msg_notification_switch and downloadedCount holds name_switch.
        // Returns null for an empty thread, a missing row or a query error.
        TransferCounters counters = null;

        if (!TextUtils.isEmpty(thread)) {
            Cursor cursor = null;

            try {
                cursor = resolver.query(DbContract.ThreadTable.CONTENT_URI, null, "thread=?",
                        new String[] { thread }, null);
                
                if (cursor != null && cursor.moveToNext()) {
                    counters = new TransferCounters();
                    counters.failedCount = cursor.getInt(cursor.getColumnIndex("top_level"));
                    counters.uploadedCount = cursor.getInt(cursor.getColumnIndex("msg_notification_switch"));
                    counters.downloadedCount = cursor.getInt(cursor.getColumnIndex("name_switch"));
                }
            } catch (Exception e) {
                counters = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return counters;
    }
}
