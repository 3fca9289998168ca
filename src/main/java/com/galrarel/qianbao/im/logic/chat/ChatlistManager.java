/*
 * Reads and writes chat messages and the per-thread chat list through the inherited content
 * resolver, using one lazily created shared instance. Messages live in two tables chosen by
 * message type: type 2 uses the group message URI and view, and any other type uses the ordinary
 * ones. The chat list keeps a summary row per thread with its read flag, unread count, sort date
 * and data1 value. saveMsg inserts a message row, recounts the thread's unread channel 0 rows,
 * then inserts or updates the thread's chat list row. Reads build ChatMsg subclasses in
 * cursorToMsg, and queryMsgs swaps in cached audio or sending copies before returning messages
 * oldest first.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.base.ContentResolverHolder;
import com.galrarel.qianbao.im.logic.chat.audio.AudioMsgCache;
import com.galrarel.qianbao.im.logic.chat.object.ChatAppMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatFriendMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatGameGiftMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatHtmlMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPositionMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicSingleMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTaskMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatVcardMsg;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every method works through the resolver field inherited from ContentResolverHolder. The class
 * keeps no state beyond the singleton, so all callers see the same database rows and nothing is
 * cached here.
 */
public class ChatlistManager extends ContentResolverHolder {

    /**
     * Log tag; insertMsg uses it when an insert throws.
     */
    private static final String TAG = ChatlistManager.class.getSimpleName();

    /**
     * Shared instance, created on the first getInstance call and only assigned while it is still
     * null.
     */
    private static ChatlistManager instance = null;

    /**
     * Creates the instance only while none exists. Being static synchronized, it locks the same
     * class monitor as getInstance, so concurrent first calls still build one object.
     */
    private static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new ChatlistManager();
        }
    }

    /**
     * Lazily returns the one shared manager. The null check here and the one in ensureInstance
     * both run under the class lock, so the second check repeats the first.
     */
    public static synchronized ChatlistManager getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    /**
     * 根据消息类型获取表URI
     */
    public Uri getTableUri(int type) {
        // Only type 2 selects the group message table. Every other value falls back to the
        // ordinary message table, including the 4 passed by markFoldedThreadsRead and any
        // message's msgType.
        Uri u;
        if (type == 2) {
            u = DbContract.GroupMessageColumns.CONTENT_URI;
        } else {
            u = DbContract.MessageColumns.CONTENT_URI;
        }
        return u;
    }

    /**
     * 根据消息类型获取数据库视图名
     */
    public String getTableName(int type) {
        // Mirrors getTableUri: type 2 names the group message view and any other type the ordinary
        // view. The name is spliced into hand-built projections, so a type must map to the same
        // side in both methods.
        return (type == 2) ? "view_group_message" : "view_message";
    }

    /**
     * 获取聊天列表的URI
     */
    public Uri getChatlistUri() {
        // Chat list URI: a summary row per thread, looked up by its thread column throughout this
        // class.
        return DbContract.ChatMessageColumns.CONTENT_URI;
    }

    /**
     * 获取某个聊天会话最后一条信息
     */
    public final ChatMsg getLastMsgByThread(String thread, int type) {
        // Passing 0 as the id to leave out makes this the plain latest-message query. It still
        // skips rows whose send_msg_status is 5.
        return getLastMsgExcluding(thread, type, 0);
    }

    /**
     * 获取某个聊天会话最后一条信息(去除_id=exceptionId的记录)
     */
    public final ChatMsg getLastMsgExcluding(String thread,
            int type, int exceptionId) {
        // The query text goes whole into the projection, naming its own view, filter and
        // aggregate. The trailing '--' makes anything appended after it an SQL comment. In SQLite,
        // max(_id) with * returns the columns of the row holding the largest _id, so latest here
        // means highest id, not latest date.
        final String tableName = getTableName(type);
        StringBuilder selection = new StringBuilder();
        // The thread is quoted through quoteSqlString, while the two numbers are appended as plain
        // integers. Example: thread x and id 12 give thread='x' and send_msg_status != 5 and _id
        // != 12.
        selection.append("thread=" + quoteSqlString(thread) + " ")
        .append(" and send_msg_status != " + 5) //排除send_msg_status为5的消息
                .append(" and _id != " + exceptionId); //排除指定id的消息

        String projection = " max(_id), * from " + tableName + " where "
                + selection.toString() + " --"; //最新的一条
        // With no matching row the aggregate still yields one row of NULLs. Its _id reads as 0
        // through getInt, cursorToMsg returns null for that, queryMsgs drops it, and this method
        // returns null.
        ArrayList<ChatMsg> msgs = queryMsgs(projection, type, false);
        return msgs.isEmpty() ? null : msgs.get(0);
    }

    /**
     * 通过给定子类型获取聊天列表中最新记录的时间
     * 
     * @return 0表示没有查询到结果
     */
    public final long getLatestDateBySubtype(int subType) {
        // 0 stands both for no row and for a failed query, so a caller cannot tell these apart
        // from a stored date of 0.
        long maxDate = 0l;
        Cursor c = null;
        try {
            // Only subType goes into the selection; it is an int, so it needs no quoting.
            String selection = "msg_subtype" + "=" + subType;
            // The sort clause carries limit 1 and orders newest first, so at most one row comes
            // back and the loop leaves its date in maxDate.
            c = resolver.query(getChatlistUri(),
                    new String[] { "date" },
                    selection, null, "date DESC limit 1");
            if (null != c) {
                while (c.moveToNext()) {
                    maxDate = c.getLong(c
                            .getColumnIndex("date"));
                }
            }
        } catch (Exception e) {
            // 查询失败时返回已取得的值
        } finally {
            if (null != c)
                c.close();
        }
        return maxDate;
    }

    /**
     * 获取某个聊天会话比给定时间早的聊天内容
     */
    public ArrayList<ChatMsg> getMsgsBefore(String thread, String exceptionIds,
            long filterDate, int type) {
        // exceptionIds is spliced raw between parentheses, so callers pass comma-separated numeric
        // ids such as 12,15. Null becomes an empty list, giving not in(), which SQLite accepts and
        // which then excludes nothing.
        if (exceptionIds == null) {
            exceptionIds = "";
        }

        final String tableName = getTableName(type);
        StringBuilder selection = new StringBuilder();
        // date <= filterDate is inclusive, so a message stamped exactly at filterDate matches
        // again. Listing the ids already shown in exceptionIds keeps it from coming back twice
        // when several messages share the boundary date.
        selection.append("thread=" + quoteSqlString(thread) + " ")
                .append(" and date <= " + filterDate)
                .append(" and _id not in(" + exceptionIds + ")")
                .append(" and send_msg_status != "
                        + 5);
        // 最新的20条
        String projection = " * from " + tableName + " where "
                + selection.toString() + " order by date DESC limit 20 --";
        // The view returns the 20 newest rows first, and queryMsgs walks the cursor backwards, so
        // the list comes out oldest first. Example: dates 30, 20, 10 are returned as 10, 20, 30.
        // markReceived is true, so unread ones are flagged read in memory only.
        return queryMsgs(projection, type, true);
    }

    /**
     * 获取指定时间的聊天信息
     */
    public final ChatMsg getMsgByDate(String thread, int type, long date) {
        // Exact match on both thread and date, without the send-status filter that the other
        // lookups use.
        final String tableName = getTableName(type);
        StringBuilder selection = new StringBuilder();
        selection.append("thread=" + quoteSqlString(thread) + " ")
                .append(" and date = " + date);

        String projection = " * from " + tableName + " where "
                + selection.toString() + " --";
        // queryMsgs reads the cursor from its last row. If several messages share this date, the
        // one returned is therefore the last in the view's order.
        ArrayList<ChatMsg> msgs = queryMsgs(projection, type, false);
        return msgs.isEmpty() ? null : msgs.get(0);
    }

    /**
     * 查询多条聊天信息
     * 
     * @param markReceived
     *            是否立即把查到的未读聊天记录标识为已读
     */
    protected final ArrayList<ChatMsg> queryMsgs(String projection,
            int type, boolean markReceived) {
        // The whole statement travels in the single projection string built by the caller.
        // Selection, arguments and sort order are null because the projection already carries
        // them.
        Uri u = getTableUri(type);
        ArrayList<ChatMsg> lists = new ArrayList<ChatMsg>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(u,
                    new String[] { projection },
                    null, null, null);
            // The application and the audio cache are fetched only when there is at least one row.
            if (cursor != null && cursor.getCount() > 0) {
                QianbaoApplication application = QianbaoApplication
                        .getInstance();
                AudioMsgCache audioMsgCache = application.getAudioDownloadManager().getCache();
                
                // Reading from the last row back to the first reverses the cursor order, so a
                // newest-first query yields an oldest-first list.
                cursor.moveToLast();
                do {
                    // cursorToMsg returns null for rows it cannot use, such as an _id of 0, and
                    // those rows are skipped instead of added.
                    ChatMsg chatMsg = cursorToMsg(cursor);
                    
                    if (chatMsg != null) {
                        ChatMsg cacheMsg = null;
                        // Cache key joins thread and row id with a dash: thread 1:abc:0 and id 42
                        // give 1:abc:0-42. Lookups only hit entries stored under this same format.
                        String id = chatMsg.thread + "-" + chatMsg.id;
                        
                        // A channel 0 audio message whose attachmentStatus is not 1 is looked up
                        // in the audio cache. The cast holds because cursorToMsg builds a
                        // ChatAudioMsg for content type 4.
                        if (chatMsg.msgChannel == 0
                                && chatMsg.contentType == 4
                                && ((ChatAudioMsg)chatMsg).attachmentStatus != 1) {
                            cacheMsg = audioMsgCache.findMsg(id);
                        }
                        
                        // A channel 1 message whose sendMsgStatus is not 1 is looked up among the
                        // application's sending messages. The two channel tests exclude each
                        // other, so at most one lookup runs per row.
                        if (chatMsg.msgChannel == 1
                                && chatMsg.sendMsgStatus != 1) {
                            cacheMsg = application.findSendingMsg(id);
                        }
                        
                        // 如果有缓存 使用缓存中的消息替代数据库中的数据
                        if (cacheMsg != null) {
                            // The cached object is added as it is; markReceived is not applied to
                            // it.
                            lists.add(cacheMsg);
                        } else {
                            
                            // 标记为已读
                            if (markReceived && chatMsg.receivedMsgStatus == 0) {
                                chatMsg.receivedMsgStatus = 1;
                            }
                            lists.add(chatMsg);
                        }
                    }
                } while (cursor.moveToPrevious());
            }
        } finally {
            // The cursor is closed even when cursorToMsg or a cache lookup throws. Such an
            // exception still reaches the caller, since there is no catch.
            if (cursor != null) {
                cursor.close();
            }
        }
        return lists;
    }

    /**
     * 获取某个聊天会话中send_msg_status为5的最新一条信息
     */
    public final ChatMsg getLatestUnsentMsg(String thread, int type) {
        // Status 5 rows are the ones getLastMsgExcluding and getMsgsBefore leave out; this method
        // fetches only those.
        ChatMsg chatMsg = null;
        Uri u = getTableUri(type);
        // The thread goes in as a bound argument here, unlike the quoted-string queries above.
        String selection = "thread" + "=?"
                + " and "
                + "send_msg_status" + " = "
                + 5;
        Cursor cursor = null;
        try {
            // A null projection reads every column, which cursorToMsg needs. The sort clause
            // orders newest date first and carries limit 1.
            cursor = resolver.query(
                    u,
                    null,
                    selection,
                    new String[] { thread },
                    "date" + " "
                            + "DESC limit 1");
            if (null != cursor) {
                // At most one row comes back, so the loop just converts it. chatMsg stays null
                // when the thread has no status 5 message.
                while (cursor.moveToNext()) {
                    chatMsg = cursorToMsg(cursor);
                }
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return chatMsg;
    }

    /**
     * 获得某个类型未读消息的会话数和消息数总和
     * 
     * @param type
     * @return 未读会话数，未读消息数
     */
    public final int[] getUnreadCounts(int type) {

        // result[0] is the number of threads with unread channel 0 messages, and result[1] is the
        // total of those messages.
        int[] result = new int[] { 0, 0 };
        Cursor c = null;
        StringBuilder selection = new StringBuilder();
        // The GROUP BY rides inside the selection text, so each returned row is one thread with
        // its count(*) in column 1. Only msg_channel 0 rows with read 0 are counted.
        selection
                .append("read")
                .append("=")
                .append(0)
                .append(" and ")
                .append("msg_channel")
                .append("=")
                .append(0)
                .append(" group by ")
                .append("thread");
        String[] projection = new String[] {
                "thread",
                "count(*)" };
        try {
            Uri u = getTableUri(type);
            c = resolver.query(u, projection,
                    selection.toString(), null, null);
            if (c != null) {
                // Example: thread A with 3 unread and thread B with 2 give 2 rows, so result
                // becomes {2, 5}. With no unread rows it stays {0, 0}.
                result[0] = c.getCount(); // 未读会话数
                while (c.moveToNext()) {
                    result[1] += c.getInt(1); // 未读消息数
                }
            }
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * 获得全部未读的订阅号会话数和消息数总和
     * 
     * @return 未读会话数，未读消息数
     */
    public final int[] getUnreadSubscribeCounts() {
        // Same counting as getUnreadCounts, but against chat list rows whose msg_subtype is
        // -800201 instead of a message table.
        int[] result = new int[] { 0, 0 };
        Cursor c = null;
        StringBuilder selection = new StringBuilder();
        selection
                .append("read")
                .append("=")
                .append(0)
                .append(" and ")
                .append("msg_channel")
                .append("=")
                .append(0)
                .append(" and ")
                .append("msg_subtype")
                .append("=")
                .append(-800201)
                .append(" group by ")
                .append("thread");
        String[] projection = new String[] {
                "thread",
                "count(*)" };
        try {
            // Because the chat list is queried, result[1] sums matching chat list rows per thread,
            // not messages in the message tables.
            c = resolver.query(getChatlistUri(), projection,
                    selection.toString(), null, null);
            if (c != null) {
                result[0] = c.getCount(); // 未读会话数
                while (c.moveToNext()) {
                    result[1] += c.getInt(1); // 未读消息数
                }
            }
        } finally {
            if (c != null)
                c.close();
        }
        return result;
    }

    /**
     * 将<code>Cursor</code>转换成msg对象
     */
    private static ChatMsg cursorToMsg(Cursor cursor) {
        // An empty cursor gives null. Otherwise the current row is read, so callers must position
        // the cursor first.
        ChatMsg chatMsg = null;
        if (cursor == null || cursor.getCount() == 0) {
            return chatMsg;
        }
        
        try {
            // These five columns decide which subclass to build before any common field is set.
            // Content type and subtype are read again below when the common fields are filled.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int contentType = cursor.getInt(cursor.getColumnIndex("msg_content_type"));
            int subType = cursor.getInt(cursor.getColumnIndex("msg_subtype"));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            
            // A row with _id 0 yields null; the NULL aggregate row that getLastMsgExcluding gets
            // for an empty thread lands here. Dispatch is on msg_content_type first and, for type
            // 6, on msg_subtype. Audio (4) and picture (3) both copy download_status into
            // attachmentStatus, which queryMsgs and toContentValues rely on.
            if (id != 0) {
                // 不同的聊天内容转换为不同的ChatMsg子类
                if (2 == contentType) {
                    chatMsg = new ChatHtmlMsg();
                }
                else if (4 == contentType) {
                    ChatAudioMsg m = new ChatAudioMsg();
                    m.attachmentStatus = downloadStatus;
                    chatMsg = m;
                }
                else if (7 == contentType) {
                    chatMsg = new ChatPositionMsg();
                }
                else if (3 == contentType) {
                    ChatPicMsg m = new ChatPicMsg();
                    m.attachmentStatus = downloadStatus;
                    chatMsg = m;
                
                }
                else if (6 == contentType) {
                    // Subtypes not listed below leave chatMsg null and fall through to the text
                    // message default.
                    if (401 == subType) {
                        chatMsg = new ChatVcardMsg();
                    }
                    
                    else if (602 == subType) {
                        chatMsg = new ChatPublicSingleMsg();
                    }
                    
                    else if (601 == subType) {
                        chatMsg = new ChatPublicMultipleMsg();
                    }
                    
                    else if (701 == subType
                            || 705 == subType
                            || -801201 == subType) {
                        chatMsg = new ChatShareLinkMsg();
                    }
                    
                    else if (703 == subType) {
                        chatMsg = new ChatAppMsg();
                    }
                    
                    else if (704 == subType) {
                        chatMsg = new ChatGameGiftMsg();
                    }
                    
                    else if (702 == subType) {
                        chatMsg = new ChatTaskMsg();
                    }
                    
                    else if (603 == subType) {
                        chatMsg = new ChatHtmlMsg();
                    }
                    
                    else if (901 == subType) {
                        chatMsg = new ChatCommodityMsg();
                    }
                    
                    else if (subType == 902) {
                        chatMsg = new ChatCommodityOrderMsg();
                    }

                    else if (subType == 801) {
                        // Subtype 801 needs a third column: msg_json_data_type 1000 or 1001
                        // chooses between two subclasses. Any other value, say 999, ends as a
                        // ChatTextMsg.
                        int json_data_type = cursor.getInt(cursor.getColumnIndex("msg_json_data_type"));
                        if (json_data_type == 1000) {
                            chatMsg = new ChatCommodityOrderStateMsg();
                        }
                        else if (json_data_type == 1001) {
                            chatMsg = new ChatCommodityStateMsg();
                        }
                    }
                    // 聊天类红包
                    else if (1001 == subType) {
                        chatMsg = new ChatRedPacketMsg();
                    }
                }
                
                // 如果上面的分类都没有匹配,就是普通消息
                if (chatMsg == null) {
                    chatMsg = new ChatTextMsg();
                }
    
                // 公用字段
                chatMsg.parseJson(body);
                chatMsg.id = id;
                chatMsg.userID = cursor.getString(cursor.getColumnIndex("user_id"));
                chatMsg.thread = cursor.getString(cursor.getColumnIndex("thread"));
                chatMsg.session = cursor.getInt(cursor.getColumnIndex("session"));
                chatMsg.msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));
                // Content type and subtype come from the columns whatever subclass was picked, so
                // a fallback ChatTextMsg still carries the row's type numbers.
                chatMsg.contentType = cursor.getInt(cursor.getColumnIndex("msg_content_type"));
                chatMsg.subType = cursor.getInt(cursor.getColumnIndex("msg_subtype"));
                chatMsg.msgChannel = cursor.getInt(cursor.getColumnIndex("msg_channel"));
                chatMsg.sendMsgStatus = cursor.getInt(cursor.getColumnIndex("send_msg_status"));
                chatMsg.receivedMsgStatus = cursor.getInt(cursor.getColumnIndex("read"));
                chatMsg.date = cursor.getLong(cursor.getColumnIndex("date"));
                chatMsg.seperatorDate = cursor.getLong(cursor.getColumnIndex("seperator_date"));
                chatMsg.msgPacketId = cursor.getString(cursor.getColumnIndex("msg_packetid"));
                chatMsg.avatarUrl = cursor.getString(cursor.getColumnIndex("target_avatar_url"));
                chatMsg.whoSay = cursor.getString(cursor.getColumnIndex("target_name"));
                
                // For msg_type -100002 and -100003, a non-empty headImageUrl column replaces the
                // target avatar; an empty or null one keeps target_avatar_url.
                if (chatMsg.msgType == -100002 || chatMsg.msgType == -100003) {
                    String headImageUrl = cursor.getString(cursor.getColumnIndex("headImageUrl"));
                    if (!TextUtils.isEmpty(headImageUrl)) {
                        chatMsg.avatarUrl = headImageUrl;
                    }
                }
    
                // Only type 2 rows get a groupID, derived from the thread by ChatUtil.getChatId,
                // plus the sender's card name.
                if (chatMsg.msgType == 2) {
                    chatMsg.groupID = ChatUtil.getChatId(chatMsg.thread);
                    chatMsg.whoSayCard = cursor.getString(cursor.getColumnIndex("target_name_card"));
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException, which a Cursor read may throw for a bad column, is
            // printed. Whatever chatMsg holds at that moment is returned, possibly with only some
            // fields set.
            e.printStackTrace();
        }

        return chatMsg;
    }

    /**
     * Builds the partial update used by updateMsg. Status, both dates and the packet id are always
     * written; download_status and a re-serialised body are added for audio (4) and picture (3)
     * only. A null message gives empty values. Columns such as read or thread are not written, so
     * updateMsg leaves them as stored.
     */
    protected static ContentValues toContentValues(ChatMsg chatMsg) {
        ContentValues values = new ContentValues();
        String bodystr = "";
        if (chatMsg != null) {
            int contenttype = chatMsg.contentType;

            if (4 == contenttype) {
                ChatAudioMsg m = (ChatAudioMsg) chatMsg;
                values.put("download_status", m.attachmentStatus);
                bodystr = m.toJson(false).toString();
            }
            else if (3 == contenttype) {
                ChatPicMsg m = (ChatPicMsg) chatMsg;
                values.put("download_status", m.attachmentStatus);
                bodystr = m.toJson(false).toString();
                
            }
            
            // The body is written only when one was serialised above, so text and other types keep
            // their stored body.
            if (!TextUtils.isEmpty(bodystr)) {
                values.put("body", bodystr);
            }
            values.put("send_msg_status", chatMsg.sendMsgStatus);
            values.put("date", chatMsg.date);
            values.put("seperator_date", chatMsg.seperatorDate);
            values.put("msg_packetid", chatMsg.msgPacketId);
        }        
        return values;
    }

    /**
     * Inserts a full message row into the table chosen by msgType and returns the new row id.
     */
    public final int insertMsg(ChatMsg chatMsg) {
        // -1 is the result for a null message, for a null insert URI and for any thrown exception.
        int id = -1;
        if (chatMsg == null) {
            return id;
        }
        try {
            // The table is chosen by msgType, so type 2 messages go to the group table, and only
            // they get group_id below.
            Uri u = getTableUri(chatMsg.msgType);
            
            ContentResolver rs = resolver;
            ContentValues values = new ContentValues();
            if (chatMsg != null) {
                // Unlike toContentValues, every column is written on insert, including
                // show_content from getShowContent and the full JSON body.
                String body = chatMsg.toJson(false).toString();
                values.put("user_id", chatMsg.userID);
                values.put("thread", chatMsg.thread);
                values.put("session", chatMsg.session);
                values.put("msg_type", chatMsg.msgType);
                values.put("msg_content_type", chatMsg.contentType);
                values.put("msg_subtype", chatMsg.subType);
                values.put("msg_json_data_type", chatMsg.jsonDataType);
                values.put("msg_channel", chatMsg.msgChannel);
                values.put("send_msg_status", chatMsg.sendMsgStatus);
                values.put("read", chatMsg.receivedMsgStatus);
                values.put("show_content", chatMsg.getShowContent());
                values.put("body", body);
                values.put("date", chatMsg.date);
                values.put("seperator_date", chatMsg.seperatorDate);
                values.put("msg_packetid", chatMsg.msgPacketId);
                // 如果是附件类型
                if (4 == chatMsg.contentType) {
                    // download_status is set only for audio (4) and picture (3); other types leave
                    // the column unset.
                    values.put("download_status", ((ChatAudioMsg) chatMsg).attachmentStatus);
                } else if (3 == chatMsg.contentType) {
                    values.put("download_status", ((ChatPicMsg)chatMsg).attachmentStatus);
                }
                
                if (chatMsg.msgType == 2) {
                    values.put("group_id",
                            chatMsg.groupID);
                }
            }
            // parseId takes the trailing number of the returned URI, so .../57 yields 57. The new
            // id, or -1 if the insert returned no URI, is also stored back in chatMsg.id.
            Uri resultUri = rs.insert(u, values);
            id = resultUri != null ? (int) ContentUris.parseId(resultUri) : -1;
            chatMsg.id = id;
        } catch (Exception ex) {
            // Any failure lands here and is logged with the packet id. The method then returns -1
            // and leaves chatMsg.id as it was.
            LogX.getInstance().i(TAG, "same msg packet id: " + chatMsg.msgPacketId);
        }
        return id;
    }
    
    /**
     * 更新聊天列表
     */
    public final void updateChatlistEntry(ChatMsg chatMsg, int unreadMsgCount) {
        // Always allows an existing chat list row to be updated; ensureUnreadCount instead calls
        // the private method with update false.
        updateOrInsertChatlist(chatMsg, unreadMsgCount, true);
    }

    /**
     * Stores a message and brings its thread's chat list entry up to date with the thread's
     * unread count. Returns that count (0 when nothing is unread).
     */
    public final int saveMsg(ChatMsg chatMsg) {
        // A null message inserts nothing and reports 0 unread.
        if (chatMsg == null) {
            return 0;
        }
        // The insert comes first so that the new message, if unread on channel 0, is included in
        // the count. The chat list is refreshed with that count whatever insertMsg returned.
        insertMsg(chatMsg);
        int unread = getUnreadCount(chatMsg.thread, chatMsg.msgType);
        // Example: two earlier unread channel 0 messages plus this unread one give unread 3, which
        // is stored in the chat list row and returned.
        updateChatlistEntry(chatMsg, unread);
        return unread;
    }

    /**
     * Received messages of the thread not yet read.
     */
    public final int getUnreadCount(String thread, int type) {
        int count = 0;
        Cursor c = null;
        try {
            // Counts msg_channel 0 rows with read 0 in the table chosen by type; the numbers go in
            // as string arguments.
            c = resolver.query(getTableUri(type), new String[] { "count(*)" },
                    "thread=? and read=? and msg_channel=?",
                    new String[] { thread, "0", "0" }, null);
            // A failed query prints its SQLException and returns 0, the same as a thread with
            // nothing unread.
            if (c != null && c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return count;
    }

    /**
     * 更新/插入聊天列表
     * 
     * @param update
     *            是否更新
     */
    private void updateOrInsertChatlist(ChatMsg chatMsg, int unreadMsgCount,
            boolean update) {
        // Without a thread there is no key to find the chat list row, so nothing is written.
        if (chatMsg == null || TextUtils.isEmpty(chatMsg.thread)) {
            return;
        }
       
        // sort_date is included, so every insert or update through here sets the thread's position
        // in the sort_date order used by getRecentThreads to the message's date.
        ContentValues values = buildChatlistValues(chatMsg, true);
        values.put("unread_count",
                unreadMsgCount);
        // 判断该会话是否在聊天列表中
        if (!hasThread(chatMsg.thread)) {
            // hasThread reports false both for a missing row and for a failed query, so a failed
            // lookup leads to an insert.
            resolver.insert(getChatlistUri(), values);
        } else if (update) {
            resolver.update(getChatlistUri(), values,
                    "thread" + "=?",
                    new String[] { chatMsg.thread });
        }
    }

    /**
     * 聊天列表中是否包含该会话thread
     */
    public final boolean hasThread(String thread) {
        boolean ishasthread = false;
        // An empty or null thread answers false without querying.
        if (!TextUtils.isEmpty(thread)) {
            Cursor c = null;
            try {
                c = resolver.query(getChatlistUri(), null,
                        "thread" + "=?",
                        new String[] { thread }, null);
                // Any matching row counts; a thrown query also ends as false.
                if (c != null && c.getCount() > 0) {
                    ishasthread = true;
                }
            } catch (Exception ex) {
                // 查询失败时返回已取得的值
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        return ishasthread;
    }

    /**
     * 聊天列表中data1值
     */
    public final int getChatlistData1(String thread) {
        // -1 means an empty thread, no chat list row, or a failed query.
        int data1 = -1;
        if (TextUtils.isEmpty(thread)) {
            return data1;
        }
        Cursor c = null;
        try {
            String selection = "thread" + "=?";
            c = resolver.query(getChatlistUri(), new String[] { "data1" }, selection,
                    new String[] { thread }, null);
            if (null != c) {
                // If several rows share the thread, the last one read wins.
                while (c.moveToNext()) {
                    data1 = c.getInt(c
                            .getColumnIndex("data1"));
                }
            }
        } catch (Exception e) {
            // 查询失败时返回已取得的值
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return data1;
    }

    /**
     * 获取最近的聊天会话thread列表
     */
    public final ArrayList<String> getRecentThreads() {
        // Returns up to 10 non-empty thread ids, most recent sort_date first.
        ArrayList<String> threads = new ArrayList<String>();

        StringBuilder sql = new StringBuilder();
        // Again the full query is carried in the projection, with its own FROM on table_chatlist,
        // its order and its limit. The trailing '--' turns anything appended into an SQL comment,
        // and column 0 of the result is the thread.
        sql.append("thread" + " from table_chatlist")
                .append(" order by sort_date DESC limit 10") // 取最近的10条记录
                .append(" --");

        Cursor cursor = null;
        try {
            cursor = resolver.query(getChatlistUri(),
                    new String[] { sql.toString() }, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String thread = (cursor.getString(0));
                    if (!TextUtils.isEmpty(thread)) {
                        threads.add(thread);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return threads;
    }

    public boolean updateMsg(ChatMsg chatMsg) {
        // Requires a non-null chatMsg with its row id set; a null message throws outside the
        // SQLException catch.
        boolean ret = false;
        try {
            // The message row is found by _id in the table picked by msgType, and toContentValues
            // supplies only the columns it writes.
            String selection = "_id" + " = "
                    + chatMsg.id;
            Uri u = getTableUri(chatMsg.msgType);
            int updated = resolver.update(u,
                    toContentValues(chatMsg), selection, null);

            // 更新聊天列表表
            StringBuilder where = new StringBuilder();
            where.append(
                    "thread" + "=?");
            // The thread's chat list row always gets the message's send status and date, even when
            // the message row matched nothing. sort_date is not touched, so the thread keeps its
            // place in getRecentThreads.
            ContentValues listvalues = new ContentValues();
            listvalues.put("send_msg_status",
                    chatMsg.sendMsgStatus);
            listvalues.put("date", chatMsg.date);
            resolver.update(getChatlistUri(), listvalues,
                    where.toString(), new String[] { chatMsg.thread });
            // Success means exactly one message row changed; the chat list update does not affect
            // the result.
            if (updated == 1) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (SQLException e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 将会话设为已读
     */
    public final int markThreadRead(String thread, int type) {
        // Returns the number of message rows flipped from unread to read.
        int result = 0;
        try {
            StringBuilder selection = new StringBuilder();
            // Only msg_channel 0 rows of the thread that are still unread are updated.
            selection
                    .append("msg_channel")
                    .append("=")
                    .append(0)
                    .append(" and ")
                    .append("thread")
                    .append("=?")
                    .append(" and ")
                    .append("read")
                    .append("=").append(0);

            ContentValues values = new ContentValues();
            values.put("read", 1); // 已读

            Uri u = getTableUri(type);
            result = resolver.update(u, values,
                    selection.toString(), new String[] { thread });

            // The chat list row is cleared afterwards, with read 1 and unread_count 0, whether or
            // not any message row changed.
            markThreadReadSimple(thread);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置data1的值
     */
    public final void setData1(String thread, int data1) {
        // data1 is the per-thread value read by getChatlistData1 and rewritten by
        // reclassifySubscribe; here it is set on every chat list row of the thread.
        ContentValues values = new ContentValues();
        try {
            values.put("data1", data1);
            StringBuilder where1 = new StringBuilder();
            where1.append(
                    "thread" + "=?");
            resolver.update(getChatlistUri(), values,
                    where1.toString(), new String[] { thread });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将子类型为705、-800303、307的未读群消息都变成已读
     */
    public final int markSubscribeRead() {
        // Returns the number of group message rows marked read; the chat list update that follows
        // does not change it.
        int result = 0;
        try {
            StringBuilder selection = new StringBuilder();
            // Matches unread msg_channel 0 rows with subtype 705, -800303 or 307. The OR list is
            // wrapped in parentheses so the AND conditions apply to all three.
            selection
                    .append("read")
                    .append("=")
                    .append(0)
                    .append(" and ")
                    .append("msg_channel")
                    .append("=")
                    .append(0)
                    .append(" and (")
                    .append("msg_subtype")
                    .append("=")
                    .append(705)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(-800303)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(307).append(")");

            ContentValues values = new ContentValues();
            values.put("read",
                    1); // 已读

            // These rows are looked up in the group message table only.
            Uri u = getTableUri(2);
            result = resolver.update(u, values,
                    selection.toString(), null);

            // The chat list filter adds msg_type = 2, matching the group table used above.
            StringBuilder where1 = new StringBuilder();
            where1.append("read")
                    .append("=")
                    .append(0)
                    .append(" and ")
                    .append("msg_type")
                    .append("=")
                    .append(2)
                    .append(" and ")
                    .append("msg_channel")
                    .append("=")
                    .append(0)
                    .append(" and (")
                    .append("msg_subtype")
                    .append("=")
                    .append(705)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(-800303)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(307).append(")");
            // Reuses the same values, so the chat list rows only get read = 1; their unread_count
            // column is not reset here.
            resolver.update(getChatlistUri(), values,
                    where1.toString(), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除fold=0的群会话及其群消息(子类型为705、-800303、307的除外)
     */
    public final void deleteFoldedGroups() {
        // Threads are gathered first and deleted afterwards, so the cursor is closed before any
        // delete runs.
        Cursor c = null;
        StringBuilder groupbuf = new StringBuilder();
        try {
            // Picks chat list rows of type 2 with fold 0 and a subtype other than 705, -800303 and
            // 307.
            String selection = "msg_type"
                    + "=" + 2 + " AND "
                    + "fold" + "="
                    + "0" + " " + " AND "
                    + "msg_subtype" + "<>"
                    + 705
                    + " AND "
                    + "msg_subtype" + "<>"
                    + -800303
                    + " AND "
                    + "msg_subtype" + "<>"
                    + 307;
            c = resolver.query(getChatlistUri(),
                    new String[] { "thread" },
                    selection, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    String thread = c.getString(c
                            .getColumnIndex("thread"));
                    // Each thread is quoted and followed by a comma, so threads a and b give
                    // 'a','b', and the last comma is cut off below. If the query throws midway,
                    // the threads read so far are still deleted.
                    groupbuf.append(quoteSqlString(thread)).append(",");
                }
            }
        } catch (Exception e) {
            // 查询失败时只处理已取得的会话
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // 从数据库中删除
        if (groupbuf.length() > 0) {
            // The chat list rows go first, then every message of those threads in the group table.
            String allthreads = groupbuf.substring(0,
                    groupbuf.length() - 1);
            try {
                resolver.delete(getChatlistUri(),
                        "thread" + " in("
                                + allthreads + ")", null);

                resolver.delete(getTableUri(2),
                        "thread" + " in("
                                + allthreads + ")", null);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将子类型为705、-800303、307的未读群消息都变成已读，并更新其发送状态
     */
    public final int markGroupAndServiceRead() {
        // Runs the same two read updates as markSubscribeRead, then changes the send status in the
        // chat list.
        int result = 0;
        try {
            StringBuilder selection = new StringBuilder();
            selection
                    .append("read")
                    .append("=")
                    .append(0)
                    .append(" and ")
                    .append("msg_channel")
                    .append("=")
                    .append(0)
                    .append(" and (")
                    .append("msg_subtype")
                    .append("=")
                    .append(705)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(-800303)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(307).append(")");

            ContentValues values = new ContentValues();
            values.put("read",
                    1); // 已读

            Uri u = getTableUri(2);
            result = resolver.update(u, values,
                    selection.toString(), null);

            StringBuilder where1 = new StringBuilder();
            where1.append("read")
                    .append("=")
                    .append(0)
                    .append(" and ")
                    .append("msg_type")
                    .append("=")
                    .append(2)
                    .append(" and ")
                    .append("msg_channel")
                    .append("=")
                    .append(0)
                    .append(" and (")
                    .append("msg_subtype")
                    .append("=")
                    .append(705)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(-800303)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(307).append(")");

            resolver.update(getChatlistUri(), values,
                    where1.toString(), null);

            // Chat list rows of type 2 with the three subtypes whose send_msg_status is 1 are set
            // to 4; the read flag plays no part in this filter.
            ContentValues listvalues = new ContentValues();
            listvalues.put("send_msg_status",
                    4);
            StringBuilder where3 = new StringBuilder();
            where3.append("send_msg_status")
                    .append("=")
                    .append(1)
                    .append(" and ")
                    .append("msg_type")
                    .append("=")
                    .append(2)
                    .append(" and (")
                    .append("msg_subtype")
                    .append("=")
                    .append(705)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(-800303)
                    .append(" or ")
                    .append("msg_subtype")
                    .append("=")
                    .append(307).append(")");
            resolver.update(getChatlistUri(), listvalues,
                    where3.toString(), null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The result counts only the group message rows marked read in the first update.
        return result;
    }

    /**
     * 将全部订阅号会话都变成已读
     */
    public final int markSubscribeAccountRead() {
        // Works on the chat list alone, so the message tables keep their read flags.
        int result = 0;
        try {

            StringBuilder where1 = new StringBuilder();
            // Unlike the other read updates, this filter has no msg_channel condition.
            where1.append("read")
                    .append("=")
                    .append(0)
                    .append(" and ")
                    .append("msg_subtype")
                    .append("=")
                    .append(-800201);
            ContentValues values = new ContentValues();
            values.put("read",
                    1); // 已读
            values.put("unread_count", 0);

            // Returns the number of chat list rows changed, and 0 when the update throws.
            result = resolver.update(getChatlistUri(), values,
                    where1.toString(), null);

        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从聊天列表中删除订阅号会话
     */
    public final void deleteSubscribeMsgs() {
        Cursor c = null;
        StringBuilder groupbuf = new StringBuilder();
        try {
            // Selects chat list rows of msg_type 4 with subtype -800201; in SQLite, == is another
            // spelling of =.
            String selection = "msg_type"
                    + "="
                    + 4
                    + " AND "
                    + "msg_subtype"
                    + " == "
                    + -800201;
            c = resolver.query(getChatlistUri(),
                    new String[] { "thread" },
                    selection, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    String thread = c.getString(c
                            .getColumnIndex("thread"));
                    groupbuf.append(quoteSqlString(thread)).append(",");
                }
            }

        } catch (Exception e) {
            // 查询失败时只处理已取得的会话
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // 从数据库中删除
        if (groupbuf.length() > 0) {
            String allthreads = groupbuf.substring(0,
                    groupbuf.length() - 1);
            try {
                // Only chat list rows are deleted; messages of those threads stay in their tables.
                resolver.delete(getChatlistUri(),
                        "thread" + " in("
                                + allthreads + ")", null);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新对订阅号进行归类处理
     * 
     * @param accountConfigMap
     *            :订阅号的分类配置信息
     */
    public final void reclassifySubscribe(HashMap<String, String> accountConfigMap) {
        // One buffer per outcome: groupbuf collects threads whose data1 becomes 1, groupbuf1 those
        // whose data1 becomes 11, and groupbuf2 threads to delete.
        Cursor c = null;
        StringBuilder groupbuf = new StringBuilder();
        StringBuilder groupbuf1 = new StringBuilder();
        StringBuilder groupbuf2 = new StringBuilder();
        try {
            String selection = "msg_type"
                    + "="
                    + 4
                    + " AND "
                    + "msg_subtype"
                    + " == "
                    + -800201;
            c = resolver.query(getChatlistUri(),
                    new String[] { "thread", "user_id", "data1" },
                    selection, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    String thread = c.getString(c
                            .getColumnIndex("thread"));
                    String userID = c.getString(c
                            .getColumnIndex("user_id"));
                    int type = c.getInt(c
                            .getColumnIndex("data1"));

                    // Membership is tested by the row's user_id key; the map's values are not
                    // used. A null map throws here and the catch below absorbs it, so with nothing
                    // collected no row changes.
                    String account = accountConfigMap.get(userID);
                    if (account == null) {// 新配置中没有找到
                        // Missing from the map: rows with data1 1 or 11 are scheduled for
                        // deletion, and rows with any other data1 are kept.
                        switch (type) {
                        case 1:
                        case 11:// 需要删除
                            groupbuf2.append(quoteSqlString(thread))
                                    .append(",");
                            break;
                        default:
                            break;
                        }
                    } else {// 新配置中找到了
                        // Present in the map: data1 0, 2 or 3 becomes 1, data1 10 or 12 becomes
                        // 11, and any other value, including 1 and 11, is left alone. Example:
                        // user u1 in the map with data1 12 moves to 11, while user u2 absent with
                        // data1 11 is deleted.
                        switch (type) {
                        case 0:
                        case 2:
                        case 3: // 将type变成1
                            groupbuf.append(quoteSqlString(thread))
                                    .append(",");
                            break;

                        case 10:
                        case 12: // 将type变成11
                            groupbuf1.append(quoteSqlString(thread))
                                    .append(",");
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 查询失败时只处理已取得的会话
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // The three writes run in order, and an SQLException stops the rest, so a failed first
        // update also skips the later ones.
        try {
            // 将新的分类结果加入数据库
            if (groupbuf.length() > 0) {
                String allthreads = groupbuf.substring(0,
                        groupbuf.length() - 1);

                ContentValues values = new ContentValues();
                values.put("data1",
                        1);// 将type变成1
                resolver.update(getChatlistUri(), values,
                        "thread" + " in("
                                + allthreads + ")", null);
            }

            if (groupbuf1.length() > 0) {
                String allthreads = groupbuf1.substring(0,
                        groupbuf1.length() - 1);

                ContentValues values = new ContentValues();
                values.put("data1",
                        11);// 将type变成11
                resolver.update(getChatlistUri(), values,
                        "thread" + " in("
                                + allthreads + ")", null);
            }

            if (groupbuf2.length() > 0) {
                String allthreads = groupbuf2.substring(0,
                        groupbuf2.length() - 1);

                resolver.delete(getChatlistUri(),
                        "thread" + " in("
                                + allthreads + ")", null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果聊天列表不含该会话,就插入一条记录
     */
    public final void ensureUnreadCount(String thread, String bodytext) {
        // Creates the chat list row only when the thread has none; an existing row is never
        // overwritten, since update is false.
        try {
            if (!hasThread(thread)) {
                LogX.getInstance()
                        .e("test",
                                "MessageMannager--updateUnReadCount2Chatlist---没有未做任务数的记录，需要插一条");
                // The placeholder is a read text message dated now, with the fixed user
                // account_001, type 9, content type 1 and subtype 1. bodytext goes into content,
                // from which buildChatlistValues takes the body through getShowContent.
                ChatTextMsg chatMsg = new ChatTextMsg();
                chatMsg.userID = "account_001";
                chatMsg.date = System.currentTimeMillis();
                chatMsg.thread = thread;
                chatMsg.content = bodytext;
                chatMsg.receivedMsgStatus = 1;
                chatMsg.msgType = 9;
                chatMsg.contentType = 1; // text
                chatMsg.subType = 1;
                chatMsg.msgChannel = 0;
                // unread_count is stored as 0. getInstance returns this same object, so the call
                // writes through the singleton's own resolver.
                getInstance().updateOrInsertChatlist(chatMsg,
                        0, false);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果聊天列表不含10:subscribe_account_001:0这一项,就插入这一项
     */
    public final void addSubscribeAccountMsg(String jsonStr) {
        // The top level is stored through ThreadSettingsDao on every call; only the chat list
        // insert depends on hasThread.
        String accountConfigThread = "10:subscribe_account_001:0";
        // 置顶级别设为70000
        ThreadSettingsDao.getInstance().setTopLevel(
                accountConfigThread, 70000);

        // The new row is marked read, dated now and carries jsonStr as its body; no unread_count
        // or sort_date value is set here.
        if (!hasThread(accountConfigThread)) {
            ContentValues values = new ContentValues();
            values.put("body",
                    jsonStr);
            values.put("date",
                    System.currentTimeMillis());
            values.put("thread",
                    accountConfigThread);
            values.put("user_id",
                    "subscribe_account_001");
            values.put("read",
                    1);
            values.put("msg_type",
                    10);
            values.put("msg_content_type",
                    1); // text 内容是文本类型的
            values.put("msg_subtype",
                    1401);
            values.put("msg_channel",
                    0); // 0 表示其为接收
            resolver.insert(getChatlistUri(), values);
        }
    }

    /**
     * 删除id=msgid的那条消息
     * 
     * @param type
     *            :群聊/非群聊
     */
    public final void deleteMsgById(int msgid, int type) {
        // The id is an int appended directly, and type picks the table the same way as everywhere
        // else.
        String selection = "_id" + " = "
                + msgid;

        try {
            Uri u = getTableUri(type);
            resolver.delete(u, selection, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空某个会话
     * 
     * @param type
     *            :群聊/非群聊
     * 
     * @param thread
     */
    public final void deleteThreadMsgs(String thread, int type) {
        // Deletes every message of the thread in one table; the thread's chat list row stays, and
        // deleteThreadMsgsInDb removes that.
        String selection = "thread"
                + " " + " = ?";

        try {
            Uri u = getTableUri(type);
            resolver.delete(u, selection, new String[] { thread });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将会话的thread下的消息全部删除
     * 
     * @param type
     *            :群聊/非群聊
     */
    public final void deleteThreadMsgsByType(String thread, int type) {
        // Same delete as deleteThreadMsgs; the selection differs only in spacing.
        String selection = "thread"
                + " = ?";
        try {
            Uri u = getTableUri(type);
            resolver.delete(u, selection, new String[] { thread });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除聊天列表中的某条记录
     */
    public final void deleteChatMsgById(int id) {
        // Uses the chat list row's own _id, not a message id.
        String selection = "_id" + " = "
                + id;

        try {
            resolver.delete(getChatlistUri(), selection, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    

    /**
     * 删除会话
     */
    public final void deleteThreadMsgsInDb(String thread) {
        // Removes only the chat list row; the thread's messages remain in their table.
        try {
            String selection = "thread"
                    + "=?";
            resolver.delete(getChatlistUri(), selection, new String[] { thread });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新聊天列表中的会话thread
     */
    public final boolean updateChatlistByMsg(ChatMsg chatMsg) {
        // True only when exactly one chat list row for the thread was updated. A missing row gives
        // false, and no insert happens.
        int updated = 0;
        if (chatMsg != null) {
            try {
                String selection = "thread"
                        + " = ?";
                // sort_date is excluded, so this refresh changes the shown message without moving
                // the thread in the recent order.
                updated = resolver.update(getChatlistUri(),
                        buildChatlistValues(chatMsg, false), selection,
                        new String[] { chatMsg.thread });
            } catch (SQLException e) {
                e.printStackTrace();
                updated = 0;
            }
        }

        return updated == 1;
    }

    /**
     * 将聊天列表中某个会话的body清空
     */
    public final boolean clearBody(String thread) {
        // An empty thread answers false without touching the database.
        int updated = 0;
        if (!TextUtils.isEmpty(thread)) {
            try {
                String selection = "thread"
                        + " = ?";
                ContentValues values = new ContentValues();
                values.put("body", "");
                updated = resolver.update(getChatlistUri(), values,
                        selection, new String[] { thread });
            } catch (SQLException e) {
                e.printStackTrace();
                updated = 0;
            }
        }

        return updated == 1;
    }

    /**
     * 将某个会话标为未读
     */
    public final void markThreadUnread(String thread) {
        // Flags the chat list row unread with unread_count fixed at 1, whatever the message tables
        // hold.
        StringBuilder where1 = new StringBuilder();
        where1.append(
                "thread" + "=?");
        ContentValues values = new ContentValues();
        values.put("read",
                0);
        values.put("unread_count", 1);
        resolver.update(getChatlistUri(), values,
                where1.toString(), new String[] { thread });
    }

    /**
     * 将某个会话标为已读
     */
    public final void markThreadReadSimple(String thread) {
        // Clears the chat list flags only; markThreadRead marks the message rows read and then
        // calls this.
        StringBuilder where1 = new StringBuilder();
        where1.append(
                "thread" + "=?");
        ContentValues values = new ContentValues();
        values.put("read",
                1);
        values.put("unread_count", 0);
        resolver.update(getChatlistUri(), values,
                where1.toString(), new String[] { thread });
    }

    /**
     * 将折叠的会话全部变成已读
     */
    public final int markFoldedThreadsRead(Cursor chatlistCursor) {
        // The cursor belongs to the caller and is not closed here. It is read from the first row
        // to the end and left there, so its position changes.
        int result = 0;
        if (chatlistCursor != null) {
            StringBuilder foldgrouthreadpBuilder = new StringBuilder();
            if (null != chatlistCursor && chatlistCursor.getCount() > 0) {
                chatlistCursor.moveToFirst();
                do {
                    String thread = chatlistCursor.getString(chatlistCursor
                            .getColumnIndex("thread")); // 会话ID

                    String foldStr = chatlistCursor
                            .getString(chatlistCursor
                                    .getColumnIndex("fold")); // 1 表示折叠
                    // Only rows with fold "1" qualify, and thread 9:account_001:0 is always
                    // skipped. Example: rows a (fold 1), b (fold 0) and 9:account_001:0 (fold 1)
                    // collect just 'a'.
                    if ("1".equals(foldStr) && !"9:account_001:0".equals(thread))
                        foldgrouthreadpBuilder.append(quoteSqlString(thread))
                                .append(",");
                } while (chatlistCursor.moveToNext());
            }

            // With no folded thread collected, nothing is written and 0 is returned; this also
            // leaves the -800201 rows named in the chat list filter below unchanged.
            if (foldgrouthreadpBuilder.length() > 0) {
                
                // 将这些会话的消息记录更新为已读
                StringBuilder where2 = new StringBuilder();
                where2.append(
                        "msg_channel"
                                + "=" + 0)
                        .append(" and ")
                        .append("thread"
                                + " in("
                                + foldgrouthreadpBuilder.substring(
                                        0,
                                        foldgrouthreadpBuilder
                                                .length() - 1) + ")")
                        .append(" and "
                                + "read"
                                + "=" + 0);

                ContentValues values = new ContentValues();
                values.put("read", 1); // 已读
                // getTableUri(4) resolves to the ordinary message table, so both message tables
                // get the same read update.
                resolver.update(getTableUri(4),
                        values, where2.toString(), null);
                resolver.update(getTableUri(2),
                        values, where2.toString(), null);

                // 将订阅号和折叠的会话也标为已读
                ContentValues listvalues = new ContentValues();
                listvalues.put("read", 1); // 已读
                listvalues.put("unread_count", 0);
                // The chat list filter is the folded threads OR any row with subtype -800201, so
                // those rows are cleared too once at least one folded thread exists.
                StringBuilder where1 = new StringBuilder();
                where1.append(
                        "thread" + " in("
                                + foldgrouthreadpBuilder.substring(
                                        0,
                                        foldgrouthreadpBuilder
                                                .length() - 1) + ")")
                        .append(" OR "
                                + "msg_subtype"
                                + " == "
                                + -800201);
                // The result counts chat list rows changed, not message rows.
                result = resolver.update(getChatlistUri(),
                        listvalues, where1.toString(), null);
            }
        }
        return result;
    }

    /**
     * 将会话设为置顶或非置顶
     * 
     * @param top
     *            : true 置顶 false 非置顶
     */
    public final void setThreadSticky(String thread, boolean top) {
        // Top level 1 and a fresh sort_date pin the thread and move it up in the recent order.
        // Unpinning only resets the level to 0 and keeps the stored sort_date.
        StringBuilder where1 = new StringBuilder();
        where1.append(
                "thread" + "=?");
        ContentValues values = new ContentValues();
        if (top) {
            ThreadSettingsDao.getInstance().setTopLevel(
                    thread, 1);
            values.put("sort_date",
                    System.currentTimeMillis());
            resolver.update(getChatlistUri(), values,
                    where1.toString(), new String[] { thread });
        } else {
            ThreadSettingsDao.getInstance().setTopLevel(
                    thread, 0);
        }
    }

    /**
     * Builds chat list columns from a message. Type fields, read flag, send status, date and user
     * are always set; group_id only when present, and sort_date only when requested.
     */
    private static ContentValues buildChatlistValues(ChatMsg chatMsg,
            boolean includeSortdate) {
        ContentValues values = new ContentValues();
        if (chatMsg != null) {
            values.put("date",
                    chatMsg.date);
            values.put("user_id",
                    chatMsg.userID);
            // Empty group ids are left out, so a missing one does not overwrite a stored group_id
            // on update.
            String msggroup = chatMsg.groupID;
            if (!Utils.isEmptyStr(msggroup)) {
                values.put("group_id",
                        msggroup);
            }
            values.put("thread",
                    chatMsg.thread);
            values.put("read",
                    chatMsg.receivedMsgStatus);
            values.put("msg_type",
                    chatMsg.msgType);
            values.put("msg_content_type",
                    chatMsg.contentType);
            values.put("msg_subtype",
                    chatMsg.subType);
            values.put("msg_channel",
                    chatMsg.msgChannel);
            values.put("send_msg_status",
                            chatMsg.sendMsgStatus);

            // 如果是订阅号的话，data1用扩展字段的值
            if (chatMsg.subType == -800201
                    && chatMsg instanceof ChatFriendMsg) {
                // For a ChatFriendMsg with subtype -800201, data1 takes relation, and body is
                // written only when relation is 10; with any other relation the stored body is
                // kept on update. Every other message gets its shown content as body and an empty
                // data1.
                values.put("data1",
                        ((ChatFriendMsg) chatMsg).relation);
                if (((ChatFriendMsg) chatMsg).relation == 10) {
                    values.put("body",
                            chatMsg.getShowContent());
                }

            } else {
                values.put("body",
                        chatMsg.getShowContent());
                values.put("data1",
                        "");
            }
            // data2 to data4 are emptied on every insert or update built here.
            values.put("data2", "");
            values.put("data3", "");
            values.put("data4", "");
            
            if (includeSortdate) {
                values.put("sort_date",
                        chatMsg.date);
            }
        }

        return values;
    }

    /**
     * 更新数据库表message_xxxx的数据记录
     * 
     * @param values
     * @param type
     * @return 是否更新 是返回true
     */
    public final boolean updateMsgValues(int id, ContentValues values, int type) {
        // True when at least one row of the chosen table changed; callers supply the columns in
        // values.
        String selection = "_id" + " = "
                + id;
        boolean issucceed = false;
        int updated = 0;
        try {
            Uri uri = getTableUri(type);
            updated = resolver.update(uri, values,
                    selection, null);
            if (updated > 0) {
                issucceed = true;
            } else {
                issucceed = false;
            }
        } catch (SQLException e) {
            issucceed = false;
            e.printStackTrace();
        }
        return issucceed;
    }

    /**
     * 删除fold=0的会话记录,并且删除这些会话在指定类型表中的消息
     */
    public final void deleteAllFromType(int type) {
        // Every chat list thread with fold 0 is collected, whatever its msg_type, but messages are
        // deleted only from the table chosen by type.
        Cursor c = null;
        StringBuilder groupbuf = new StringBuilder();
        try {
            String selection = "fold"
                    + "=" + "0";
            c = resolver.query(getChatlistUri(),
                    new String[] { "thread" },
                    selection, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    String thread = c.getString(c
                            .getColumnIndex("thread"));
                    groupbuf.append(quoteSqlString(thread)).append(",");
                }
            }

        } catch (Exception e) {
            // 查询失败时只处理已取得的会话
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // 从数据库中删除
        if (groupbuf.length() > 0) {
            String allthreads = groupbuf.substring(0,
                    groupbuf.length() - 1);
            try {
                // Messages go first, then the chat list rows of the same threads. An SQLException
                // in the first delete skips the second.
                Uri u = getTableUri(type);
                resolver.delete(u, "thread"
                        + " in(" + allthreads + ")", null);

                resolver.delete(getChatlistUri(),
                        "thread" + " in("
                                + allthreads + ")", null);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新消息表中某条消息的body
     * @param chatMsg
     */
    public final boolean updateMsgBody(ChatMsg chatMsg) {
        // Returns true whenever the update call did not throw, even if no row had that id; a null
        // message gives false.
        boolean updated = false;
        try {
            if (chatMsg != null) {
                Uri uri = getTableUri(chatMsg.msgType);
                String id = chatMsg.id + "";
                ContentValues values = new ContentValues();
                // Rewrites only the body, using the same toJson(false) serialisation as insertMsg.
                values.put("body", chatMsg
                        .toJson(false).toString());
                resolver.update(uri, values,
                        "_id" + "=" + id, null);
                updated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return updated;
     }


    /**
     * 获取某个会话最近一天内的红包消息(按时间升序)
     * 
     * @param thread
     * @param type
     */
    public final ArrayList<ChatMsg> getRecentRedPackets(String thread,
            int type) {
        // One day in milliseconds, 86,400,000. The trailing l makes the last multiplication long.
        // Example: now 100,000,000 gives a cutoff of 13,600,000.
        final long ONEDAYLONG = 1000 * 60 * 60 * 24l;
        long nowDate = System.currentTimeMillis();
        long yesterdayDate = nowDate - ONEDAYLONG;

        // Same view split as getTableName, chosen inline.
        final String tableName = type == 2 ? "view_group_message"
                : "view_message";
        StringBuilder selection = new StringBuilder();
        // Matches subtype 1001 with any content type, dated from the cutoff on; there is no row
        // limit.
        selection.append("thread=" + quoteSqlString(thread) + " ")
                .append(" and msg_subtype" + " = "
                        + 1001)
                .append(" and date >= " + yesterdayDate);

        String projection = " * from " + tableName + " where "
                + selection.toString() + " order by date DESC  --";
        // The view returns newest first and queryMsgs reverses it, so red packets come out oldest
        // first and are flagged read in memory.
        return queryMsgs(projection, type, true);
    }

    private static String quoteSqlString(String value) {
        // sqlEscapeString wraps the value in single quotes and doubles inner quotes, so it's
        // becomes 'it''s'. String.valueOf turns null into the text null, so a null thread matches
        // a thread literally named null.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
