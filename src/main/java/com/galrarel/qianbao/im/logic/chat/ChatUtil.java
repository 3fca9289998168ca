/*
 * Builds and parses chat keys of the form "type:firstId:secondId", plus small chat helpers for URL
 * suffixes, type mapping, message dates and a check whether a chat screen is in front.
 * buildChatKey makes the key; getChatId, getOtherUserId and getChatType split it on ":" and return
 * "" or 0 when the parts are missing. fixMsgDate picks one of two message stores by isSpecialType.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.message.ChatActivity;
import com.galrarel.qianbao.im.ui.message.FriendRequestActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static, stateless helpers for building and parsing the chat-key string and
 * other miscellaneous chat-layer utilities.
 */
public final class ChatUtil {

    /**
     * Example with my id 7 and threadId "12": type -100002 gives "4:7:12", with the smaller id
     * first so both users build the same key; type 3 gives "3:12:7", type 1 gives "1:12:0", and
     * type 9 keeps the caller's msgId.
     */
    public static String buildChatKey(String threadId, int msgType, int msgId) {
        String targetId = "";
        try {
            int secondId = 0;
            // Both ids are parsed even for type 9, so a non-numeric user id or thread turns the
            // whole result into "" through the catch below.
            int myId = Integer.valueOf(HomeUserInfo.getInstance().getUserId());
            int txId = Integer.valueOf(threadId);
            switch (msgType) {
                case 1:
                case 2:
                    msgId = txId;
                    break;
                case 3:
                    secondId = myId;
                    msgId = txId;
                    break;
                case 4:
                case -100002:
                case -100003:
                case -100001:
                    int max = Math.max(myId, txId);
                    int min = Math.min(myId, txId);
                    msgId = min;
                    secondId = max;
                    // The three negative types are stored under type 4, so a key built here does
                    // not tell them apart.
                    msgType = 4;
                    break;
                case 9:
                    // keeps the passed-in id
                    break;
                default:
                    msgId = txId;
                    break;
            }
            targetId = msgType + ":" + msgId + ":" + secondId;
        } catch (Exception e) {
            // Unparseable ids yield an empty key.
        }
        return targetId;
    }

    /**
     * Any key with three or more fields is accepted here, while getOtherUserId and getChatType
     * need exactly three.
     */
    public static String getChatId(String chatKey) {
        String targetId;
        if (TextUtils.isEmpty(chatKey)) {
            targetId = "";
        } else {
            String[] targetArray = chatKey.split(":");
            if (targetArray.length < 3) {
                targetId = "";
            } else {
                targetId = targetArray[1];
            }
        }
        return targetId;
    }

    public static String getOtherUserId(String chatKey) {
        String targetId;
        if (TextUtils.isEmpty(chatKey)) {
            targetId = "";
        } else {
            String[] targetArray = chatKey.split(":");
            if (targetArray.length != 3) {
                targetId = "";
            } else {
                // Because buildChatKey may put the current user in either field, the field that is
                // not the current user is returned.
                targetId = Utils.isSelf(targetArray[1]) ? targetArray[2] : targetArray[1];
            }
        }
        return targetId;
    }

    public static int getChatType(String chatKey) {
        int result = 0;
        if (!TextUtils.isEmpty(chatKey)) {
            String[] targetArray = chatKey.split(":");
            // A non-numeric first field throws NumberFormatException to the caller.
            result = targetArray.length == 3 ? Integer.valueOf(targetArray[0]) : 0;
        }
        return result;
    }

    public static void fixMsgDate(ChatMsg msg, ChatMsg dbMsg) {
        if (dbMsg == null) {
            // Without a passed row, the stored message is looked up by thread, type and id in the
            // greeting store for special types and in the chat list otherwise.
            dbMsg = (isSpecialType(msg.msgType) ? GreetingMsgDao.ensureInstance() : ChatlistManager
                    .getInstance()).getMsgByDate(msg.thread, msg.msgType, msg.id);
        }
        if (dbMsg != null && msg.date < dbMsg.date) {
            // Moves msg just after the stored one so date ordering keeps it later: stored 1000 and
            // msg 900 give 1001; equal dates are left alone.
            msg.date = dbMsg.date + 1;
        }
    }

    public static String extractTitle(String content) {
        // Keeps the text between a leading and a trailing bracketed tag, so "[a]Title[b]" gives
        // "Title"; the capture is greedy, so "[x]A[y]B[z]" gives "A[y]B", and text without that
        // shape is returned as is.
        Pattern p = Pattern.compile("\\[[^]]+\\](.+)\\[[^]]+\\]");
        Matcher m = p.matcher(content);
        if (m.find()) {
            return m.group(1);
        } else {
            return content;
        }
    }

    public static boolean isChatActivityOnTop(Context context, String thread, int msgType) {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0) {
            String topClassName = runningTasks.get(0).topActivity.getClassName();
            try {
                // For this type the check uses RuntimeSettings.indexD and the friend-request
                // screen instead of the chat thread.
                if (msgType == -800201) {
                    return RuntimeSettings.indexD == msgType
                            && FriendRequestActivity.class.isAssignableFrom(Class.forName(topClassName));
                }
                // True only when the thread equals the current chat thread ignoring case and the
                // top activity is ChatActivity or a subclass of it.
                return RuntimeSettings.currentChatThread.equalsIgnoreCase(thread)
                        && ChatActivity.class.isAssignableFrom(Class.forName(topClassName));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String addAvatarSize200(String url) {
        return url + "/200";
    }

    /** The small (96 px) size of an image, as in toThumbUrl. */
    public static String addAvatarSizeLittle(String url) {
        return url + "/96";
    }

    public static String toThumbUrl(String largeUrl) {
        String thumbUrl = null;
        // Only URLs containing "qbsns" get the "/96" suffix; other URLs and null pass through
        // unchanged.
        if (largeUrl != null && largeUrl.indexOf("qbsns") >= 0) {
            thumbUrl = largeUrl + "/96";
        } else {
            thumbUrl = largeUrl;
        }
        return thumbUrl;
    }

    public static String toAvatarUrlOrNull(String url) {
        // Null or empty input gives null rather than a bare "/200".
        return TextUtils.isEmpty(url) ? null : url + "/200";
    }

    public static String generateTempName() {
        return UUID.randomUUID().toString().replaceAll("-", "") + "_tmp";
    }

    public static String joinWithId(String content, long id) {
        return content + ":" + id;
    }

    /**
     * Unlisted codes, such as 4 to 9, give -1; for example 12 maps to 0 and 11 to 2.
     */
    public static int mapMessageType(int type_mid) {
        int messageType = -1;
        switch (type_mid) {
            case 0:
                messageType = 3;
                break;
            case 2:
            case 12:
                messageType = 0;
                break;
            case 1:
            case 11:
                messageType = 2;
                break;
            case 3:
                messageType = 5;
                break;
            case 10:
                messageType = 4;
                break;
        }
        return messageType;
    }

    /**
     * These are the three types that buildChatKey folds into type 4 and that fixMsgDate sends to
     * the greeting store.
     */
    public static boolean isSpecialType(int type) {
        return type == -100001 || type == -100002 || type == -100003;
    }

}
