/*
 * Reads and updates greeting messages and their conversations through the content resolver
 * inherited from ChatlistManager, using one shared instance. Paged reads are built against the
 * view_greeting_message view, while writes go to the message table URI and the conversation table
 * URI. Thread values that end up inside SQL text pass through escapeSql, and id lists pass through
 * toIdList; deleteThreadMessages binds the thread as an argument instead. Unread counting, read
 * marking and deletion select rows by thread.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;

import java.util.ArrayList;

public class GreetingMsgDao extends ChatlistManager {
	
    private static final String logTag= GreetingMsgDao.class.getSimpleName();
    /**
     * Created on the first ensureInstance call. The null check is repeated inside the synchronized
     * createInstance, so concurrent first callers build a single object.
     */
    private static GreetingMsgDao instance = null;
	
    private GreetingMsgDao() {
    }
    
    private synchronized static void createInstance() {
    	if (instance == null) {
	       instance = new GreetingMsgDao();
    	}
    }
    
    public static GreetingMsgDao ensureInstance() {
    	if (instance == null) {
    		createInstance();
    	}
    	return instance;
	}
	
	@Override
	public final Uri getTableUri(int msg_type) {
		return DbContract.MessageTable.CONTENT_URI;
	}
	
	@Override
	public final String getTableName(int msg_type) {
		// Reads name the greeting view rather than the message table whose URI getTableUri
		// returns.
		return "view_greeting_message";
	}
	
	@Override
	public final Uri getChatlistUri() {
		return DbContract.ConversationTable.CONTENT_URI;
	}
	
	// 转义 SQL 字符串中的单引号
	private static String escapeSql(String value) {
		// Doubling each quote keeps a value such as O'Neil inside its quoted literal as 'O''Neil'.
		return value == null ? null : value.replace("'", "''");
	}
	
	// 将逗号分隔的消息 id 列表规范为数字列表
	private static String toIdList(String ids) {
		// Drops blank and non-numeric parts and re-prints the parsed values, so " 7, x,,012 "
		// becomes "7,12". A null input must first be turned into "", as getMsgsBefore does.
		StringBuilder list = new StringBuilder();
		for (String part : ids.split(",")) {
			String id = part.trim();
			if (id.length() == 0) {
				continue;
			}
			long value;
			try {
				value = Long.parseLong(id);
			} catch (NumberFormatException e) {
				continue;
			}
			if (list.length() > 0) {
				list.append(',');
			}
			list.append(value);
		}
		return list.toString();
	}
	
	@Override
	public final ArrayList<ChatMsg> getMsgsBefore(String thread, String excludeIds, long date, int subtype) {
		if (excludeIds == null) {
            excludeIds = "";
        }
        excludeIds = toIdList(excludeIds);
        StringBuilder where = new StringBuilder();
        // -100001 selects only subtype 1101 rows, while -100002 and -100003 share one filter over
        // subtypes 1203 to 1206 and -801201. Both skip rows with send_msg_status 5 and rows whose
        // ids are in excludeIds.
        if (subtype == -100001) {
        	where.append("thread='" + escapeSql(thread) + "' ")
            	 .append(" and msg_subtype = 1101")
            	 .append(" and date <= " + date)
            	 .append(" and _id not in(" + excludeIds + ")")
            	 .append(" and send_msg_status != 5");
        } else if (subtype == -100002 || subtype == -100003) {
        	where.append("thread='" + escapeSql(thread) + "' ")
				 .append(" and date <= " + date)
				 .append(" and _id not in(" + excludeIds + ")")
				 .append(" and send_msg_status != 5")
            	 .append(" and (msg_subtype == 1203 or msg_subtype == 1204"
							+ " or msg_subtype == 1206 or msg_subtype == -801201"
							+ " or msg_subtype == 1205)");
        }
        // The text starts at the column list without SELECT. It keeps the 20 newest rows at or
        // before date and is handed to queryMsgs together with subtype.
        StringBuilder sql = new StringBuilder();
        sql.append(" * from view_greeting_message")
           .append(" where " + where.toString())
           .append(" order by date DESC")
           .append(" limit " + 20)
           .append(" --");
        
		return queryMsgs(sql.toString(), subtype, true);
	}

	@Override
	public final boolean updateMsg(ChatMsg msg) {
		boolean updated = true;
		try {
            String where = "_id = " + msg.id;
            Uri uri = getTableUri(msg.msgType);
            int result = resolver.update(uri, toContentValues(msg), where, null);
            
            // The result is false unless exactly one message row changed. An SQLException returns
            // false straight away.
            if (result != 1) {
                updated = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // Only messages with session 0 also copy their send status and date onto the
            // conversation row for their thread. A failure here is only printed and does not
            // change the returned value.
            if (msg.session != 0) {
            	return updated;
            }
            StringBuilder where2 = new StringBuilder();
            where2.append("thread='").append(escapeSql(msg.thread)).append("'");
            ContentValues values = new ContentValues();
            values.put("send_msg_status", msg.sendMsgStatus);
            values.put("date", msg.date);
            resolver.update(DbContract.ConversationTable.CONTENT_URI, values, where2.toString(), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return updated;
	}
	
	/**
	 * Marks read every conversation of the given chat list cursor (its position is moved).
	 */
	public final void markAllRead(Cursor cursor) {
		// A null or empty cursor does nothing. Otherwise each row's thread and msg_type go to
		// markThreadRead in cursor order.
		if (cursor == null || !cursor.moveToFirst()) {
			return;
		}
		do {
			String thread = cursor.getString(cursor.getColumnIndex("thread"));
			int type = cursor.getInt(cursor.getColumnIndex("msg_type"));
			markThreadRead(thread, type);
		} while (cursor.moveToNext());
	}

	/**
	 * Deletes the messages and the conversations matching the given selection.
	 */
	public final void deleteByWhere(String where) {
		try {
			// The same selection is applied to both tables, so it may only name columns that both
			// tables have. Messages are deleted first, and an SQLException from either call skips
			// the rest and is only printed.
			resolver.delete(DbContract.MessageTable.CONTENT_URI, where, null);
			resolver.delete(DbContract.ConversationTable.CONTENT_URI, where, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public final void deleteThreadMessages(String thread) {
        // A null or empty thread deletes nothing.
        if (!TextUtils.isEmpty(thread)) {
            try {
                String[] args = { thread };
                resolver.delete(DbContract.MessageTable.CONTENT_URI, "thread=?", args);
                resolver.delete(DbContract.ConversationTable.CONTENT_URI, "thread=?", args);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
	/**
	 * 获取指定类型消息的未读会话数和未读消息总条数
	 * @param msgType 消息类型
	 * @return [0] 未读会话数, [1] 未读消息总条数
	 */
	public final int[] getUnreadCountsByMsgType(int msgType) {
		int[]result = new int[2];
		StringBuilder select = new StringBuilder();
	
		select.append("read=0");
		select.append(" and msg_type=" + msgType);
		select.append(" and msg_channel=0");
		// The group by travels inside the selection, so each cursor row is one thread with its
		// unread count. Threads A with 3 unread and B with 2 give {2, 5}, and a null cursor leaves
		// {0, 0}.
		select.append(" group by thread");
		Cursor cursor = null;
        
        try {
            cursor = resolver.query(DbContract.MessageTable.CONTENT_URI, new String[]{"thread", "count(*)"}, select.toString(), null, null);
            
            if(null != cursor) {
	            result[0] = cursor.getCount();
	            
	        	while (cursor.moveToNext()) {
					result[1] += cursor.getInt(1);
				}
			}
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return result;
	}
	/**
	 * Builds a quoted list such as 'a','b', from the cursor's thread column and drops the final
	 * comma. It then marks the unread channel-0 messages of those threads read and sets each
	 * conversation's unread_count to 0. Returns the number of conversation rows changed, or 0 for
	 * a null or empty cursor.
	 */
	public final int cursorToMsg(Cursor mCursor) {
		int targetRows = 0;
    	if(null != mCursor){
	    	StringBuilder thread_msgs = new StringBuilder();
	    	if (mCursor != null && mCursor.getCount() > 0) { 
	    		//cursor是否含有数据   
	    		mCursor.moveToFirst();
	            do { //游标是否达到最后一条记录   
	            	String mThread = mCursor.getString(mCursor.getColumnIndex("thread"));
	            	thread_msgs.append("'").append(escapeSql(mThread)).append("',");
	            }while(mCursor.moveToNext());//游标移到下一条记录   
            }
	    	
	    	if (thread_msgs.length() > 0) {
	    		//这些会话中的全部未读消息
		    	StringBuilder oneConversationWhere = new StringBuilder();
		    	oneConversationWhere.append("msg_channel=0").append(" and ")
		    	 			 .append("thread in(" + thread_msgs.substring(0, thread_msgs.length() - 1) + ")")
		    	 			 .append(" and ").append("read=0");
		    				
		    	
		    	ContentValues updateMsg = new ContentValues();
		    	updateMsg.put("read", 1); 
	        	//将所有的消息标记为已读
	    		resolver.update(DbContract.MessageTable.CONTENT_URI, updateMsg, oneConversationWhere.toString(), null);
	    		
	    		/*在标记消息为已读，更新一下会话的未读数为0*/
	    		ContentValues values = new ContentValues();
	            values.put("read", 1);
	            values.put("unread_count", 0);
	            targetRows = resolver.update(DbContract.ConversationTable.CONTENT_URI, values, 
	            		"thread in(" + thread_msgs.substring(0, thread_msgs.length() - 1) + ")", null);
	    	}
    	}
    	
    	return targetRows;
		
	}

}
