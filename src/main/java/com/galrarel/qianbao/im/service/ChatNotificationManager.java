/*
 * Builds and posts the app's chat notifications. showNotification picks the title, text, ticker
 * and icons from the message type, subtype, content type and unread counts. It packs them into a
 * NotificationContent and hands them to postNotification, which fills one shared builder, decides
 * on sound and vibration, builds the tap and dismiss intents, and posts. Ringing is throttled by
 * this instance's lastNotifyTime and by a static per-thread map shared by all instances. The
 * notification id comes from getSmallIconForType, which cancelNotification and cancelAll reuse to
 * remove what was posted.
 */
package com.galrarel.qianbao.im.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.object.ChatBaoyueMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatFriendMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.live.ChatLiveMsg;
import com.galrarel.qianbao.im.receiver.ClearIconNumReceiver;
import com.galrarel.qianbao.im.ui.baoyue.BaoyueShareViewerActivity;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalNotifyActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalNotifyDetailActivity;
import com.galrarel.qianbao.im.ui.message.FriendRequestActivity;
import com.galrarel.qianbao.im.ui.message.GroupChatActivity;
import com.galrarel.qianbao.im.ui.message.GroupNotifyActivity;
import com.galrarel.qianbao.im.ui.message.MessageCenterActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.ui.message.TradeChatActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.signin.CompassHtmlActivity;
import com.galrarel.qianbao.im.ui.tv.QBaoTVTabActivity;
import com.galrarel.qianbao.im.utils.BadgeUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通知管理
 */
public final class ChatNotificationManager {

    /**
     * Sound played on ringing notifications, a resource URI inside this app's own package, built
     * once in the constructor.
     */
    private Uri soundUri;

    /**
     * Global switches shared by all instances and read at each post; when one is off that effect
     * is never set, while the throttling state still updates.
     */
    public static boolean soundEnabled = true;

    public static boolean vibrateEnabled = true;

    private Context context;

    private NotificationManager notificationManager;

    /**
     * Created on the first post and reused afterwards, so every field that varies per message must
     * be set again on each post or the previous message's value would carry over.
     */
    private NotificationCompat.Builder builder;

    private Resources resources;

    /**
     * Time of the last post that counted as fresh; it is updated only when more than 3000 ms had
     * passed, so a burst keeps comparing against the burst's first post. It starts at 0, so the
     * first post is always fresh.
     */
    private long lastNotifyTime;

    /**
     * 按会话记录最近通知时间，避免短时间内重复响铃
     */
    static Map<String, Long> lastNotifyTimeByThread = new HashMap<String, Long>();

    /**
     * Main-looper handler, so the delayed cache task runs on the main thread whichever thread
     * posted.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Alternates on each post and decides whether a trailing space is appended to the title, text
     * and ticker.
     */
    private static AtomicBoolean flipFlag = new AtomicBoolean();


    public ChatNotificationManager() {

        // Uses the application context, so the manager holds no activity.
        this.context = QianbaoApplication.getAppContext();
        this.resources = context.getResources();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131034112");
    }


    /**
     * Entry point; a null message is ignored. The two unread counts choose between single-message
     * text and summary text, and later choose the tap target.
     */
    public void showNotification(ChatMsg chatMsg, String senderName, int unreadChatCount, int unreadNotifyCount) {
        if (chatMsg == null)
            return;

        int msgType = chatMsg.msgType;
        int contentType = chatMsg.contentType;
        int subType = chatMsg.subType;

        // Group messages (msgType 2) with a non-empty card name show that card name; every other
        // case falls back to whoSay.
        String name = chatMsg.whoSayCard;
        if (!(msgType == 2 && !TextUtils.isEmpty(chatMsg.whoSayCard))) {
            name = chatMsg.whoSay;
        }
        String msgContent = chatMsg.getShowContent();
        String title, text;
        CharSequence ticker;

        final NotificationContent content;

        // Medical types: with more than one unread chat the title gets an x count and a generic
        // doctor or user text. For example, unreadChatCount 3 gives "x3" formatted into the
        // medical title. Otherwise the title argument is empty and the text is the message itself.
        if (msgType == -100003 || msgType == -100002) {
            title = "";
            text = msgContent;
            if (unreadChatCount > 1) {
                title = "x" + unreadChatCount;
                if (msgType == -100003) {
                    text = resources.getString(R.string.msg_center_msg_medical_doctor_content);
                } else {
                    text = resources.getString(R.string.msg_center_msg_medical_user_content);
                }
            }
            title = resources.getString(R.string.msg_center_msg_medical_title, title);
            ticker = resources.getString(R.string.msg_center_default_tickertext);

            content = new NotificationContent(ticker, title, text, R.drawable.medical_notify_large, R.drawable.medical_notify_small);
        } else if (subType == 1303 || subType == 1305) {
            ChatLiveMsg cv = (ChatLiveMsg) chatMsg;
            title = resources.getString(R.string.app_name);
            text = cv.getDs();

            ticker = resources.getString(R.string.msg_center_default_tickertext);

            content = new NotificationContent(ticker, title, text, R.drawable.ic_launcher, R.drawable.notification_icon);
        } else {
            // ChatLiveMsg subtype 1301 and ChatBaoyueMsg subtypes 1302 and 1306 fix the title and
            // text regardless of the unread counts.
            if (chatMsg.subType == 1301) {
                ChatLiveMsg cv = (ChatLiveMsg) chatMsg;
                title = resources.getString(R.string.app_name);
                text = cv.getDs();
            } else if (chatMsg.subType == 1302 || chatMsg.subType == 1306) {
                ChatBaoyueMsg msg = (ChatBaoyueMsg) chatMsg;
                title = msg.getTitle();
                text = msg.content;
            } else if (unreadChatCount == 1) {
                // One unread chat: the title is the passed sender name for group messages and the
                // resolved name otherwise. Friend requests (-800201) use a fixed title, and an
                // empty result falls back to the app name.
                title = msgType == 2 ? senderName : name;

                if (subType == -800201) {
                    title = resources.getString(R.string.msg_center_msg_new_friend);
                }
                if (TextUtils.isEmpty(title)) {
                    title = resources.getString(R.string.app_name);
                }

                text = msgContent;
                // 只有一条消息时展示内容
                if (unreadNotifyCount == 1) {
                    if (msgType == 2 && !TextUtils.isEmpty(name)) {
                        text = name + ":" + msgContent;
                    } else if (subType == -800201) {
                        ChatFriendMsg friendMsg = (ChatFriendMsg) chatMsg;
                        int subType2 = friendMsg.relation;
                        text = Utils.getAddFriendContent(context, subType2, chatMsg.getShowContent(), name);
                    }
                } else if (unreadNotifyCount > 1) { // 多条消息时展示条数
                    text = resources.getString(R.string.chat_notification_content2, unreadNotifyCount);
                }

            } else {
                // Several unread chats: a generic title and a summary showing both counts.
                title = resources.getString(R.string.app_name);
                text = resources.getString(R.string.chat_notification_content,
                        unreadChatCount, unreadNotifyCount);
            }

            // The ticker depends on the content type, and type 6 covers the card, red packet and
            // friend-request subtypes. Any case left unmatched falls through to the default ticker
            // below, and getText drops the name when it is empty.
            ticker = "";
            if (3 == contentType) {
                // 图片
                ticker = getText(R.string.msg_center_msg_picture, R.string.msg_center_msg_picture_tickertext, name);
            } else if (4 == contentType) {
                // 语音
                ticker = getText(R.string.msg_center_msg_audio, R.string.msg_center_msg_audio_tickertext, name);
            } else if (7 == contentType) {
                // 地址
                ticker = getText(R.string.msg_center_msg_position, R.string.msg_center_msg_position_tickertext, name);
            } else if (6 == contentType) {
                if (401 == subType) {
                    // 名片
                    ticker = getText(R.string.msg_center_msg_vcard, R.string.msg_center_msg_vcard_tickertext, name);
                } else if (1001 == subType) {
                    // 红包
                    ticker = getText(R.string.msg_center_msg_red_packet, R.string.msg_center_msg_red_packet_tickertext, name);
                } else if (-800201 == subType) {
                    ChatFriendMsg friendMsg = (ChatFriendMsg) chatMsg;
                    int subType2 = friendMsg.relation;
                    ticker = Utils.getAddFriendContent(context, subType2, chatMsg.getShowContent(), name);
                }
            }
            if (TextUtils.isEmpty(ticker)) {
                ticker = getText(R.string.msg_center_default_tickertext, R.string.msg_center_tickertext, name);
            }

            content = new NotificationContent(ticker, title, text, R.drawable.ic_launcher, R.drawable.notification_icon);
        }
        postNotification(chatMsg, content, unreadChatCount, unreadNotifyCount);
    }

    /**
     * 若userNick 不存在，则显示默认text，否则显示ticker
     *
     * @param defaultTextId 显示的默认String
     * @param textId        ticker的string Id
     * @param name          昵称
     */
    private CharSequence getText(int defaultTextId, int textId, String name) {
        if (Utils.isStringEmpty(name)) {
            return resources.getString(defaultTextId);
        } else {
            return resources.getString(textId, name);
        }
    }

    /**
     * Value holder passed from showNotification to postNotification; the icons are drawable
     * resource ids.
     */
    private final class NotificationContent {
        public CharSequence text;
        public CharSequence title;
        public CharSequence ticker;
        public int largeIcon;
        public int smallIcon;

        public NotificationContent(CharSequence ticker, CharSequence title, CharSequence text, int largeIcon, int smallIcon) {
            this.largeIcon = largeIcon;
            this.smallIcon = smallIcon;
            this.ticker = ticker;
            this.title = title;
            this.text = text;
        }

    }

    /**
     * 提交通知构建通知
     */
    private synchronized void postNotification(ChatMsg chatMsg, NotificationContent content, int unreadChatCount, int unreadNotifyCount) {

        // Synchronized on this instance because the builder, lastNotifyTime and the flip are read
        // and written across the steps below.
        Resources r = context.getResources();
        Bitmap bm = BitmapFactory.decodeResource(r, content.largeIcon);
        // Settings that never change are applied once, when the shared builder is created.
        if (builder == null) {
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setLights(0xff00ff00, 300, 1000);
            builder.setAutoCancel(true);
        }
        builder.setLargeIcon(bm);
        builder.setSmallIcon(content.smallIcon);

        long now = System.currentTimeMillis();
        // Example: the last fresh post was at 10,000 ms and now is 12,500, a gap of 2,500 that is
        // not over 3000, so there is no sound or vibration; at 13,001 the post would be fresh
        // again.
        boolean delay = now - this.lastNotifyTime > 3000;

        boolean flip = flipFlag.get();
        // Every other post appends a space, so two posts in a row never carry identical strings
        // even when the message content repeats.
        CharSequence title = flip ? content.title : content.title + " ";
        CharSequence text = flip ? content.text : content.text + " ";
        CharSequence ticker = flip ? content.ticker : content.ticker + " ";

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setTicker(ticker);
        builder.setWhen(now);

        // A thread already in the static map was posted within its cache window, so this post
        // stays silent even when delay is true.
        boolean hasThread = lastNotifyTimeByThread.containsKey(chatMsg.thread);
        if (soundEnabled && delay && !hasThread) {
            // The else branches clear sound and vibration explicitly because the builder keeps the
            // previous post's settings.
            builder.setSound(soundUri);
        } else {
            builder.setSound(null);
        }

        if (vibrateEnabled && delay && !hasThread) {
            builder.setDefaults(android.app.Notification.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(0);
        }

        PendingIntent pendingIntent = null;
        // The tap target depends on the subtype first. Each PendingIntent uses the current uptime
        // as its request code, so a new one does not replace the extras of an earlier one under
        // FLAG_UPDATE_CURRENT.
        if (chatMsg.subType == 1301) {
            ChatLiveMsg cv = (ChatLiveMsg) chatMsg;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // ot 2 opens the TV tab with the message url and ext. Otherwise, while
            // LiveState.isLiving is set, an intent with no target component is used; when not
            // living, the ext JSON supplies the url.
            if (cv.getOt() == 2) {
                intent = new Intent(context, QBaoTVTabActivity.class);
                intent.putExtra("userAgent", true);
                intent.putExtra("personalWeb", cv.getUrl());
                intent.putExtra("url", cv.getExt());
            } else {
                if (LiveState.isLiving) {
                    intent = new Intent();
                } else {
                    intent = new Intent(context, QBaoTVTabActivity.class);
                    intent.putExtra("userAgent", true);
                    Gson gson = new Gson();
                    // ext is expected to be JSON holding an indexurl; when it is null or malformed
                    // the url extra is left out.
                    ChatLiveMsg.Ext retValue = null;
                    try {
                        retValue = gson.fromJson(cv.getExt(), ChatLiveMsg.Ext.class);
                    } catch (JsonParseException e) {
                        retValue = null;
                    }
                    intent.putExtra("ext", cv.getExt());
                    if (retValue != null) {
                        intent.putExtra("url", retValue.getIndexurl());
                    }
                }
            }
            // Flags are set again here because the intent object may have been replaced above,
            // dropping the earlier flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (chatMsg.subType == 1303) {
            ChatLiveMsg cv = (ChatLiveMsg) chatMsg;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // For 1303 only ot 2 gets a target activity; any other ot leaves the empty intent.
            if (cv.getOt() == 2) {
                intent = new Intent(context, CommunityHTMLViewerActivity.class);
                intent.putExtra("url", cv.getUrl());
                intent.putExtra("pushmsg", cv);
                intent.putExtra("userAgent", true);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (chatMsg.subType == 1305) {
            ChatLiveMsg cv = (ChatLiveMsg) chatMsg;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            cv.getOt();
            // 1305 opens the HTML viewer whatever ot is, passing the message itself as pushmsg.
            intent = new Intent(context, HTMLViewerActivity.class);
            intent.putExtra("url", cv.getUrl());
            intent.putExtra("userId", "");
            intent.putExtra("pushmsg", cv);
            intent.putExtra("sourceChannel", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (chatMsg.subType == 1302) {
            ChatBaoyueMsg msg = (ChatBaoyueMsg) chatMsg;
            Intent intent = new Intent(context, BaoyueShareViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("userAgent", true);
            intent.putExtra("url", msg.getLink());
            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (chatMsg.subType == 1306) {
            ChatBaoyueMsg msg = (ChatBaoyueMsg) chatMsg;
            Intent intent = new Intent(context, CompassHtmlActivity.class);
            intent.putExtra("userAgent", true);
            intent.putExtra("intercept", false);
            intent.putExtra("url", msg.getLink());
            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        } else if (unreadChatCount > 1) {
            // More than one unread chat opens a list instead of a single conversation: the medical
            // list with a doctor flag for medical types, and the message center otherwise.
            Intent intent;
            if (chatMsg.msgType == -100003 || chatMsg.msgType == -100002) {
                intent = new Intent(context, MedicalNotifyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                boolean isDoctor = chatMsg.msgType == -100002;
                intent.putExtra("INTENT_IS_DOCTOR", isDoctor);

            } else {
                intent = new Intent(context, MessageCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Single unread chat: msgType and subType select the conversation screen and the id to
            // open it with; groups use groupID and all others use userID. Any unmatched type,
            // including msgType 9 with a subtype other than 801, leaves activity null and falls
            // back to the message center.
            Class<?> activity = null;
            String id = null;
            String thread = chatMsg.thread;
            if (chatMsg.msgType == 4) {
                if (chatMsg.subType == -800201) {
                    activity = FriendRequestActivity.class;
                    id = chatMsg.userID;
                } else {
                    activity = SingleChatActivity.class;
                    id = chatMsg.userID;
                }
            } else if (chatMsg.msgType == 2) {
                if (chatMsg.subType == 705 || chatMsg.subType == -800303 || chatMsg.subType == 307) {
                    activity = GroupNotifyActivity.class;
                } else {
                    activity = GroupChatActivity.class;
                }
                id = chatMsg.groupID;
            } else if (chatMsg.msgType == 3) {
                activity = PublisherChatActivity.class;
                id = chatMsg.userID;
            } else if (chatMsg.msgType == 9) {
                switch (chatMsg.subType) {
                    case 801:
                        activity = TradeChatActivity.class;
                        id = chatMsg.userID;
                        break;
                }
            } else if (chatMsg.msgType == -100002 || chatMsg.msgType == -100003) {
                if (chatMsg.subType == 1201) {
                    activity = MedicalNotifyDetailActivity.class;
                    id = chatMsg.userID;
                } else {
                    activity = MedicalChatActivity.class;
                    id = chatMsg.userID;
                }
            }

            Intent intent;
            if (activity != null) {
                intent = new Intent(context, activity);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // An empty thread or id is left out of the extras rather than passed as an empty
                // string.
                if (!TextUtils.isEmpty(thread))
                    intent.putExtra("INTENT_THREAD", thread);
                if (!TextUtils.isEmpty(id))
                    intent.putExtra("INTENT_CHAT_TARGET_USER_ID", id);

                if (chatMsg.msgType == -100002 || chatMsg.msgType == -100003) {
                    if (chatMsg.subType == 1201) {
                        intent.putExtra(MedicalNotifyDetailActivity.EXTRA_MSG_CONTENT, chatMsg.getShowContent());
                        intent.putExtra(MedicalNotifyDetailActivity.EXTRA_MSG_THREAD, chatMsg.thread);
                    } else {
                        boolean isDoctor = chatMsg.msgType == -100002;
                        intent.putExtra("INTENT_IS_DOCTOR", isDoctor);
                    }
                }
            } else {
                intent = new Intent(context, MessageCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            int requestCode = (int) SystemClock.uptimeMillis();
            pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);

        // Dismissing the notification broadcasts to ClearIconNumReceiver.
        Intent deleteIntent = new Intent(context, ClearIconNumReceiver.class);

        int requestCode = (int) SystemClock.uptimeMillis();
        pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(pendingIntent);

        Notification notification = builder.build();

        // The value is used as the notification id. Medical types post under their own msgType,
        // and every other type shares the icon resource id, so a new post in that group replaces
        // the previous one.
        int smallIcon = getSmallIconForType(chatMsg.msgType);

        // This method posts directly only when BadgeUtil reports false.
        boolean success = BadgeUtil.setBadgeCount(
                this.notificationManager, notification, this.context, unreadNotifyCount, smallIcon);

        if (!success) {
            this.notificationManager.notify(smallIcon, notification);
        }

        // State is updated after posting, and lastNotifyTime moves only on fresh posts. A burst
        // every 2000 ms therefore rings at 0, stays silent at 2000, and at 4000 passes this time
        // check again.
        flipFlag.set(!flip);
        if (delay) {
            this.lastNotifyTime = now;
        }
        // The first post for a thread records it and schedules RemoveCacheKeyRunnable for that key
        // 3000 ms later on the main thread. While the key remains in the map, posts for that
        // thread are silent.
        if (!hasThread) {
            String key = chatMsg.thread;
            if (!lastNotifyTimeByThread.containsKey(key)) {
                lastNotifyTimeByThread.put(key, System.currentTimeMillis());
                mainHandler.postDelayed(new RemoveCacheKeyRunnable(this, key), 3000);
            }
        }
    }

    /**
     * Returns the notification id: the msgType itself for the two medical types, and the shared
     * notification_icon id otherwise.
     */
    private static int getSmallIconForType(int msgType) {
        int type = R.drawable.notification_icon;
        if (msgType == -100003 || msgType == -100002) {
            type = msgType;
        }

        return type;
    }


    /**
     * 清除全部消息通知：系统，医牛
     */
    public static void cancelAll() {
        // 4 maps to the shared id, so this clears the shared chat notification and both medical
        // ones.
        cancelNotification(4);
        cancelNotification(-100002);
        cancelNotification(-100003);
    }

    /**
     * 取消通知
     */
    public static void cancelNotification(int msgType) {
        // Maps the type the same way posting did, so it cancels the notification posted for that
        // type group.
        int smallIcon = getSmallIconForType(msgType);
        NotificationManager notificationManager = (NotificationManager) QianbaoApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(smallIcon);
    }
}
