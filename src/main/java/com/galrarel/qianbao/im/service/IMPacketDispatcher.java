/*
 * Receives packets from the IM connection and turns them into local state, UI broadcasts and
 * notifications. Packets of message type 2 carry a JSON array of chat entries. Each entry is
 * parsed by content type and subtype into a ChatMsg, and side effects such as group, friend or
 * feed updates run during parsing. The resulting list is then walked backwards to fill in sender
 * details, save each message, count unread items and decide on a notification. Packets of message
 * type 7 carry system commands: a forced logout that tears down session, storage and caches, and
 * changes to the web-client login state. Registered MessageListener objects receive GroupResponse
 * and ChatMsgResponse events through dispatchResponse, and the single instance built by
 * getInstance registers itself as the packet callback.
 */
package com.galrarel.qianbao.im.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.QianBaoDbOpenHelper;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatActionMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatAppMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatBaoyueMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatFriendMsg;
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
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.logic.notification.NotificationStore;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.groupchat.GroupResponse;
import com.galrarel.qianbao.im.model.live.ChatLiveMsg;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.notification.Notification;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.net.HttpClientFactory;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.fortune.MerchantFragment;
import com.galrarel.qianbao.im.ui.friendscircle.SnsFragment;
import com.galrarel.qianbao.im.ui.live.room.LiveRoomConfig;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWeibo;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.utils.thirdlogin.QianbaoLoginWX;
import com.galrarel.qianbao.sdk.connection.ConnectionManager;
import com.galrarel.qianbao.sdk.connection.PacketListener;
import com.galrarel.qianbao.sdk.logic.chat.ChatMgrImpl;
import com.galrarel.qianbao.sdk.logic.chat.IMMgr;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Packet;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理连接收到的IM包：聊天消息和系统命令。
 */
public class IMPacketDispatcher extends IMMgr implements PacketListener {
    private final static String logTag = IMPacketDispatcher.class.getName();
    
    com.galrarel.qianbao.im.logic.chat.ChatlistManager chatSessionMgr = null;//会话列表
    com.galrarel.qianbao.im.logic.friend.FriendDao contactMgr = null;//好友列表
    private QianbaoApplication application = null;//全局上下文
    private ChatNotificationManager notifyHelper = null;//notification
    private com.galrarel.qianbao.im.logic.group.GroupMemberDao groupMemberMgr = null;//群聊成员
    private com.galrarel.qianbao.im.logic.group.GroupChatDao groupInfoMgr = null;//群聊信息
    com.galrarel.qianbao.im.logic.contact.PersonInfoDao personInfoMgr = null;//好友信息
    private com.galrarel.qianbao.im.logic.chat.GroupAvatarManager chatGroupHelper = null;
    private com.galrarel.qianbao.im.logic.publisher.PublisherDao publisherMgr = null;//公众号
    /**
     * Fetches details the local store lacks (users, groups, publishers, feed comments); it is
     * constructed with this dispatcher and is released in release().
     */
    private ChatTargetInfoRequest targetInfoRequest = null;
    /**
     * 消息监听器列表
     */
    protected final Collection<MessageListener> messageListeners = 
            new CopyOnWriteArrayList<MessageListener>();

    
    /**
     * Lazily created singleton, guarded by the class lock in getInstance.
     */
    private static IMPacketDispatcher instance;
    
    /**
     * @return IMPacketDispatcher实例
     */
    public static synchronized IMPacketDispatcher getInstance() {
        // Only the first call constructs the dispatcher, so the callback registration in the
        // constructor happens once for the instance.
        if (instance == null) {
            instance = new IMPacketDispatcher();
        }
        return instance;
    }

    /**
     * Stores messages whose msgType ChatUtil.isSpecialType accepts, and supplies the unread counts
     * used for -100002 and -100003 notifications.
     */
    private com.galrarel.qianbao.im.logic.chat.GreetingMsgDao unreadMgr = null;

    /**
     * Every DAO is fetched before the GroupAvatarManager and ChatTargetInfoRequest that use them
     * are built. Callback registration comes last, so packets are only delivered once every field
     * is set.
     */
    private IMPacketDispatcher() {
        super(QianbaoApplication.getInstance());

        application = QianbaoApplication.getInstance();
        chatSessionMgr = com.galrarel.qianbao.im.logic.chat.ChatlistManager.getInstance();
        contactMgr = com.galrarel.qianbao.im.logic.friend.FriendDao.getInstance();
        personInfoMgr = com.galrarel.qianbao.im.logic.contact.PersonInfoDao.getInstance();
        groupMemberMgr = com.galrarel.qianbao.im.logic.group.GroupMemberDao.getInstance();
        groupInfoMgr = com.galrarel.qianbao.im.logic.group.GroupChatDao.getInstance();
        unreadMgr = com.galrarel.qianbao.im.logic.chat.GreetingMsgDao.ensureInstance();
        
        chatGroupHelper = new com.galrarel.qianbao.im.logic.chat.GroupAvatarManager(
                groupMemberMgr, groupInfoMgr);
        
        publisherMgr = com.galrarel.qianbao.im.logic.publisher.PublisherDao.getInstance();
        
        targetInfoRequest = new ChatTargetInfoRequest(application, this);
        notifyHelper = new ChatNotificationManager();
        
        ChatMgrImpl.getInstance(application).registerCallback(this);
    }
    
    /**
     * 释放占用的资源
     */
    public final void release() {
        // Stops packet delivery and releases the info requester. The static instance is not
        // cleared, so a later getInstance returns this same, unregistered object.
        ChatMgrImpl.getInstance(application).unRegisterCallback(this);
        targetInfoRequest.release();
    }
    
    /**
     * 判断当前状态是否连接成功
     * @return 当前状态是否连接成功
     */
    public static boolean isConnected2() {
        // Static query of the shared ConnectionManager; it needs no dispatcher instance.
        return ConnectionManager.getInstance(QianbaoApplication.getInstance()).isConnected();
    }

    /**
     * Entry point from ChatMgrImpl for every packet; message types other than 2 and 7 are ignored.
     */
    @SuppressWarnings("boxing")
    @Override
    public void processPacket(Packet packet) {
        LogX.getInstance().d("IMPacketHandler", "processPacket");
        if (packet.getMessageType() == 2) {
            
            JSONObject msgObj = packet.getData();
            // JSONObject.NULL.equals is true both for a Java null and for the JSON null sentinel,
            // so either one stops processing.
            if (JSONObject.NULL.equals(msgObj)) {
                return;
            }
            
            // Chat entries arrive in the "M" array; a packet without it produces nothing.
            JSONArray pkArray = msgObj.optJSONArray("M");
            if (pkArray == null) {
                return;
            }
            int pksize = pkArray.length();
            // True when the packet holds two or more entries. It is later copied into each
            // message's delayed field, so a one-entry packet gives false.
            boolean bFist = (pksize > 1);

            // Holds only the entries that produced a message, so its indices can differ from the
            // array's; index 0 is the first entry that parsed.
            List<ChatMsg> cmlist = new ArrayList<ChatMsg>(pksize);
        
            for (int i = 0; i < pksize; i++) {
                JSONObject pkg = pkArray.optJSONObject(i);
                if (pkg == null) {
                    continue;
                }
                // 1 get attribute
                String id = pkg.optString("U");
                // Envelope fields: U is used as the packet id, S as the sender, MT as the message
                // type passed to every factory, and T as the thread id. Missing string keys give
                // an empty string.
                String user = pkg.optString("S");
                int msgC = pkg.optInt("MT");
                String chatid = pkg.optString("T");
                // CT is in seconds and becomes milliseconds; for example, 1.5 gives 1500. When CT
                // is absent, optDouble yields NaN and the cast turns NaN*1000 into 0.
                Double dbDate = pkg.optDouble("CT");
                long date = (long) (dbDate * 1000);
                
                // 2 get pay load msg
                String payLoadStr = pkg.optString("P");
                // The payload P is itself a JSON string. An empty or malformed one throws here,
                // and the entry is skipped without affecting the rest of the batch.
                JSONObject payLoad = null;
                try {
                    payLoad = new JSONObject(payLoadStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
                
                // 3 parse payload msg
                int contentType = payLoad.optInt("CTT");
                // CTT picks the parser. Content types 1 to 5 only produce a message for subtype 1;
                // any other subtype leaves msg null and the entry is dropped.
                int subType = 0;
                ChatMsg msg = null;
                
                // 4 create msg by content type
                switch (contentType) {
                case 1:
                    subType = payLoad.optInt("ST");
                    String msgData = payLoad.optString("M");
                    switch (subType) {
                    case 1:
                        msg = ChatMsgFactory.createTextMsgWithDate(
                                user, chatid, msgC, id, date, msgData);
                        break;
                    default:
                        break;
                    }
                    
                    break;
                
                case 2:

                    subType = payLoad.optInt("ST");
                    msgData = payLoad.optString("M");
                    switch (subType) {
                    case 1:
                        msg = new ChatHtmlMsg();
                        ChatMsgFactory.fillMsgWithType(msg, user, chatid,
                                msgC, 2,
                                1, id, date);
                        ((ChatHtmlMsg) msg).content = msgData;
                        break;
                    default:
                        break;
                    }

                    break;
                
                case 3:

                    subType = payLoad.optInt("ST");
                    msgData = payLoad.optString("M");
                    switch (subType) {
                    case 1:
                        // The image URL comes out of the M string through ChatUtil.extractTitle,
                        // and a thumbnail URL is derived from it. Pictures get attachment status
                        // 3, while audio below starts at 0.
                        String imgUrl = ChatUtil.extractTitle(msgData);
                        String smallImgUrl = ChatUtil.toThumbUrl(imgUrl);
                        msg = ChatMsgFactory.createPicMsgWithDate(user, chatid, msgC, id, date, imgUrl, smallImgUrl);
                        ((ChatPicMsg) msg).attachmentStatus = 3;
                        break;
                    default:
                        break;
                    }

                    break;
            
                case 4:

                    subType = payLoad.optInt("ST");
                    msgData = payLoad.optString("M");
                    switch (subType) {
                    case 1:
                        String voiceUrl = ChatUtil.extractTitle(msgData);
                        msg = new ChatAudioMsg();
                        ChatMsgFactory.fillMsgWithType(msg, user, chatid,
                                msgC, 4,
                                1, id, date);
                        ((ChatAudioMsg) msg).webUrl = voiceUrl;
                        ((ChatAudioMsg) msg).attachmentStatus = 0;
                        break;
                    default:
                        break;
                    }

                    break;
                
                case 5:

                    subType = payLoad.optInt("ST");
                    msgData = payLoad.optString("M");
                    switch (subType) {
                    case 1:
                        // The extracted title replaces the raw M text before the notice message is
                        // built.
                        msgData = ChatUtil.extractTitle(msgData);
                        msg = ChatMsgFactory.createNoticeTextMsg(msgData);
                        ChatMsgFactory.fillMsgWithType(msg, user, chatid,
                                msgC, 5,
                                1, id, date);
                        break;
                    default:
                        break;
                    }

                    break;
                    
                case 6:

                    // parseChatMessage throws NumberFormatException on non-numeric group ids
                    // through Long.parseLong or Integer.valueOf. Catching it drops only this
                    // entry, but database changes made before the failure stay in place.
                    try {
                        msg = parseChatMessage(id, payLoad, msgC, chatid, user, contentType, date);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        msg = null;
                    }
                    
                    break;

                case 7:
                    // Position messages accept only subtype 1 and parse their M string directly.
                    msg = parsePositionMessage(id, payLoad, msgC, chatid, user, contentType, date);
                    break;

                default:
                    // Unknown content types are logged and skipped.
                    LogX.getInstance().d("IMPacketHandler", "unkonw contentType "+contentType);
                    break;
                }
                // 添加到list集合
                if (msg != null) {
                    cmlist.add(msg);
                }
            } // end for (i = 0; i < pksize; i++)
            
            // 反向遍历list
            for (int i = cmlist.size() - 1; i >= 0; i--) {
                // Walks the parsed messages from the last index down to 0. Index 0 is handled last
                // and is the only one that can raise a system notification (see bFirst below).
                ChatMsg msg = cmlist.get(i);
                if (msg != null) {
                    
                    // Action messages, built for subtype 204, exist only to run their task here;
                    // they are never saved, counted or notified.
                    if (msg instanceof ChatActionMsg) {
                        ChatActionMsg am = (ChatActionMsg) msg;
                        if (am.action != null) {
                            am.action.run();
                        }
                        continue;
                    }
                    
                    // A message echoed from this account is marked as outgoing with channel 1.
                    boolean userself = isSelfUser(msg.userID);
                    if (userself) {
                        //是自己发出去的
                        msg.msgChannel = 1;
                    	if (msg.msgType != 2){
                    		// For non-group threads, the peer's id is taken from the thread key,
                    		// so the message is attributed to the other party; group messages keep
                    		// the sender id.
                    		String userId = ChatUtil.getOtherUserId(msg.thread);
                    		msg.userID = userId;
                    	}
                    }
                    
                    msg.delayed = bFist;
                    
                    // Membership events 301, 302, 304 and 306 sync the group instead of resolving
                    // the sender. 705 syncs with dismiss set, and 307 does neither.
                    if (msg.subType == 301 || msg.subType == 304 || msg.subType == 302 || msg.subType == 306) {
                    	syncGroup(msg.groupID, false);
					}
                    
                    else if (msg.subType == 705) {
                    	syncGroup(msg.groupID, true);
					}
                    else if(msg.subType == -800201)
                    {
                    	// Friend messages with relation 1 fetch the user's details at the message
                    	// date; other relations resolve the sender like a normal message.
                    	boolean delete = ((ChatFriendMsg)msg).relation == 1;
                    	if(delete)
                    	{
                    		targetInfoRequest.requestUserInfoAt(msg.userID, msg.date);
                    	}else{
                    		handleMsgSource(msg, msg.msgType, msg.userID, msg.groupID);
                    	}
                    }
                    else if(msg.subType != 307){
                    	handleMsgSource(msg, msg.msgType, msg.userID, msg.groupID);
                    }
                    
                    // A message for the chat screen currently on top is marked read before
                    // countUnread stores it.
                    boolean alwaysontop = ChatUtil.isChatActivityOnTop(getContext(), msg.thread, msg.subType);
                    
                    if (msg.receivedMsgStatus != 1) {
						if (alwaysontop) {
							msg.receivedMsgStatus = 1;
						}
					}
                    
                    // countUnread stores most messages (see its rules). A result of 0 or less
                    // skips both the notification and the listener dispatch inside
                    // showMessageNotification.
                    int count = countUnread(msg);
                    if (count > 0) {
                    	if ((msg.subType == -800201) && (msg.receivedMsgStatus == 1)) {
							// This continue skips only this entry. A -800201 friend message that
							// is already marked read raises no notification, and every lower index
							// in this packet is still processed.
							continue;
						}
                        // Only the message at index 0 that came from someone else and is not of
                        // msgType -100001 is flagged as first. All others reach
                        // showMessageNotification only for the listener dispatch.
                        boolean bFirst = !userself;
                        if (i != 0) {
                            bFirst = false;
                        }
                        if (msg.msgType == -100001) {
                            bFirst = false;
                        }
                        showMessageNotification(bFirst, alwaysontop, msg);
                    }
                }
            }
            
        } else if (packet.getMessageType() == 7) {
            // System commands: the payload P is parsed like a chat payload, and a malformed one
            // ends processing.
            JSONObject msgObj = packet.getData();
            
            if (JSONObject.NULL.equals(msgObj)) {
                return;
            }
            
            String payLoadStr = msgObj.optString("P");
            JSONObject payLoad = null;
            try {
                payLoad = new JSONObject(payLoadStr);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // CMD selects the command, EC the error code and EM the text shown to the user. Only
            // cmd 1 with ec -2 logs out; cmd 1 with any other code does nothing.
            int cmd = payLoad.optInt("CMD");
            int ec = payLoad.optInt("EC");
            String em = payLoad.optString("EM");
            
            LogX.getInstance().d("IMPacketHandler", "handleSYSCMD " + msgObj.toString());
            
            // cmd=1,ec=-2 时退出登录
            if (cmd == 1 && ec == -2) {
            	Looper mainLooper = Looper.getMainLooper();
            	Handler mainThreadHandler = new Handler(mainLooper);
            	// Toasts must be shown on the main thread, so the text is posted to a Handler on
            	// the main Looper while the teardown continues on the calling thread.
            	mainThreadHandler.post(new ToastRunnable(this, em));
            	
            	LogX.getInstance().d("IMPacketHandler", "handleLogout");
                // 1 service
                Intent serv = new Intent(this.mContext, QianBaoService.class);
                // The service is started with a string action that it interprets itself.
                serv.setAction("65540");
                this.mContext.startService(serv);
                
                // 2 init connection
                HttpClientFactory.init();
                
                // 3 clear session
                SessionItem sessionItem = new SessionItem();
                sessionItem.clear();
    			
                // 4 request queue
                com.android.volley.CookieStore.getInstance().clear();

                // 5 clear db
                QianbaoApplication app = QianbaoApplication.getInstance();
                @SuppressWarnings("unused")
                QianBaoDbOpenHelper helper = QianBaoDbOpenHelper.getInstance(app);
                QianBaoDbOpenHelper.clearInstance();
                
                // 6 发送广播
                LoginResponseReceiver.sendLogoutResult(app);
                
                // 7 application logout
                app.logout();
                
                // 8 clear password
                UserItem user = UserShareedpreference.getUser(this.mContext);
                // The saved user record survives the logout with an empty password.
                user.setPassword("");
                UserShareedpreference.saveUser(this.mContext, user);
                
                // 9 user info
                HomeUserInfo.getInstance().clear();
                
                //朋友圈缓存
                FriendsCircleCache.clearAll();
                
                // 10
                app.getSessionCache().clear();
                
                // 11 过滤
                AcceptAllFilter filter = new AcceptAllFilter(this);
                // Pending requests that match AcceptAllFilter are cancelled from the application's
                // request queue.
                app.getRequestQueue().cancelAll(filter);
                
                // 12 notification
                ChatNotificationManager.cancelAll();
                
                // 13
                app.getLoginManager().reset();
                
                // Both static login flags are reset after the managers, so later checks see a
                // logged-out state.
                QianbaoApplication.isLoggedIn = false;
                QianbaoApplication.webClientLoggedIn = false;
                
                SyncTrigger.clearCache();
                
                // 14 QQ、微博、微信退出
                QianbaoShareQQ.qq_logout(this.mContext,QianbaoApplication.tencent);
                QianbaoShareWeibo.weiboLogout(this.mContext);
                QianbaoLoginWX.wxLogout(this.mContext);
                
                // 15
                boolean foreground = false;
                Context ctx = this.mContext;
                ActivityManager manager = (ActivityManager)ctx.getSystemService(
                        Context.ACTIVITY_SERVICE);
                // getRunningTasks(1) gives at most the top task. The login screen opens only if
                // that task's top activity belongs to this package, so an app in the background is
                // not brought forward.
                List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
                if (tasks != null && tasks.size() > 0) {
                    ComponentName component = tasks.get(0).topActivity;
                    if (ctx.getPackageName().equals(component.getPackageName())) {
                        foreground = true;
                    }
                }
                if (foreground) {
                    // 登入页面
                    Intent i = new Intent(this.mContext, LoginActivity.class);
                    i.putExtra("from", MePageActivity.class.getName());
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK. The from extra names MePageActivity as the caller.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.mContext.startActivity(i);
                }
            // web平台已登入
            } else if (cmd == 2) {
                // Commands 2 and 3 flip the static web-client flag and send a global broadcast
                // rather than a local one.
                QianbaoApplication.webClientLoggedIn = true;
                Intent intent = new Intent("qbao.intent.action.WEB_CLIENT_LOGIN");
                this.mContext.sendBroadcast(intent);
                
            } else if (cmd == 3) {
                QianbaoApplication.webClientLoggedIn = false;
                Intent intent = new Intent("qbao.intent.action.WEB_CLIENT_LOGOUT");
                this.mContext.sendBroadcast(intent);
            }
        }
    }
    
    /**
     * Is self user
     * @param userid userid
     * @return true - self user, otherwise false.
     */
    private static boolean isSelfUser(String userid) {
    	// True exactly when userid equals the signed-in user's id. userid must not be null,
    	// because equals is called on it.
    	boolean result = true;
		if (userid.equals(HomeUserInfo.getInstance().getUserId())) {
			
		} else {
			result = false;
		}
    	return result;
    }
    
    /**
     * 处理聊天消息
     * @param msg 消息
     * @param msgC 消息类型
     * @param user UserID
     * @param chatid GroupID
     */
    private void handleMsgSource(final ChatMsg msg, final int msgC, final String user,
    		final String chatid) {
        
        // Resolves display details by message type. For groups (2), an unknown group or one with
        // no stored members triggers a group sync and leaves the message as built; otherwise the
        // sender is looked up.
        if (msgC == 2) {
            //如果群组信息没有，先同步群组信息
            GroupChatInfo info = groupInfoMgr.getGroupChatInfo(chatid);
            if (info == null) {
                //同步群组信息
            	syncGroup(chatid, false);
            } else {
            	List<GroupMemberInfo> mem = groupMemberMgr.getGroupMembers(chatid);
            	if (mem.isEmpty()) {
            		syncGroup(chatid, false);
				}
            	else {
            		applyUserInfo(msg, user);
				}
            }
        }

        // Publisher accounts (3): an unknown account triggers a details request. A known one
        // supplies its nickname and avatar, each only when non-empty.
        if (msgC == 3) {
        	Publisher pusr = publisherMgr.getPublisherByAccountId(user);
            if (pusr == null) {
                //同步公众号信息
            	targetInfoRequest.requestPublisherDetails(user);
            } else {
            	String sName = pusr.getNickName();
    	        if (!Utils.isEmptyStr(sName)) {
    	        	msg.whoSay = sName;
    	        }
    	        
    	        String avatar = pusr.getAvatarPic();
    	        if (!TextUtils.isEmpty(avatar)) {
    	            msg.avatarUrl = avatar;
    	        }
            }
        }
        
        // Types 4, -100002, -100003 and -100001 take sender details directly; any other type is
        // left unchanged.
        if ((msgC == 4) 
                || (msgC == -100002)
                || (msgC == -100003)
                || (msgC == -100001)) {
            applyUserInfo(msg, user);
        }
    }
    
    /**
     * Fills whoSay and avatarUrl from the cached person record. If the record is missing or lacks
     * an avatar or display name, a user-info request is sent instead and the message keeps its
     * current fields; a partial record is not used at all.
     */
    private void applyUserInfo(final ChatMsg msg, final String userID) {
        PersonInfoItem userInfo = personInfoMgr.getPersonInfo(userID);
        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)
                || TextUtils.isEmpty(userInfo.getDisplayName())) {
            targetInfoRequest.requestUserInfo(userID);
        } else {
            
            //头像和名字
            String displayName = userInfo.getDisplayName();
            if (!Utils.isEmptyStr(displayName)) {
                msg.whoSay = displayName;
            }
            String avatar = userInfo.avatarUrl;
            if (!TextUtils.isEmpty(avatar)) {
                msg.avatarUrl = avatar;
            }
            
            //群聊中发言人的群名片
            if (msg.msgType == 2) {
                // In group messages, the member's group card is stored separately in whoSayCard,
                // even when it is null or empty.
                String card = groupMemberMgr.getRemarkName(msg.groupID, msg.userID);
                msg.whoSayCard = card;
            }
            
        }
    }
    
    /**
     * Builds a message from a content-type-6 payload whose M field holds a JSON object. Many
     * subtypes act only through side effects (database writes, broadcasts, listener responses) and
     * leave msg null. The closing fallback then tries the 12xx subtypes, so null is returned for
     * any subtype that no branch handles.
     */
    private ChatMsg parseChatMessage(final String id, final JSONObject payLoad, final int msgC, final String chatid, final String user, final int contentType, final long date) {
        ChatMsg msg = null;
        int subType = payLoad.optInt("ST");
        final String msgData = payLoad.optString("M");
        
        JSONObject obj = null;
        try {
            // An M field that is not a JSON object ends parsing with null before any side effect
            // runs.
            obj = new JSONObject(msgData);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
        final String fromId = obj.optString("fromid");
        final String desc = obj.optString("desc");
        // Defaults to the packet thread. Only 1101 changes it, and the fallback uses it when obj
        // has no id.
        String targetChatid = chatid;

        switch (subType) {
        case 201:
            // Friend events 201, 202, 203 and 205 map to event codes 10, 1, 2 and 3. 201 takes its
            // text from adddesc instead of desc, and all of them are threaded by the sender's key
            // in buildFriendMsg.
            msg = buildFriendMsg(id, user, date, 10, obj.optString("adddesc"));
            break;

        case 202:
            msg = buildFriendMsg(id, user, date, 1, desc);
            msg.receivedMsgStatus = 1;// 不用notification
            break;

        case 203:

            msg = buildFriendMsg(id, user, date, 2, desc);

            break;

        case 204: {
            // The friend action is deferred: FriendActionTask runs with fromid only when
            // processPacket reaches this entry in its reverse walk.
            ChatActionMsg actionMsg = new ChatActionMsg();
            actionMsg.action = new FriendActionTask(this, fromId);
            msg = actionMsg;
            break;
        }

        case 205:

            msg = buildFriendMsg(id, user, date, 3, desc);

            break;

        case 301:
            
            msg = buildGroupInviteMsg(id, obj, chatid, user, subType, date);

            break;

        case 302: {
            String groupid = obj.optString("groupid");
            String userid = obj.optString("userid");
            String info = obj.optString("desc");
            // If the member leaving is this user, the group and its thread messages are deleted
            // and null is returned. Otherwise only that member row is removed, and the desc text
            // becomes a group notice.
            if (isSelfUser(userid)) {
                groupInfoMgr.deleteGroupChat(groupid, true);
                chatSessionMgr.deleteThreadMsgsInDb(chatid);
                chatSessionMgr.deleteThreadMsgs(chatid, 2);
                msg = null;
            } else {
                groupMemberMgr.deleteGroupMember(groupid, userid);
                msg = ChatMsgFactory.createTextMsgWithSubType(
                        user, chatid, 2, 
                        id, date, subType, info);
                GroupResponse exitres = new GroupResponse();
                exitres.setRspEvent(subType);
                // Long.parseLong throws on a non-numeric groupid after the member row has already
                // been deleted; the caller then drops the entry.
                exitres.setGroupid(Long.parseLong(groupid));
                exitres.setUserId(userid);
                dispatchResponse(exitres, user);
            }
            break;
        }

        case 303: {

            String groupid = obj.optString("groupid");
            final String userid = obj.optString("userid");
            final String isBanned = obj.optString("banned");
            final String info = obj.optString("desc");
            int rspevent;
            String bannedChatid;
            
            // The banned key, not userid, identifies the affected user.
            if (isSelfUser(isBanned)) {
            	//如果被禁言的是我
                chatSessionMgr.deleteThreadMsgsInDb(chatid);
                chatSessionMgr.markThreadRead(chatid, 2);
                rspevent = -800303;
                // When this user is the one removed, the old thread is cleared and marked read.
                // The notice then goes to a separate thread keyed by the group thread joined with
                // -800303, and listeners receive -800303 instead of 303.
                bannedChatid = ChatUtil.joinWithId(chatid, -800303L);
            } else {
                rspevent = subType;
                bannedChatid = chatid;
            }
            
            GroupResponse banres = new GroupResponse();
            banres.setRspEvent(rspevent);
            banres.setGroupid(Long.parseLong(groupid));
            banres.setUserId(isBanned);
            dispatchResponse(banres, user);
            
            msg = ChatMsgFactory.createTextMsgWithSubType(
                    user, bannedChatid, 2, 
                    id, date, rspevent, info);
            
            //如果群组是未知的，我们就更新整个群组。
            GroupChatInfo group = groupInfoMgr.getGroupChatInfo(groupid);
            // An unknown group is synced, with dismiss set when this user was removed. For a known
            // group, the group row (for self) or the member row is removed, and then the avatar is
            // rebuilt.
            if (group == null) {
                //同步群组信息
            	syncGroup(groupid, isSelfUser(isBanned));
            } else {

            	if (isSelfUser(isBanned)) {
                    groupInfoMgr.deleteGroupChat(groupid, false);
				} else {
					groupMemberMgr.deleteGroupMember(groupid, isBanned);
				}
                chatGroupHelper.refreshGroupAvatar(this.mContext, groupid);
            }
            
            break;
        }
            
        case 304:
            
            msg = buildGroupLeaveMsg(id, obj, chatid, user, subType, date);

            break;

        case 305: {
            
            String groupid = obj.optString("groupid");
            String userid = obj.optString("userid");
            String card = obj.optString("card");
            
            // Updates the member's group card and announces it locally with group, user and card
            // extras. No message is built, and the fallback below also returns null for 305.
            groupInfoMgr.updateMemberCard(groupid, userid, card);
            
            Intent intent = new Intent("update_group_mem_card"); 
            intent.putExtra("groupid", groupid);
            intent.putExtra("userid", userid);
            intent.putExtra("card", card);
            LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent);
            
            break;
        }
            
        case 306:

            msg = buildGroupLeaveMsg(id, obj, chatid, user, subType, date);

            break;
            
        case 307: {
            
            String groupid = obj.optString("groupid");
            String gname = obj.optString("groupname");
            String owner = obj.optString("userid");
            String info2 = obj.optString("desc");

            //如果是一个未知的群组，先插入群消息
            GroupChatInfo group = groupInfoMgr.getGroupChatInfo(groupid);
            // For a group not yet stored, a placeholder row with the given name and owner and
            // delete set to 1 is saved so later lookups find it. A stored group is deleted with
            // the false flag instead.
            if (group == null) {

                GroupChatInfo ginfo = new GroupChatInfo();
                // Integer.valueOf throws NumberFormatException on a non-numeric id, which ends
                // this entry in processPacket's catch.
                ginfo.groupChatId = Integer.valueOf(groupid);
                ginfo.groupChatThread = chatid;
                ginfo.groupChatAvatar = "";
                ginfo.groupChatName = gname;
                ginfo.groupChatNickName = "";
                ginfo.groupNameChanged = 1;
                ginfo.msgSwitch = 0;
                ginfo.msgNotify = 0;
                ginfo.state = 0;
                ginfo.groupType = 1;
                ginfo.owner = owner;
                ginfo.groupSize = 0;
                ginfo.relation = 0;
                ginfo.delete = 1;
                groupInfoMgr.saveGroupChat(ginfo);
            } else {
                groupInfoMgr.deleteGroupChat(groupid, false);
            }

            // The group's thread is wiped both in the database and in memory. The notice goes to a
            // new thread key: the group thread joined with 307.
            chatSessionMgr.deleteThreadMsgsInDb(chatid);//删除原thread
            chatSessionMgr.deleteThreadMsgs(chatid, 2);//删除
            
            msg = ChatMsgFactory.createTextMsgWithSubType(
                    user, ChatUtil.joinWithId(chatid, subType), 2, 
                    id, date, subType, info2);
            
            // dispatch groupResponse
            GroupResponse grsp2 = new GroupResponse();
            grsp2.setRspEvent(subType);
            grsp2.setGroupid(Long.parseLong(groupid));
            grsp2.setUserId(owner);
            dispatchResponse(grsp2, user);
            
            break;
        }
            
        case 401:
            
            // The card payload is parsed into the vcard message, and its fields are copied into a
            // PersonInfoItem that is saved, so the carded user becomes known locally.
            msg = new ChatVcardMsg();
            ((ChatVcardMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    401, id, date);
            PersonInfoItem uInfo = new PersonInfoItem();
            uInfo.userId = ((ChatVcardMsg) msg).userId;
            uInfo.avatarUrl = ((ChatVcardMsg) msg).avatarPic;
            uInfo.remarkName = ((ChatVcardMsg) msg).remarkName;
            uInfo.nickName = ((ChatVcardMsg) msg).nickName;
            uInfo.selfIntroduction = ((ChatVcardMsg) msg).signature;
            uInfo.sex = ((ChatVcardMsg) msg).sex;
            uInfo.age = ((ChatVcardMsg) msg).age;
            this.personInfoMgr.savePersonInfo(uInfo);
            
            break;

        case 501:
        case 502:
        case 505: {
            // 朋友圈评论或点赞
            boolean isLike = false;
            // U names the feed. A COMMENT object means a comment; without one, LIKE is read and
            // the entry counts as a like. When neither exists, nothing happens.
            String feedId = obj.optString("U");
            JSONObject commentObj = obj.optJSONObject("COMMENT");
            if (commentObj == null) {
                commentObj = obj.optJSONObject("LIKE");
                isLike = true;
            }
            // Comments and likes by this user are ignored. Others are stored as read when the feed
            // exists locally; otherwise the comment is passed to the requester with its feed id.
            // Either way a NEW_COMMENT_MSG broadcast follows, and no chat message is built.
            if (commentObj != null && !isSelfUser(commentObj.optString("userID"))) {
                FriendsCircleComment comment = new FriendsCircleComment();
                comment.parseJson((commentObj instanceof JSONObject) ? commentObj.toString() : NBSJSONObjectInstrumentation.toString(commentObj));
                comment.read = 1;
                comment.feedUuid = feedId;
                comment.isLike = isLike;
                if (FriendsCircleDao.getInstance().existsFriendsCircle(feedId)) {
                    FriendsCircleDao.getInstance().insertComment(comment);
                    FriendsCircleDao.getInstance().markCommentRead(comment.commentUuid);
                } else {
                    targetInfoRequest.sendFeedComment(feedId, comment);
                }
                broadcastNewComment(comment);
            }
            break;
        }

        case 504: {
            // 朋友圈新动态
            long feedTime = (long) (obj.optDouble("CT") * 1000.0);
            if (FriendsCircleCache.getLastTime() < feedTime) {
                Intent feedIntent = new Intent("NEW_FEED");
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(feedIntent);
                Intent tabIntent = new Intent("SET_TAB_INDITACTOR_VISIBILITY");
                tabIntent.putExtra("fragment_name", SnsFragment.class.getName());
                tabIntent.putExtra("visibility", 0);
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(tabIntent);
            }
            break;
        }
            
        case 601:
        case 602:
            
            JSONArray items = obj.optJSONArray("items");
            // 拆成两种类型, 单图文ChatPublicSingleMsg, 多图文ChatPublicMultipleMsg
            if (JSONObject.NULL.equals(items)) {
                msg = new ChatPublicSingleMsg();
                ((ChatPublicSingleMsg) msg).parseJson(
                        (obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            } else {
                msg = new ChatPublicMultipleMsg();
                ((ChatPublicMultipleMsg) msg).parseJson((items instanceof JSONArray) ? items.toString()
                                : NBSJSONArrayInstrumentation.toString(items));                
            }
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                   subType, id, date);
            
            break;
            
        case 603:
            
            // Subtypes 603, 701, 702, 703, 704 and 901 share one pattern: the message class parses
            // the whole obj, then fillMsgWithType sets the envelope fields with the packet's type
            // and subtype.
            msg = new ChatHtmlMsg();
            ((ChatHtmlMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    subType, id, date);
            
            break;
            
        case 701:
            
            msg = new ChatShareLinkMsg();
            ((ChatShareLinkMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    subType, id, date);
            
            break;

        case 702:
            
            msg = new ChatTaskMsg();
            ((ChatTaskMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    subType, id, date);
            
            break;

        case 703:
            
            msg = new ChatAppMsg();
            ((ChatAppMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    subType, id, date);
            
            break;
            
        case 704:
        	//礼品赠送
        	msg = new ChatGameGiftMsg();
        	
            ((ChatGameGiftMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    subType, id, date);
        	break;
            
        case 705:
            // Built with msgType 2 into a thread derived from the payload's groupid. processPacket
            // then requests a group sync with dismiss set for this subtype.
            msg = buildShareLinkMsg(id, obj, contentType, subType, chatid, user, date);
            break;

        case 801: {
            // Order updates need a data object; without it, or with a type other than 1000 or
            // 1001, no message is built.
            JSONObject data = obj.optJSONObject("data");
            if (data == null) {
                break;
            }
            int dataType = obj.optInt("type");

            if (dataType == 1000) {     // 订单状态有变化
                msg = new ChatCommodityOrderStateMsg();
                ((ChatCommodityOrderStateMsg) msg).parseJson((data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
                ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType, subType, id, date);
                ((ChatCommodityOrderStateMsg) msg).jsonDataType = dataType;
                
                // An order state change marks the merchant page as changed and broadcasts the
                // order id locally.
                MerchantFragment.markOrderChanged();
                Intent intent2 = new Intent("com.galrarel.qianbao.ORDER_CHANGE_ACTION");
                intent2.putExtra("orderId", ChatCommodityOrderStateMsg.class.cast(msg).orderId);
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent2);
            } else if (dataType == 1001) {      // 商品被下架
                msg = new ChatCommodityStateMsg();
                ((ChatCommodityStateMsg) msg).parseJson((data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
                ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType, subType, id, date);
                ((ChatCommodityStateMsg) msg).jsonDataType = dataType;
            }
            break;
        }

        case 803: {
            
            String title = obj.optString("title");
            String content = obj.optString("content");
            long time = obj.optLong("time");
            int type = obj.optInt("type");
            int subtype = obj.optInt("subtype");
            // Platform notices are saved to the notification store rather than returned as a chat
            // message. The chat list entry is updated directly with msgType 9, the current time
            // instead of the packet time, and the store's unread count.
            Notification msgnotify = new Notification();
            msgnotify.setTime(time);
            msgnotify.setTitle(title);
            msgnotify.setContent(content);
            msgnotify.setType(type);
            msgnotify.setSubtype(subtype);
            msgnotify.setMsgpacketid(id);
            
            NotificationStore.getInstance().save(msgnotify);

            long datetime = System.currentTimeMillis();
            ChatTextMsg fmsg = ChatMsgFactory.createTextMsgWithDate(
                    user, chatid, 9, 
                    null, datetime, content);
            fmsg.receivedMsgStatus = 0;
            fmsg.seperatorDate = datetime;
            int count3 = NotificationStore.getInstance().getUnreadCount();
            chatSessionMgr.updateChatlistEntry(fmsg, count3);
            break;
        }
            
        case 901:
                        
            msg = new ChatCommodityMsg();
            ((ChatCommodityMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType, 
                   subType, id, date);
            
            break;
        case 902:
            
            msg = new ChatCommodityOrderMsg();
            ((ChatCommodityOrderMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType, 
                   subType, id, date);
            
            Intent intent4 = new Intent("com.galrarel.qianbao.ORDER_CHANGE_ACTION");
            // A new order also broadcasts ORDER_CHANGE_ACTION locally with its id.
            intent4.putExtra("orderId", ChatCommodityOrderMsg.class.cast(msg).id);
            LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent4);
            
            break;

        case 1001:

            msg = new ChatRedPacketMsg();
            ((ChatRedPacketMsg) msg).parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType,
                    subType, id, date);

            break;

        case 1002:
            // The text comes from description, and msgType stays the packet's.
            msg = ChatMsgFactory.createTextMsgWithSubType(user, chatid, msgC, id, date,
                    subType, obj.optString("description"));
            break;
            
        case 1101:
            // Goes into its own thread, the packet thread joined with 1101, with msgType -100001,
            // which processPacket never treats as the notifying first message.
            targetChatid = ChatUtil.joinWithId(chatid, subType);
            msg = buildTextMsg(id, obj, -100001, contentType, subType, targetChatid, user, date);
            break;

        // Only triggers a reload of gift unread data; no message is built.
        case 1102:
        	//重新加载未读数据
        	SyncTrigger.syncGiftUnreadMsg();
            break;

        case 1301:
        case 1303:
        case 1305:
        case 1311: {
            // Live-room subtypes are deserialized with Gson straight into ChatLiveMsg and forced
            // to msgType 4 and channel 0.
            Gson gson = new Gson();
            String liveJson = (obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj);
            ChatLiveMsg liveMsg = (ChatLiveMsg) (!(gson instanceof Gson) ? gson.fromJson(liveJson, ChatLiveMsg.class)
                    : NBSGsonInstrumentation.fromJson(gson, liveJson, ChatLiveMsg.class));
            liveMsg.userID = user;
            liveMsg.thread = chatid;
            liveMsg.msgType = 4;
            liveMsg.contentType = contentType;
            liveMsg.subType = subType;
            liveMsg.msgPacketId = id;
            liveMsg.msgChannel = 0;
            liveMsg.date = date;
            ChatMsg lastMsg = new ChatMsg();
            // ChatUtil.fixMsgDate adjusts the date against the newest stored date for the same
            // subtype, and an empty packet id is replaced by a generated one.
            lastMsg.date = com.galrarel.qianbao.im.logic.chat.ChatlistManager.getInstance().getLatestDateBySubtype(subType);
            ChatUtil.fixMsgDate(liveMsg, lastMsg);
            if (TextUtils.isEmpty(liveMsg.msgPacketId)) {
                liveMsg.msgPacketId = ChatUtil.generateTempName();
            }
            msg = liveMsg;
            break;
        }

        case 1302:
        case 1306: {
            // Subtypes 1302 and 1306 build the message by hand from title, ds, url and ext. They
            // then get the same msgType, date adjustment and id fallback as the live subtypes.
            ChatBaoyueMsg baoyueMsg = new ChatBaoyueMsg();
            baoyueMsg.setTitle(obj.optString("title"));
            baoyueMsg.content = obj.optString("ds");
            baoyueMsg.setLink(obj.optString("url"));
            baoyueMsg.setCode(obj.optString("ext"));
            baoyueMsg.userID = user;
            baoyueMsg.thread = chatid;
            baoyueMsg.msgType = 4;
            baoyueMsg.contentType = contentType;
            baoyueMsg.subType = subType;
            baoyueMsg.msgPacketId = id;
            baoyueMsg.msgChannel = 0;
            baoyueMsg.date = date;
            ChatMsg lastMsg = new ChatMsg();
            lastMsg.date = com.galrarel.qianbao.im.logic.chat.ChatlistManager.getInstance().getLatestDateBySubtype(subType);
            ChatUtil.fixMsgDate(baoyueMsg, lastMsg);
            if (TextUtils.isEmpty(baoyueMsg.msgPacketId)) {
                baoyueMsg.msgPacketId = ChatUtil.generateTempName();
            }
            msg = baoyueMsg;
            break;
        }

        default:
            break;
        }
        
        // Fallback for subtypes that no branch above handled, and the only path for the 12xx
        // subtypes. The thread is the payload's id, or targetChatid when that is empty; msgSource
        // 1 selects msgType -100003, and any other value selects -100002.
        if (msg == null) {
            String hid = obj.optString("id");
            if (TextUtils.isEmpty(hid)) {
                hid = targetChatid;
            }
            int msgType;
            if (obj.optInt("msgSource") == 1) {
                msgType = -100003;
            } else {
                msgType = -100002;
            }
            switch (subType) {
            case 1201:
                // The thread key is hid joined with the packet date, so two 1201 messages with
                // different dates land in different threads.
                msg = buildTextMsg(id, obj, msgType, 1, subType,
                        ChatUtil.joinWithId(hid, date), user, date);
                break;
            case 1202:
            case 1208:
            case 1209:
                // For 1202, 1208 and 1209 (and 1207 below), the sender comes from the payload's
                // userId rather than the envelope, with content type 6.
                msg = buildTextMsg(id, obj, msgType, 6, subType, hid, obj.optString("userId"), date);
                break;
            case 1203:
                msg = buildTextMsg(id, obj, msgType, 1, subType, hid, user, date);
                break;
            case 1204: {
                // Picture payloads are parsed first so webUrl is available for the thumbnail; the
                // thumbnail and status 3 are set after fillMsgWithType.
                ChatPicMsg picMsg = new ChatPicMsg();
                msg = picMsg;
                picMsg.parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
                String smallImgUrl = ChatUtil.toThumbUrl(picMsg.webUrl);
                ChatMsgFactory.fillMsgWithType(msg, user, hid, msgType, 3, subType, id, date);
                picMsg.webThumbnailUrl = smallImgUrl;
                picMsg.attachmentStatus = 3;
                break;
            }
            case 1205: {
                ChatAudioMsg audioMsg = new ChatAudioMsg();
                msg = audioMsg;
                audioMsg.parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
                ChatMsgFactory.fillMsgWithType(msg, user, hid, msgType, 4, subType, id, date);
                audioMsg.attachmentStatus = 0;
                break;
            }
            case 1206:
                msg = buildTextMsg(id, obj, msgType, 5, subType, hid, user, date);
                break;
            case 1207: {
                // Sends medical_end_diagnosis locally with hid as problemId before building the
                // notice.
                Intent intent3 = new Intent("medical_end_diagnosis");
                intent3.putExtra("problemId", hid);
                LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent3);
                msg = buildTextMsg(id, obj, msgType, 6, subType, hid, obj.optString("userId"), date);
                break;
            }
            default:
                break;
            }
        }
        return msg;
    }
    
    /**
     * Handles content type 7: only subtype 1 yields a ChatPositionMsg, with the envelope filled
     * before the M string is parsed; other subtypes return null.
     */
    private ChatMsg parsePositionMessage(final String id, final JSONObject payLoad, final int msgC, final String chatid, final String user, final int contentType, final long date) {
        ChatMsg msg = null;
        int subType = payLoad.optInt("ST");
        final String msgData = payLoad.optString("M");

        switch (subType) {
            case 1:
                msg = new ChatPositionMsg();
                ChatMsgFactory.fillMsgWithType(msg, user, chatid, msgC, contentType, subType, id, date);
                ((ChatPositionMsg) msg).parseJson(msgData);
                break;
            default:
                break;
        }
        return msg;
    }
    
    /**
     * Parses the whole payload into a ChatTextMsg and then applies the envelope, so the given ids,
     * type and date are set after parsing.
     */
    private static ChatMsg buildTextMsg(final String msgPacketId, final JSONObject obj, final int msgType, 
    		final int contentType, final int subType, final String targetChatid,
    		final String userId, final long date) {
        ChatMsg msg = new ChatTextMsg();
        msg.parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
        ChatMsgFactory.fillMsgWithType(msg, userId, targetChatid, msgType, contentType, subType, msgPacketId, date);
        return msg;
    }
    
    /**
     * Records a group invitation. The group is restored first, each invitee is stored with role 0
     * and the inviter with role 5, and existing members are updated rather than added twice.
     * Listeners then get the subtype as a GroupResponse, and a group notice with desc is returned.
     */
    private ChatMsg buildGroupInviteMsg(final String msgPacketId, final JSONObject obj, final String chatid, 
            final String user, final int subType, final long date) {
        String groupid = obj.optString("groupid");
        String userid = obj.optString("userid");
        String info = obj.optString("desc");
        // 被邀请用户id
        JSONArray invitees = obj.optJSONArray("invitees");
        int size = 0;
		// A missing invitees array counts as zero invitees, so only the inviter is written.
		if (!JSONObject.NULL.equals(invitees)) {
			size = invitees.length();
        }
        
        List<Object> uids = new ArrayList<Object>();
        
        GroupMemberInfo uInfo = null;
        
        groupInfoMgr.restoreGroupChat(groupid);
        for (int i = 0; i < size; i++) {
            uInfo = new GroupMemberInfo();
            uInfo.groupId = groupid;
            String userID = invitees.optString(i);
            uids.add(userID);
            uInfo.groupMemberId = userID;
            uInfo.groupMemberRole = "0";
            if (groupMemberMgr.isGroupMember(groupid, userID)) {
                groupMemberMgr.updateGroupMemberRole(uInfo);
            } else {
                groupMemberMgr.addGroupMember(uInfo);
            }
        }

        uInfo = new GroupMemberInfo();
        uInfo.groupId = groupid;
        uInfo.groupMemberId = userid;
        uids.add(userid);
        uInfo.groupMemberRole = "5";
        if (groupMemberMgr.isGroupMember(groupid, userid)) {
            groupMemberMgr.updateGroupMemberRole(uInfo);
        } else {
            groupMemberMgr.addGroupMember(uInfo);
        }
    // dispatch groupResponse
        GroupResponse rsp = new GroupResponse();
        rsp.setRspEvent(subType);
        // A non-numeric groupid throws here, after the member writes above have already run.
        rsp.setGroupid(Long.parseLong(groupid));
        dispatchResponse(rsp, user);

        return ChatMsgFactory.createTextMsgWithSubType(user, chatid, 
                2, msgPacketId, 
                date, subType, info);
    }
    
    /**
     * Used for 304 and 306: restores the group, tells listeners the subtype and returns a group
     * notice with the desc text. Member rows are not touched here, and processPacket requests a
     * group sync afterwards.
     */
    private ChatMsg buildGroupLeaveMsg(final String msgPacketId, final JSONObject obj, final String chatid, 
            final String user, final int subType, final long date) {
        String groupid = obj.optString("groupid");
        String userid = obj.optString("userid");
        String info = obj.optString("desc");
        
        groupInfoMgr.restoreGroupChat(groupid);

        // dispatch groupResponse
        GroupResponse grp = new GroupResponse();
        grp.setRspEvent(subType);
        grp.setGroupid(Long.parseLong(groupid));
        dispatchResponse(grp, user);
        
        return ChatMsgFactory.createTextMsgWithSubType(user, chatid, 
                2, msgPacketId, 
                date, subType, info);
    }
    
	/**
	 * Sends NEW_COMMENT_MSG locally with the comment, its avatar and the current user's unread
	 * comment count, which is read after any insert done by the caller.
	 */
	public final void broadcastNewComment(FriendsCircleComment comment) {
    	String myUserId = HomeUserInfo.getInstance().getUserId();
		// Comment's number.
    	int count = FriendsCircleDao.getInstance().getUnreadCommentCount(myUserId);
		Intent i = new Intent("NEW_COMMENT_MSG");
		// Comment's avatar.
		i.putExtra("new_msg_user_avatar", comment.avatarPic);
		i.putExtra("new_msg_comment", comment);
		i.putExtra("new_msg_count", count);
		LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(i);
    }
    
    /**
     * The thread key is the group's chat key (type 2) joined with the subtype; if building it
     * throws, the packet thread is used. The message type is always 2.
     */
    private static ChatMsg buildShareLinkMsg(final String msgPacketId, final JSONObject obj, final int contentType, 
            final int subType, final String chatid, final String user, final long date) {
        ChatMsg msg = new ChatShareLinkMsg();
        msg.parseJson((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));

        String targetChatid = chatid;
        try {
            JSONObject json = new JSONObject((obj instanceof JSONObject) ? obj.toString() : NBSJSONObjectInstrumentation.toString(obj));
            String groupid = json.optString("groupid");
            targetChatid = ChatUtil.joinWithId(ChatUtil.buildChatKey(groupid, 2, 0), subType);
        } catch (Exception e) {
            e.printStackTrace();
            targetChatid = chatid;
        }

        ChatMsgFactory.fillMsgWithType(msg, user, targetChatid, 2, contentType,
                subType, msgPacketId, date);
        return msg;
    }

	
	
	/**
	 * Save the message and get the unread count.
	 * 
	 * @param msg
	 * @return
	 */
	public final int countUnread(ChatMsg msg) {
		// Stores the message and returns how many unread items it adds, for notification purposes.
		// Special msgTypes go to unreadMgr, which returns the count. Subtype -800201 only updates
		// the chat list, passing 1 when unread and 0 when read, and returns 1. Live and baoyue
		// subtypes are neither saved nor counted and return 1; every other message is saved
		// through the chat list manager, whose result is returned.
		int count = 1;
		if (ChatUtil.isSpecialType(msg.msgType)) {
			count = unreadMgr.saveMsg(msg);
		} else if (msg.subType == -800201) {
			int unreadFlag = msg.receivedMsgStatus == 0 ? 1 : 0;
			chatSessionMgr.updateChatlistEntry(msg, unreadFlag);
		} else if (msg.subType != 1301
				&& msg.subType != 1311
				&& msg.subType != 1303
				&& msg.subType != 1305
				&& msg.subType != 1302
				&& msg.subType != 1306) {
			count = chatSessionMgr.saveMsg(msg);
		}
		return count;
	}
    
    /**
     * Send response to every listener.
     * @param response The specific chatlog response.
     * @param user The UserID:UID or GroupID
     */
    private void dispatchResponse(final Response response, final String user) {
    	// Each listener gets event 0 with the response and user. CopyOnWriteArrayList iterates
    	// over a snapshot, so listeners may add or remove themselves during dispatch.
    	for (MessageListener listener : messageListeners) {
            listener.handleMessage(0, response, user);
        }
    }
    
    /**
     * Friend messages are threaded by the user's chat key with type 4, and event tells
     * createFriendMsg which friend action occurred.
     */
    private static ChatMsg buildFriendMsg(final String msgPacketId, 
    		final String userId, final long date, final int event, final String info) {
        String sname = userId;
        String targetChatid = ChatUtil.buildChatKey(sname, 4, 0);
        ChatMsg fmsg = ChatMsgFactory.createFriendMsg(
                userId, targetChatid, msgPacketId, date, info, event);
        return fmsg;
    }

    /**
     * 对本地的群聊记录进行更新
     * @param groupid GroupID
     */
    public final void refreshGroupInfo(String groupid) {
        // Public entry for a group refresh without dismiss.
        syncGroup(groupid, false);
    }
    
    /**
	 * 同步群信息
	 */
	private void syncGroup(final String groupid, final boolean dismiss) {
		// Every group sync goes through the info requester. dismiss is true only for 705 and for a
		// self-removal in 303 on an unknown group.
		targetInfoRequest.requestGroupDetail(groupid, dismiss);
	}
	
	/**
     * 添加消息监听器
     * @param listener 消息监听器
     * @return 是否添加成功
     */
    public final boolean addMessageListener(final MessageListener listener) {
        // Null is rejected with false. A listener already present is not added twice, yet the call
        // still returns true.
        boolean isAdd = false;
        if (listener == null) {
            isAdd = false;
        } else {
            if (!messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
            isAdd = true;
        }
        return isAdd;
    }
    
    /**
     * 删除消息监听器
     * @param listener 监听器
     * @return 是否删除成功
     */
    public final boolean removeMessageListener(final MessageListener listener) {
        // Returns true for any non-null listener, whether or not it was registered.
        boolean isRemove = false;
        if (listener == null) {
            isRemove = false;
        } else {
            if (messageListeners.contains(listener)) {
                messageListeners.remove(listener);
            }
            isRemove = true;
        }
        return isRemove;
    }
    
    /**
     * 获取监听器列表
     * @return 监听器列表
     */
    public final Collection<MessageListener> getMessageListeners() {
        // Returns the live collection, so changes made through it affect dispatch.
        return messageListeners;
    }
    
    public final com.galrarel.qianbao.im.logic.friend.FriendDao getContactMgr() {
        return contactMgr;
    }
    
    /**
     * Show message notification.
     * @param first Whether this is the newest incoming message
     * @param alwaysontop Whether the thread is currently active
     * @param chatMsg Chat message
     */
	private void showMessageNotification(boolean first, boolean alwaysontop, final ChatMsg chatMsg) {

		// Runs for every counted message. After the dispatch to the open thread, a system
		// notification additionally needs a thread that is not on top, the first flag, the global
		// MSG_NOTIFICATION setting and the thread's own notification setting.
		getContext();
		String thread = chatMsg.thread;
		int msgType = chatMsg.msgType;
		// The message for the thread on screen is dispatched before any notification filter.
		// Listeners get it even when the thread is active or notifications are off.
		if (thread != null && thread.equalsIgnoreCase(com.galrarel.qianbao.im.config.RuntimeSettings.currentChatThread)) {
			ChatMsgResponse response = new ChatMsgResponse();
			response.setRspEvent(2);
			response.setMessage(chatMsg);
			dispatchResponse(response, chatMsg.thread);
		}
		if (!alwaysontop
				&& first
				&& UserShareedpreference.getSettingInfo_Boolean(getContext(),
						UserShareedpreference.MSG_NOTIFICATION)
				&& (com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao.getInstance())
						.isMsgNotificationEnabled(chatMsg.thread)) {
			String groupName = "";
			if (chatMsg.msgType == 2) {
				GroupChatInfo chatSet = this.groupInfoMgr
						.getGroupChatInfo(chatMsg.groupID);
				// A group with a non-zero msgNotify suppresses the notification; a missing group
				// row still notifies, with an empty group name.
				if (chatSet != null && chatSet.msgNotify != 0) {
					return;
				}
				groupName = chatSet == null
						|| TextUtils.isEmpty(chatSet.groupChatName) ? ""
						: chatSet.groupChatName;
			}
			int totalNum = 0;
			int totalUnNum = 0;
			// msgTypes -100002 and -100003 take their totals from unreadMgr. All others add up,
			// element by element, the counts for chat list types 4 and 2 and for subscriptions.
			if ((chatMsg.msgType == -100002)
					|| (chatMsg.msgType == -100003)) {
				int[] count = unreadMgr.getUnreadCounts(chatMsg.msgType);
				totalNum = count[0];
				totalUnNum = count[1];
			} else {
				int[] noti = this.chatSessionMgr
						.getUnreadCounts(4);
                int[] contMsg = this.chatSessionMgr.getUnreadCounts(2);
                int[] groupMsg = this.chatSessionMgr.getUnreadSubscribeCounts();
                totalNum = noti[0] + contMsg[0] + groupMsg[0];
                totalUnNum = noti[1] + contMsg[1] + groupMsg[1];
            }
                // Subtype 1311 never notifies; it only copies level from the message's ext JSON
                // into LiveRoomConfig.userLevel.
                if (chatMsg.subType == 1311) {
					LogX.getInstance().i(
							logTag,
							"un notify msg "
									+ chatMsg.subType);
					HashMap<String, String> map = null;
					String content = ((ChatLiveMsg)chatMsg).getExt();
					try {
						Type type = new TypeToken<HashMap<String, String>>() {
						}.getType();

						Gson gson = new Gson();
						map = gson.fromJson(content, type);
						String levelBG = map.get("level");
						// A missing level becomes the string "null", so parseInt throws and the
						// caught exception leaves userLevel unchanged; empty or invalid ext ends
						// the same way.
						levelBG = "" + levelBG;
						int nLevelBG = Integer.parseInt(levelBG);
						LiveRoomConfig.userLevel = nLevelBG;
					} catch (Exception e) {
						e.printStackTrace();
					}
                } else if (totalNum > 0
                        || chatMsg.subType == 1301
                        || chatMsg.subType == 1302
                        || chatMsg.subType == 1306) {
                    // Notifies with the totals when anything is counted, or for 1301, 1302 and
                    // 1306 whatever the totals are.
                    LogX.getInstance().i(logTag, "unread msg count: " + totalUnNum);
                    notifyHelper.showNotification(chatMsg, groupName, totalNum,
                            totalUnNum);
                } else if (chatMsg.subType == 1301
                        || chatMsg.subType == 1303
                        || chatMsg.subType == 1305) {
                    // 1303 and 1305 with zero totals still notify, passing zero counts.
                    LogX.getInstance().i(logTag, "0 count msg");
                    notifyHelper.showNotification(
                    		chatMsg,
                            groupName, 0, 0);
                }
        }
    }
}
