/*
 * Backs up chat messages from the local content provider into a text file of one JSON object per
 * line, and turns such lines back into ChatMsg objects for recovery. startBackup and startRecover
 * check their arguments and the Wi-Fi state, then start a BackupUploadTask or RecoverChatTask
 * thread that is handed this instance. The static flags backupRunning, recoverRunning and
 * cancelled are shared by every instance; the export loop polls cancelled between rows. Files are
 * written to one backup folder, which also holds recovery downloads, and are packed or unpacked as
 * single-entry zips. Outcomes other than success are reported to the app through local broadcasts.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.toolbox.BasicNetwork;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.object.ChatAppMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatGameGiftMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatHtmlMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPositionMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicMultipleMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicSingleMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTaskMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatVcardMsg;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.service.ChatTargetInfoRequest;
import com.galrarel.qianbao.im.utils.AndroidSDKVersionUtils;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMsgBackup {
    final String backupDirName = "chat_msg";
    /**
     * Shared by all instances. Set by startBackup, and cleared by cancel, onUploadSuccess and
     * onBackupFailed.
     */
    static boolean backupRunning = false;
    /**
     * Set by startRecover, and cleared by cancel, onRecoverRead, onRecoverFailed and also
     * onBackupFailed.
     */
    static boolean recoverRunning = false;
    /**
     * Kept between calls so that startBackup with empty arguments can retry the ids of an earlier
     * call. Cleared by onBackupFinished and resetBackupState.
     */
    ArrayList<String> backupThreadIds;
    ArrayList<String> backupGroupIds;
    /**
     * Kept so that startRecover with an empty path can reuse the last path. Cleared by
     * clearRecoverFiles and resetRecoverState.
     */
    String recoverPath;
    BasicNetwork httpHelper;
    Context context;
    /**
     * Written by the calling thread and read by the worker inside the export loop; volatile makes
     * the write visible there. It goes back to false only when a new task is started.
     */
    static volatile boolean cancelled = false;
    
    public ChatMsgBackup(Context context) {
        this.context = context;
        this.httpHelper = new BasicNetwork(RuntimeSettings.userAgentPrefix);
        // Used by parseMessage to fetch group or user details for recovered messages whose target
        // is not stored locally.
        targetInfoRequest = new ChatTargetInfoRequest(QianbaoApplication.getInstance(), null);
    }

    /**
     * Cuts at the first dot, not the last. For example "a.b.txt" gives "a.zip" and "notes" gives
     * "notes.zip". A leading dot has index 0, so ".x" gives ".x.zip".
     */
    static String getZipFileName(String fileName) {
        int dotIndex = fileName.indexOf(".");
        return dotIndex > 0 ? fileName.substring(0, dotIndex) + ".zip" : fileName + ".zip";
    }

    /**
     * getBackupDir ends with a separator, so appending the hash names a file inside that folder.
     * The name is the 32 hex digits of an MD5 of the current millisecond and has no extension. Two
     * calls in the same millisecond give the same path.
     */
    String createBackupFilePath() {
        String backupDirPath = getBackupDir();
        File backupDir = new File(backupDirPath);
        if (!backupDir.exists()) {
            // The mkdirs result is ignored. If the folder cannot be created, the later write to
            // this path fails instead.
            backupDir.mkdirs();
        }
        // 文件名为当前时间的MD5
        return backupDirPath + md5(Long.toString(System.currentTimeMillis()));
    }

    static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null on devices with no Wi-Fi type. The null check then reports
        // not connected.
        NetworkInfo connInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (connInfo != null && connInfo.isConnected());
    }
    
    /**
     * Clears both running flags at once, so isBackingUp and isRecovering turn false and a new
     * start is accepted even while the worker is still finishing its current step.
     */
    public static void cancel() {
    	cancelled = true;
    	backupRunning = false;
    	recoverRunning = false;
    }

    /**
     * Besides stopping, this drops the saved ids and path and deletes every file in the backup
     * folder.
     */
    public final void cancelAndReset() {
        cancel();
        resetBackupState();
        resetRecoverState();
    }
    
    public static boolean isBackingUp() {
    	return backupRunning && !cancelled;
    }
    
    public static boolean isRecovering() {
    	return recoverRunning && !cancelled;
    }
    
    /**
     * Returns silently while a backup runs. A non-empty list in either argument replaces both
     * saved lists, even if the other one is null. When both are empty, the ids saved by an earlier
     * call are used. If there are none, CHAT_MSG_BACKUP_PARAMS_ERROR is broadcast.
     */
    public final void startBackup(ArrayList<String> threadIds, ArrayList<String> groupIds) {
        if(backupRunning) {
            return;
        }
        if((threadIds != null && !threadIds.isEmpty()) || (groupIds != null && !groupIds.isEmpty())) {
            this.backupThreadIds = threadIds;
            this.backupGroupIds = groupIds;
        } else {
            //广播参数不对消息
            if((backupThreadIds != null && !backupThreadIds.isEmpty()) || (backupGroupIds != null && !backupGroupIds.isEmpty())) {
            } else {
                Intent intent = new Intent("CHAT_MSG_BACKUP_PARAMS_ERROR");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return;
            }
        }
        
        // Without Wi-Fi nothing starts, but the ids are already saved, so a later call with no
        // arguments retries them.
        if(!isWifiConnected()) {
            Intent intent = new Intent("CHAT_MSG_BACKUP_WIFI_CONNECTIVITY_CHANGE");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
        	// cancelled is cleared before the thread starts, so a cancel from an earlier run does
        	// not stop the new task at its first check.
        	cancelled = false;
        	backupRunning = true;
            new Thread(new BackupUploadTask(this)).start();
        }
    }
    
    /** Returns false when a query or write error cut the export short. */
    public final boolean exportMessages(ArrayList<String> threadIds, int channel, String outputFilePath) {
        // Channel 2 reads the group message table. Every other value reads the one-to-one table.
        boolean isGroupChat = (channel == 2);
        Uri uri = isGroupChat ? DbContract.GroupMsgTable.CONTENT_URI : DbContract.ChatMsgTable.CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        StringBuilder exportSelection = new StringBuilder();
        // Rows with send status 5 are always left out. For threads ["a","b'c"] the selection
        // becomes: send_msg_status != 5 and thread in('a','b''c'). Doubling each quote keeps the
        // value inside its SQL string literal.
        exportSelection.append("send_msg_status").append(" != ").append(5);
        StringBuilder threadStr = new StringBuilder();
        // A null or empty list adds no thread filter, so every row except those with status 5 is
        // exported.
        if(threadIds != null && threadIds.size() > 0) {
            for(String thread : threadIds) {
                threadStr.append("'").append(String.valueOf(thread).replace("'", "''")).append("',");
            }
            int len = threadStr.length();
            if (len > 0) {
                threadStr = threadStr.deleteCharAt(threadStr.length() - 1);
                exportSelection.append(" and thread in(").append(threadStr).append(")");
            }
        }
        HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
        String userId = homeUserInfo.getUserId();
        Cursor cursor = null;
        BufferedWriter bw = null;
        boolean succeed = true;
        try {
            // A null projection returns all columns, which the getColumnIndex lookups below depend
            // on.
            cursor = cr.query(uri, null, exportSelection.toString(), null, null);
            // An empty result creates no file and still returns true.
            if(cursor != null && cursor.getCount() > 0) {
                // The writer opens in append mode, so several calls with the same path add to one
                // file.
                FileWriter fw = new FileWriter(outputFilePath, true);
                bw = new BufferedWriter(fw);
                while(cursor.moveToNext()) {
                    String fromUserId = cursor.getString(cursor.getColumnIndex("user_id"));//获取数据中用户id
                    String thread = cursor.getString(cursor.getColumnIndex("thread"));//会话id
                    int msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));//聊天类型
                    int contentType = cursor.getInt(cursor.getColumnIndex("msg_content_type"));//内容类型
                    int subType = cursor.getInt(cursor.getColumnIndex("msg_subtype"));//子类型
                    int msgChannel = cursor.getInt(cursor.getColumnIndex("msg_channel"));//消息方向
                    int sendStatus = cursor.getInt(cursor.getColumnIndex("send_msg_status"));//发送状态
                    long date = cursor.getLong(cursor.getColumnIndex("date"));//客户端时间时间戳
                    String packetId = cursor.getString(cursor.getColumnIndex("msg_packetid"));//packetId
                    String body = buildMessageContent(cursor);//消息内容
                    JSONObject msg = new JSONObject();
                    try {
                        msg.put("U", packetId);
                        // msg_channel 0 is exported as received: the stored user is the sender S
                        // and the local user is the receiver R. Every other value swaps them.
                        // parseMessage reverses this by comparing S with the local user id.
                        if(msgChannel == 0){
                            msg.put("S", fromUserId);
                            msg.put("R", userId);
                        } else {
                            msg.put("S", userId);
                            msg.put("R", fromUserId);
                        }
                        //添加消息类型（一对一or组群）
                        msg.put("MT", msgType);
                        msg.put("T", thread);
                        // Milliseconds become fractional seconds, for example 1500 becomes 1.5.
                        // parseMessage multiplies by 1000 to get the milliseconds back.
                        double ct = date / 1000.0;
                        msg.put("CT", ct);
                        JSONObject packetBody = new JSONObject();
                        packetBody.put("CTT", contentType);
                        packetBody.put("ST", subType);
                        // For content type 6, buildMessageContent returns JSON text. It is nested
                        // as an object rather than a string, and text that does not parse throws
                        // into the catch below.
                        if(6 == contentType) {
                            packetBody.put("M", NBSJSONObjectInstrumentation.init(body));
                        } else {
                            packetBody.put("M", body);
                        }
                        msg.put("P", packetBody);
                        msg.put("STATUS", sendStatus);
                    } catch (Exception e) {
                        continue;
                    }
                    // msg is declared as a JSONObject, so the wrapper's toString branch is taken.
                    // The CRLF ending gives one record per line, which is the unit parseMessage
                    // reads.
                    String msgStr = (!(msg instanceof JSONObject) ? msg.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) msg)) + "\r\n";
                    if(!TextUtils.isEmpty(msgStr)) {
                        bw.write(msgStr);
                    }
                    // Cancel is checked after each row is written. Breaking leaves a partial file
                    // and the method still returns true.
                    if(cancelled) break;
                }
            }
        } catch (Exception e) {
            succeed = false;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if(bw != null) {
                try {
                    // Closing flushes the buffered writer, so a failed final flush also turns the
                    // result to false.
                    bw.close();
                } catch (IOException e) {
                    succeed = false;
                }
            }
        }
        return succeed;
    }

    /**
     * Turns the stored body column into the text exported as M. Types 2 and 5, and other types
     * below 6 and above 7, take the content of the parsed body (type 5 inside smiley tags). Types
     * 3 and 4 wrap the parsed web URL in tags, and type 7 keeps the raw body. Only
     * IllegalStateException is caught here, which gives an empty string; any other exception
     * reaches exportMessages' outer catch and fails the whole export.
     */
    private static String buildMessageContent(Cursor cursor) {
        String content = null;
        try {
            int contentType = cursor.getInt(cursor.getColumnIndex("msg_content_type"));//内容类型
            int subType = cursor.getInt(cursor.getColumnIndex("msg_subtype"));//子类型
            int msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));//聊天类型
            content = cursor.getString(cursor.getColumnIndex("body"));
            if(2 == contentType) {
                ChatHtmlMsg chatHtmlMsg = new ChatHtmlMsg();
                chatHtmlMsg.parseJson(content);
                content = chatHtmlMsg.content;
            } else if(4 == contentType) {
                ChatAudioMsg audioMsg = new ChatAudioMsg();
                audioMsg.parseJson(content);
                content = "[voice]" + audioMsg.webUrl + "[/voice]";
            } else if(3 == contentType) {
                ChatPicMsg picMsg = new ChatPicMsg();
                picMsg.parseJson(content);
                content = "[img]" + picMsg.webUrl + "[/img]";
            } else if(5 == contentType) {
                ChatTextMsg textMsg = new ChatTextMsg();
                textMsg.parseJson(content);
                content = "[smiley]" + textMsg.content + "[/smiley]";
            } else if(7 == contentType) {
            } else if(6 == contentType) {
                // Subtype 801 with JSON data type 1000 or 1001 becomes {"data":{...},"type":n},
                // the keys parseExtendedMessage reads back. If the body does not parse, the object
                // stays empty and "{}" is returned. Other 801 data types fall through to plain
                // text content. Subtypes not listed in this branch keep the raw body.
                if(801 == subType) {
                    int jsonType = cursor.getInt(cursor.getColumnIndex("msg_json_data_type"));//提供附加信息的JSON业务数据类型
                    if(jsonType == 1000 || jsonType == 1001) {
                        JSONObject msg = new JSONObject();
                        try {
                            msg.put("data", NBSJSONObjectInstrumentation.init(content));
                            msg.put("type", jsonType);
                        } catch (Exception e) {
                        }
                        return !(msg instanceof JSONObject) ? msg.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) msg);
                    }
                    ChatTextMsg textMsg = new ChatTextMsg();
                    textMsg.parseJson(content);
                    content = textMsg.content;
                } else if(601 == subType) {
                    JSONObject msg = new JSONObject();
                    try {
                        msg.put("items", NBSJSONArrayInstrumentation.init(content));
                    } catch (Exception e) {
                    }
                    return !(msg instanceof JSONObject) ? msg.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) msg);
                } else if(301 == subType
                        || 304 == subType
                        || 306 == subType
                        || 302 == subType
                        || 303 == subType
                        || 1002 == subType
                        || 202 == subType) {
                    // These subtypes export {"desc":text}, plus groupid when the chat type is 2.
                    // parseExtendedMessage reads these same keys for the same set of subtypes.
                    ChatTextMsg textMsg = new ChatTextMsg();
                    textMsg.parseJson(content);
                    JSONObject msg = new JSONObject();
                    try {
                        msg.put("desc", textMsg.content);
                        if(msgType == 2) {
                            String groupid = cursor.getString(cursor.getColumnIndex("group_id"));
                            msg.put("groupid", groupid);
                        }
                    } catch (Exception e) {
                    }
                    return !(msg instanceof JSONObject) ? msg.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) msg);
                }
            } else {
                ChatTextMsg textMsg = new ChatTextMsg();
                textMsg.parseJson(content);
                content = textMsg.content;
            }
        } catch (IllegalStateException e) {
            content = "";
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Mirrors startBackup. It returns while a recovery runs, falls back on the saved path when the
     * argument is empty, and broadcasts CHAT_MSG_RECOVER_PARAMS_ERROR when there is neither. The
     * path is saved before the Wi-Fi check, so a later call with no path retries it.
     */
    public final void startRecover(String path) {
        if(recoverRunning) {
            return;
        }
        
        if(!TextUtils.isEmpty(path)) {
            recoverPath = path;
        } else {
            if(!TextUtils.isEmpty(recoverPath)) {
            } else {
            	Intent intent = new Intent("CHAT_MSG_RECOVER_PARAMS_ERROR");
            	LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            	return;
            }
        }
        
        if(!isWifiConnected()) {
            Intent intent = new Intent("CHAT_MSG_RECOVER_WIFI_CONNECTIVITY_CHANGE");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
        	// Reset before the thread starts, for the same reason as in startBackup.
        	cancelled = false;
        	recoverRunning = true;
        	new Thread(new RecoverChatTask(this)).start();
        }
    }
    
    /**
     * Reverses the format written by exportMessages: one line gives a ChatMsg, or null for an
     * empty line or a content type or subtype it does not handle. A line that is not a JSON object
     * throws JSONException to the caller.
     */
    final ChatMsg parseMessage(String json) throws JSONException {
        ChatMsg msg = null;
        if(TextUtils.isEmpty(json)) {
            return msg;
        }
        // The line is parsed as written; exportMessages writes JSON through the same library, so
        // escaped backslashes in the stored text already match how the export side escapes them.
        JSONObject packetData = NBSJSONObjectInstrumentation.init(json);
        // JSONObject.NULL.equals is true for a null reference, so a null parse result also yields
        // null.
        if (JSONObject.NULL.equals(packetData)) {
            return msg;
        }
        // The opt getters return 0 or "" for a missing key, so a line without STATUS recovers with
        // status 0.
        int status = packetData.optInt("STATUS");
        String packetId = packetData.optString("U");
        String from = packetData.optString("S");
        String to = packetData.optString("R");
        int msgType = packetData.optInt("MT");
        String thread = packetData.optString("T");
        // Seconds go back to milliseconds, for example 1.5 becomes 1500. A missing CT gives NaN,
        // and the cast turns NaN into 0.
        long date = (long) (packetData.optDouble("CT") * 1000.0);
        // P holds an object. optString returns its JSON text, which is parsed again just below.
        String packetBody = packetData.optString("P");
        int msgChannel;
        String userId = null;
        HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
        // A sender equal to the local user marks an outgoing message (channel 1) whose peer is the
        // receiver. Otherwise the message is incoming (channel 0) and the peer is the sender.
        // Exported channels other than 0 and 1 therefore come back as 1.
        if (homeUserInfo.getUserId().equals(from)) {// 自己发的消息
            msgChannel = 1;
            userId = to;
        } else {
            msgChannel = 0;
            userId = from;
        }
        JSONObject body = null;
        try {
            body = NBSJSONObjectInstrumentation.init(packetBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int contentType = body.optInt("CTT");
        // For content types 1–5 and 7, only subtype 1 builds a message; any other subtype leaves
        // msg null.
        switch (contentType) {
        case 1: {
            int subType = body.optInt("ST");
            String content = body.optString("M");
            switch (subType) {
            case 1: {//文本消息
                ChatTextMsg textMsg = ChatMsgFactory.createTextMsg(content);
                textMsg.subType = subType;
                msg = textMsg;
            }
                break;
            default:
                break;
            }
            break;
        }
        case 2: {
            int subType = body.optInt("ST");
            String content = body.optString("M");
            switch (subType) {
            case 1: {
                ChatHtmlMsg chatHtmlMsg = new ChatHtmlMsg();
                chatHtmlMsg.subType = subType;
                chatHtmlMsg.content = content;
                msg = chatHtmlMsg;
            }
                break;
            default:
                break;
            }
            break;
        }
        case 3: {
            int subType = body.optInt("ST");
            String content = body.optString("M");
            switch (subType) {
            case 1: {
                // 图片消息
                String webUrl = ChatUtil.extractTitle(content);
                String webThumbnailUrl = ChatUtil.addAvatarSize200(webUrl);
                ChatPicMsg picMsg = new ChatPicMsg();
                picMsg.subType = subType;
                picMsg.webUrl = webUrl;
                picMsg.webThumbnailUrl = webThumbnailUrl;
                picMsg.attachmentStatus = 3;
                msg = picMsg;
            }
                break;
            default:
                break;
            }
            break;
        }
        case 4: {
            int subType = body.optInt("ST");
            String content = body.optString("M");
            switch (subType) {
            // audio message type
            case 1: {
                String webUrl = ChatUtil.extractTitle(content);
                ChatAudioMsg audioMsg = new ChatAudioMsg();
                audioMsg.subType = subType;
                audioMsg.webUrl = webUrl;
                audioMsg.attachmentStatus = 0;
                msg = audioMsg;
                break;
            }
            default:
                break;
            }
            break;
        }
        case 5: {
            int subType = body.optInt("ST");
            String content = body.optString("M");
            switch (subType) {
            case 1: {
                // The export wrote this content type inside smiley tags, and extractTitle is
                // applied to that text before the notice message is built.
                content = ChatUtil.extractTitle(content);
                ChatTextMsg textMsg = ChatMsgFactory.createNoticeTextMsg(content);
                textMsg.subType = subType;
                msg = textMsg;
                break;
            }
            default:
                break;
            }
            break;
        }
        case 6: 
        	msg = parseExtendedMessage(body);
            break;
        case 7: {
            int subType = body.optInt("ST");
            String content = body.optString("M");
            switch (subType) {
            case 1: {
                ChatPositionMsg positionMsg = new ChatPositionMsg();
                positionMsg.subType = subType;
                // Type 7 was exported as the raw body, so the stored JSON is parsed directly.
                positionMsg.parseJson(content);
                msg = positionMsg;
                break;
            }
            default:
                break;
            }
            break;
        }
        default: {
            LogX.getInstance().d("IMPacketHandler", "unkonw contentType " + contentType);
            break;
        }
        }

        // A message without a packet id U is still returned, but none of the header fields below
        // are set on it.
        if (msg != null) {
            if (!TextUtils.isEmpty(packetId)) {

                msg.userID = userId;
                msg.thread = thread;
                msg.msgType = msgType;
                msg.contentType = contentType;
                msg.msgPacketId = packetId;
                msg.msgChannel = msgChannel;
                msg.date = date;
                msg.sendMsgStatus = status;
                // Every recovered message gets received status 1, whatever it had before export.
                msg.receivedMsgStatus = 1;
                // For chat type 2 the group id comes from the thread, and an unknown group
                // triggers a detail request. For type 4, an unknown peer triggers a user info
                // request.
                if (msgType == 2) {
                    // 获取群组ID
                    String groupId = ChatUtil.getChatId(thread);
                    msg.groupID = groupId;
                    if (!GroupChatDao.getInstance().isGroupChatExists(groupId)) {
                        targetInfoRequest.requestGroupDetail(groupId, false);
                    }
                } else if (msgType == 4) {
                    String toClientId = userId;
                    if (!PersonInfoDao.getInstance().existsByUserId(toClientId)) {
                        targetInfoRequest.requestUserInfo(toClientId);
                    }
                }
            }
        }
        
        return msg;
    }
    private ChatTargetInfoRequest targetInfoRequest;

    /**
     * Builds the content type 6 message. M must be JSON object text, or null is returned. Each
     * listed subtype picks a class and hands it either the whole object or one part of it. An
     * unlisted subtype gives null.
     */
    private static ChatMsg parseExtendedMessage(JSONObject packetBody) {
        ChatMsg msg = null;
        int subType = packetBody.optInt("ST");
        String content = packetBody.optString("M");
        JSONObject jsonMsg = null;
        try {
            jsonMsg = NBSJSONObjectInstrumentation.init(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return msg;
        }
        String fromId = jsonMsg.optString("fromid");
        String desc = jsonMsg.optString("desc");
        switch (subType) {
            // 公共制单消息(多）
            case 601: {
                JSONArray array = jsonMsg.optJSONArray("items");
                // optJSONArray returns null when items is missing or not an array.
                // JSONObject.NULL.equals(null) is true, so that case yields no message.
                if (JSONObject.NULL.equals(array)) {
                    break;
                }
                ChatPublicMultipleMsg multipleMsg = new ChatPublicMultipleMsg();
                multipleMsg.parseJson(!(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString(array));
                msg = multipleMsg;
            }
            break;
            // 公共制单消息（单）
            case 602: {
                ChatPublicSingleMsg singleMsg = new ChatPublicSingleMsg();
                singleMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = singleMsg;
            }
            break;
            // ChatTextMsg类消息
            case 202:
            case 301:
            case 302:
            case 303:
            case 304:
            case 306:
            // Built straight from the desc and groupid keys that buildMessageContent wrote for
            // this set of subtypes.
            case 1002: {
                String groupid = jsonMsg.optString("groupid");
                String userid = jsonMsg.optString("userid");
                String desc1 = jsonMsg.optString("desc");
                ChatTextMsg textMsg = new ChatTextMsg();
                textMsg.groupID = groupid;
                textMsg.content = desc1;
                msg = textMsg;
            }
            break;
            // 名片信息
            case 401: {
                ChatVcardMsg vcardMsg = new ChatVcardMsg();
                vcardMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = vcardMsg;
            }
            break;
            
            //聊天分享的链接
            case 701: {
                ChatShareLinkMsg linkMsg = new ChatShareLinkMsg();
                linkMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = linkMsg;
            }
            break;
            
            // task
            case 702: {
                ChatTaskMsg taskMsg = new ChatTaskMsg();
                taskMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = taskMsg;
            }
            break;
            // app
            case 703: {
                ChatAppMsg appMsg = new ChatAppMsg();
                appMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = appMsg;
            }
            break;
            // Subtype 705 uses the same share-link class as 701.
            case 705: {
                ChatShareLinkMsg linkMsg = new ChatShareLinkMsg();
                linkMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = linkMsg;
            }
            break;
            // HtmlMsg
            case 603: {
                ChatHtmlMsg htmlMsg = new ChatHtmlMsg();
                htmlMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = htmlMsg;
            }
            break;
            // gameGiftMsg
            case 704: {
                ChatGameGiftMsg gameGiftMsg = new ChatGameGiftMsg();
                gameGiftMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = gameGiftMsg;
            }
            break;
            case 901: {
                ChatCommodityMsg commodityMsg = new ChatCommodityMsg();
                commodityMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = commodityMsg;
            }
            break;
            case 902: {
                ChatCommodityOrderMsg commodityOrderMsg = new ChatCommodityOrderMsg();
                commodityOrderMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = commodityOrderMsg;
            }
            break;
            case 801: {
                JSONObject data = jsonMsg.optJSONObject("data");
                // Only 801 records exported in the data/type wrapper can be rebuilt here. Other
                // 801 records were exported as plain text, which fails the JSON parse above and
                // yields null.
                if(data == null) break;
                int jsonType = jsonMsg.optInt("type");
                if(jsonType == 1000) {
                    ChatCommodityOrderStateMsg orderStateMsg = new ChatCommodityOrderStateMsg();
                    orderStateMsg.parseJson(!(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
                    orderStateMsg.jsonDataType = jsonType;
                    msg = orderStateMsg;
                } else if(jsonType == 1001) {
                    ChatCommodityStateMsg commodityStateMsg = new ChatCommodityStateMsg();
                    commodityStateMsg.parseJson(!(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
                    commodityStateMsg.jsonDataType = jsonType;
                    msg = commodityStateMsg;
                }
                break;
            }
            case 1001: {
                ChatRedPacketMsg redPacketMsg = new ChatRedPacketMsg();
                redPacketMsg.parseJson(!(jsonMsg instanceof JSONObject) ? jsonMsg.toString() : NBSJSONObjectInstrumentation.toString(jsonMsg));
                msg = redPacketMsg;
            }
            break;
        }
        // The subtype is copied onto whatever was built. parseMessage then sets the header fields.
        if (msg != null) {
            msg.subType = subType;
        }
        return msg;
    }
    
    /**
     * Uses the app's internal files folder when external storage is not mounted and is removable
     * (or the SDK is older than Gingerbread). Otherwise it uses AppConfig.appRootDir. Unmounted
     * but non-removable storage therefore still uses the app root. The result always ends with a
     * separator, for example <files dir>/backup/.
     */
    final String getBackupDir() {
        String backupDir = null;
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state) && (AndroidSDKVersionUtils.hasGingerbread() ? Environment.isExternalStorageRemovable() : true)) {
            backupDir = context.getFilesDir().getPath();
        } else {
            backupDir = AppConfig.appRootDir;
        }
        backupDir = backupDir + File.separator + "backup" + File.separator ;
        return backupDir;
    }
    
    /**
     * Deletes only the entries directly inside the folder. Export and recovery files share this
     * folder, so both are removed.
     */
    final void clearBackupDir() {
        String backupDirPath = getBackupDir();
        File backupDir = new File(backupDirPath);
        if(backupDir.isDirectory()) {
            for(File file : backupDir.listFiles()) {
                file.delete();
            }
        }
    }
    
    /**
     * Each digest byte becomes two lowercase hex digits; a byte of 0x0a gives "0a" through the
     * zero padding. The 16 bytes give 32 characters. If MD5 is unavailable, the decimal hashCode
     * of the input is used instead.
     */
    final static String md5(String string) {
        String md5Str = null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] m = md5.digest();
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < m.length; i++) {
                String tmpStr = Integer.toHexString(0xFF & m[i]);
                if(tmpStr.length() == 1) {
                    sb.append('0');
                }
                sb.append(tmpStr);
            }
            md5Str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            md5Str = String.valueOf(string.hashCode());
        }
        return md5Str;
    }
    
    /**
     * Writes a zip with one entry named after the source file's name, copying byte by byte. Any
     * exception returns false, and a partly written zip may be left at zipPath. The closes in
     * finally run again after the explicit closes.
     */
    final static boolean zipFile(String sourceFilePath, String zipPath) {
        boolean succeed = true;
        InputStream in = null;
        ZipOutputStream out = null;
        try {
            File sourceFile = new File(sourceFilePath);
            File outputFile = new File(zipPath);
            
            in = new FileInputStream(sourceFile);
            out = new ZipOutputStream(new FileOutputStream(outputFile));
            out.putNextEntry(new ZipEntry(sourceFile.getName()));
            int len= 0;
            while((len = in.read()) != -1){
                out.write(len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            succeed = false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return succeed;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
    
    /**
     * Extracts only the first entry, into outputDirPath, and returns its path. A zip with no
     * entries returns null and writes nothing, and any IOException also returns null.
     */
    final static String unzipFile(String zipPath, String outputDirPath) {
        String unzipFilePath = null;
        ZipInputStream zipInput = null;
        BufferedOutputStream bos = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(zipPath));
            zipInput = new ZipInputStream(bis);
            ZipEntry zipEntry = zipInput.getNextEntry();
            if(zipEntry != null) {
                String entryName = zipEntry.getName();
                unzipFilePath = outputDirPath + File.separator + entryName;
                String canonicalDir = new File(outputDirPath).getCanonicalPath();
                String canonicalFile = new File(unzipFilePath).getCanonicalPath();
                // Both paths are made canonical, so an entry such as "../x" that resolves outside
                // the folder is rejected. The separator is added so that /a/bc does not count as
                // inside /a/b.
                if (!canonicalFile.startsWith(canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator)) {
                    zipInput.close();
                    throw new IOException("Zip entry outside of output directory: " + entryName);
                }
                bos = new BufferedOutputStream(new FileOutputStream(unzipFilePath));
                int len = 0;
                while((len =  zipInput.read()) != -1) {
                    bos.write(len);
                }
                bos.flush();
                bos.close();
            }
            zipInput.close();
        } catch (IOException e) {
            unzipFilePath = null;
        } finally {
            closeQuietly(bos);
            closeQuietly(zipInput);
        }
        return unzipFilePath;
    }
    
    /** The file a backup is exported to, or a recovery downloaded to. */
    static String backupDirOf(ChatMsgBackup backup) {
        // Each call also creates the backup folder if it is missing, and returns a new time-based
        // name.
        return backup.createBackupFilePath();
    }

    static String zipNameOf(String fileName) {
        return getZipFileName(fileName);
    }

    static void onBackupError(ChatMsgBackup backup) {
        // Exposes the failure handling to classes of the same package. onRecoverError below does
        // the same for recovery.
        backup.onBackupFailed();
    }

    static void onRecoverError(ChatMsgBackup backup) {
        backup.onRecoverFailed();
    }

    /** The upload is done: no backup runs any more. */
    static void onUploadSuccess() {
        backupRunning = false;
    }

    /** The backed-up ids are done with. */
    static void onBackupFinished(ChatMsgBackup backup) {
        backup.backupThreadIds = null;
        backup.backupGroupIds = null;
    }

    /** The exported backup files are removed once uploaded. */
    static void deleteBackupFile(ChatMsgBackup backup) {
        backup.clearBackupDir();
    }

    /** All messages of the recovery file are read: no recovery runs any more. */
    static void onRecoverRead() {
        recoverRunning = false;
    }

    /** The recovered file is done with. */
    static void clearRecoverFiles(ChatMsgBackup backup) {
        backup.recoverPath = null;
    }

    /** Stops backup and recovery and drops their state. */
    public final void cancelAll() {
        cancelAndReset();
    }

    /**
     * Clearing the folder also deletes recovery files, because both share getBackupDir.
     */
    final void resetBackupState() {
        backupThreadIds = null;
        backupGroupIds = null;
        clearBackupDir();
    }
    
    /**
     * Clears the shared folder too, so pending export files go with it.
     */
    final void resetRecoverState() {
        recoverPath = null;
        clearBackupDir();
    }

    /**
     * Clears both running flags. When the backup was not cancelled, CHAT_MSG_BACKUP_FAILED is
     * broadcast and the saved ids stay, so startBackup with no arguments can retry them. After a
     * cancel, no broadcast is sent and the ids and files are dropped.
     */
    void onBackupFailed() {
        backupRunning = false;
        recoverRunning = false;
        if (!cancelled) {
            Intent intent = new Intent("CHAT_MSG_BACKUP_FAILED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            resetBackupState();
        }
    }

    /**
     * Unlike onBackupFailed, the backup folder is cleared here unless a backup is running; the
     * saved path is cleared only after a cancel.
     */
    void onRecoverFailed() {
        recoverRunning = false;
        // Skipped while a backup runs, so that backup's export files in the shared folder are
        // kept.
        if (!backupRunning) {
            clearBackupDir();
        }
        if (!cancelled) {
            Intent intent = new Intent("CHAT_MSG_RECOVER_FAILED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            resetRecoverState();
        }
    }
}
