/*
 * An IntentService that turns each incoming action into one or more HTTP requests and hands the
 * parsed results to per-action listeners. IntentService runs intents one at a time on a worker
 * thread, so all handlers share the single BasicNetwork field without overlapping. onHandleIntent
 * picks the handler by action string. Most handlers pair a type token with a listener in a
 * QBaoJsonRequest, and a few use QBJsonObjectRequest. The static helpers save a group detail
 * response into the local DAOs, send update_user_info_action broadcasts, and turn pending friend
 * records into unread friend chat messages.
 */
package com.galrarel.qianbao.im.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.toolbox.BasicNetwork;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.FriendRecordDao;
import com.galrarel.qianbao.im.logic.chat.GroupAvatarManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatFriendMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.community.CommunityItem;
import com.galrarel.qianbao.im.model.community.CommunityNoteItem;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;
import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncService extends IntentService {
	/**
	 * Built once in the constructor and used by every handler. The two observation handlers copy
	 * it into a local variable of the same name.
	 */
	private BasicNetwork requestQueue;
	
	/**
	 * Constructor
	 */
	public SyncService() {
		// IntentService uses this string to name its worker thread.
		super("SyncService");
		// Every request from this service goes through a network built with the user-agent prefix
		// that RuntimeSettings holds when the service is constructed.
		requestQueue = new BasicNetwork(RuntimeSettings.userAgentPrefix);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// The constant is always the receiver of equals, so a null action matches no branch and is
		// ignored, like any unknown action.
		final String action = intent.getAction();
        if ("com.galrarel.qianbao.im.action.SYNC_FRIENDLIST".equals(action)) {
            handleSyncFriendList(intent);
        } else if ("com.galrarel.qianbao.im.action.SYNC_GROUPLIST".equals(action)) {
            handleSyncGroupList(intent);
        } else if ("com.galrarel.qianbao.im.action.SYNC_PUBLICLIST".equals(action)) {
            handleSyncChannelList(intent);
        } else if ("com.galrarel.qianbao.im.action.SYNC_RECOMMEND_PUBLISHER".equals(action)) {
            handleSyncRecommendPublisher(intent);
        } else if ("com.galrarel.qianbao.im.action.SYNC_DISCOVERY_CONFIG".equals(action)) {
            handleSyncDiscoveryConfig(intent);
        } else if ("com.galrarel.qianbao.im.action.SYNC_RECOMMEND_GROUP_DETAIL".equals(action)){
        	handleSyncRecomendGroupDetail(intent);
        } else if ("com.galrarel.qianbao.im.action.SYNC_GROUP_DETAIL".equals(action)){
        	handleGroupDetail(intent);
		} else if ("com.galrarel.qianbao.im.action.SYNC_PUBLISHER_DETAIL".equals(action)){
			handlePublisherDetail(intent);
		} else if("com.galrarel.qianbao.im.action.ACTION_SYNC_LABEL_FOR_SUB".equals(action)) {
			handleLabelSyncForSub(intent);
		} else if("com.galrarel.qianbao.im.action.ACTION_SYNC_LABEL_FOR_HOT".equals(action)) {
			handleLabelSyncForHot(intent);
		} else if("com.galrarel.qianbao.im.action.ACTION_SYNC_LABEL_FOR_SYS_CUSTOM".equals(action)) {
			handleLabelSyncForSysCustom(intent);
		} else if ("com.galrarel.qianbao.im.action.SYNC_USER_INFO".equals(action)) {
			handleSyncUserInfo(intent);
		} else if ("com.galrarel.qianbao.im.action.SEND_EVENT_OBSERVATION".equals(action)) {
			handleSendEventObservation(intent);
		} else if ("com.galrarel.qianbao.im.action.SEND_LBS_OBSERVATION".equals(action)) {
			handleSendLbsObservation(intent);
		} else if ("com.galrarel.qianbao.im.action.SYNC_CONFIG".equals(action)) {
			handleSyncConfig(intent);
		} else if ("com.galrarel.qianbao.im.action.SYNC_GIFT_UNREAD_MSG".equals(action)) {
			handleSyncGiftUnreadMsg(intent);
		} else if ("com.galrarel.qianbao.im.action.ACTION_SYNC_COMMUNITY_CONFIG".equals(action)) {
			handleSyncCommunityConfig(intent);
		}
	}

	private void handleSyncFriendList(Intent intent) {

		String URL = ServerUrl.URL_FRIENDS;
		FriendsListTypeToken typeToken = new FriendsListTypeToken(this);
		FriendsSyncListener listener = new FriendsSyncListener(this);
		// Request method code 0 is used here, as in most handlers. The error listener is null, so
		// failures reach only whatever the request class does by default.
		QBaoJsonRequest request = new QBaoJsonRequest<>(0, URL, typeToken, listener, null);
	    // Turns off the relogin-on-session-timeout flag for this background sync. The friend,
	    // group, channel and recommend-publisher syncs all do the same.
	    request.setReloginwhileSessionTimeout(false);
		requestQueue.performAndDeliver(request);
	}
	
	private void handleSyncGroupList(Intent intent) {

		String URL = ServerUrl.IM_GROUPS;
		GroupsListTypeToken typeToken = new GroupsListTypeToken(this);
		GroupChatSyncListener listener = new GroupChatSyncListener(this);
		QBaoJsonRequest request = new QBaoJsonRequest<>(0, URL, typeToken, listener, null);
	    request.setReloginwhileSessionTimeout(false);
		requestQueue.performAndDeliver(request);
	}
	
	private void handleSyncChannelList(Intent intent) {
		String URL = ServerUrl.IM_PUBLIC;
		ChannelTypeToken typeToken = new ChannelTypeToken(this);
		ChannelPublisherSyncListener listener = new ChannelPublisherSyncListener(this);
		QBaoJsonRequest request = new QBaoJsonRequest<>(0,
				URL, typeToken, listener, null);
	    request.setReloginwhileSessionTimeout(false);
		requestQueue.performAndDeliver(request);
	}
	
	private void handleSyncRecommendPublisher(Intent intent) {
		String URL = ServerUrl.IM_PUBLIC_CHANNEL;
		RecommendPublisherTypeToken typeToken = new RecommendPublisherTypeToken(this);
		RecommendPublisherSyncListener listener = new RecommendPublisherSyncListener(this);
		QBaoJsonRequest request = new QBaoJsonRequest<>(0, URL, typeToken, listener, null);
	    request.setReloginwhileSessionTimeout(false);
		requestQueue.performAndDeliver(request);
	}
	
	private void handleSyncDiscoveryConfig(Intent intent) {
		String URL = ServerUrl.URL_DISCOVER_CONFIG;
		DiscoveryListTypeToken typeToken = new DiscoveryListTypeToken(this);
		DiscoveryListListener listener = new DiscoveryListListener(this);
		QBaoJsonRequest request = new QBaoJsonRequest<>(0, URL, typeToken, listener, null);
		// Unlike the other list syncs, this one leaves the relogin flag at the request's default.
		requestQueue.performAndDeliver(request);
	}
	
	private void handleSyncRecomendGroupDetail(Intent intent){
		String url = ServerUrl.IM_GROUPS_RECOMMEND;
		// The null third argument means no JSON body is sent. Success goes to
		// GroupDetailSyncListener and errors go to ChatSyncErrorListener.
		QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null, 
														new GroupDetailSyncListener(this), new ChatSyncErrorListener(this));
		request.setReloginwhileSessionTimeout(false);
		requestQueue.performAndDeliver(request);
	}
	
	private void handleGroupDetail(Intent intent){
		// The groupId extra is required. String.replace throws NullPointerException when the
		// replacement is null, so a missing extra ends this intent here.
		String groupId = intent.getStringExtra("groupId");
		// Only the GROUP_ID placeholder in the template is replaced. For example, id 42 turns
		// ".../GROUP_ID/..." into ".../42/...".
		String url = ServerUrl.IM_GROUPS_DETAIL.replace("GROUP_ID", groupId);
		QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null, 
				new GroupDetailRefreshListener(this), new FriendSyncErrorListener(this));
		requestQueue.performAndDeliver(request);
	}
	
	/**
	 * Steps run in a fixed order: save the group row, rewrite its members, add unknown persons,
	 * restore the group, broadcast, then refresh the avatar. For 3 members where one user is
	 * already stored, it builds 3 member rows and 2 person rows. The group id is a number turned
	 * into a string with +"" wherever a DAO or intent needs it.
	 */
	public  static void saveGroupDetail(GroupDetailResponse groupDetail){
		GroupChatDao groupChatDao = GroupChatDao.getInstance();
		GroupMemberDao groupMemberDao = GroupMemberDao.getInstance();
		PersonInfoDao personInfoDao = PersonInfoDao.getInstance();
		GroupAvatarManager avatarManager = new GroupAvatarManager(groupMemberDao, groupChatDao);
		
		
		groupChatDao.saveGroupChat(groupDetail.groupChatInfo);
		
		int size = groupDetail.groupMemberInfos.size();
		ContentValues[] memberValues = new ContentValues[size];
		ArrayList<ContentValues> personWithoutAvatars = new ArrayList<ContentValues>();
		
		for (int i= 0; i < size; i++) {
			final GroupMemberInfo groupMemberInfo = groupDetail.groupMemberInfos.get(i);
			// memberValues lines up index for index with groupMemberInfos, so
			// bulkInsertGroupMembers gets exactly one row per member in the response.
			memberValues[i] = GroupMemberDao.toContentValues(groupMemberInfo);
			
			// A person row is queued only when no row exists yet for that userId, so users already
			// stored are never inserted again. Two members with the same new userId in one
			// response would both be queued.
			if(!personInfoDao.existsByUserId(groupMemberInfo.personInfoItem.userId)){
				personWithoutAvatars.add(PersonInfoDao.toContentValues(groupMemberInfo.personInfoItem));
			}
		}
		
		
		// Deleting first and then inserting makes the stored member set equal to the response.
		// Members missing from the response are dropped, and members stored before are not
		// duplicated.
		groupMemberDao.deleteGroup(groupDetail.groupChatInfo.groupChatId+"");
		groupMemberDao.bulkInsertGroupMembers(memberValues);
		// Skips the insert call when every member already has a person row.
		if(personWithoutAvatars.size()>0){
			ContentValues[] values = new ContentValues[personWithoutAvatars.size()];
			personWithoutAvatars.toArray(values);
			personInfoDao.insertPersonInfos(values);
		}
		
		
		groupChatDao.restoreGroupChat(groupDetail.groupChatInfo.groupChatId+"");
		
		// The broadcast carries both the group id and the group name. notifyFriendsSynced sends
		// the same action with no extras.
		Intent intent = new Intent("update_user_info_action");
		intent.putExtra("groupid", groupDetail.groupChatInfo.groupChatId+"");
		intent.putExtra("group_name",groupDetail.groupChatInfo.groupChatName);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(QianbaoApplication.getInstance());
		localBroadcastManager.sendBroadcast(intent);
		// Called last, after the member rows have been rewritten and the broadcast has gone out.
		avatarManager.refreshGroupAvatar(QianbaoApplication.getInstance(), groupDetail.groupChatInfo.groupChatId+"");
	}	
	
	private void handlePublisherDetail(Intent intent){
		String pubId = intent.getStringExtra("pubId");
		// Fetches only when no local publisher has this account id, so a publisher already known
		// is never refreshed here.
		if(PublisherDao.getInstance().getPublisherByAccountId(pubId)==null){
			// The id is appended to the URL and is also sent as the "pubid" parameter. The
			// listener gets the id as well.
			String URL = ServerUrl.URL_GET_IM_IC_INFO + pubId;
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("pubid", pubId);
			PublisherTypeToken typeToken = new PublisherTypeToken(this);
			PublisherUpdateListener listener = new PublisherUpdateListener(this, pubId);
			QBaoJsonRequest request = new QBaoJsonRequest<>(0, URL, typeToken,
					listener, null);
			request.setParams(params);
			requestQueue.performAndDeliver(request);
		}
	}
	
	/**
	 * 同步标签关注列表
	 * 
	 * @param intent
	 */
	private void handleLabelSyncForSub(Intent intent) {
		String URL = ServerUrl.URL_SYNC_LABEL_LIST;
		LabelListTypeToken typeToken = new LabelListTypeToken(this);
		LabelListAddListener listener = new LabelListAddListener(this);
		// All three label syncs use request method code 1, not the 0 used by the list syncs.
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, URL, typeToken, listener, null);
		requestQueue.performAndDeliver(request);
	}
	
	/**
	 * 同步热门标签列表
	 * 
	 * @param intent
	 */
	private void handleLabelSyncForHot(Intent intent) {
		String URL = ServerUrl.URL_LABEL_HOT;
		LabelListUpdateTypeToken typeToken = new LabelListUpdateTypeToken(this);
		LabelListDeleteListener listener = new LabelListDeleteListener(this);
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, URL, typeToken, listener, null);
		// Asks the hot-label endpoint for an amount of 10.
		request.addParams("amount", "10");
		requestQueue.performAndDeliver(request);
	}
	
	/**
	 * 同步推荐标签
	 * @param intent
	 */
	private void handleLabelSyncForSysCustom(Intent intent) {
		String URL = ServerUrl.URL_SYS_CUSTOM_LABEL;
		LabelListRemoveTypeToken typeToken = new LabelListRemoveTypeToken(this);
		LabelListReplaceListener listener = new LabelListReplaceListener(this);
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, URL, typeToken, listener, null);
		requestQueue.performAndDeliver(request);
	}
	
	private void handleSyncUserInfo(Intent intent) {
		String userId = intent.getStringExtra("userId");
		Map<String, ?> userInfo = QianbaoApplication.getInstance().getUserInfoMap();
		// Skips the request when the application's user-info map already has a key for this
		// userId. A missing extra means a null key is looked up.
		if (!userInfo.containsKey(userId)) {
			String URL = ServerUrl.URL_GET_IM_IC_INFO + userId;
			UserInfoUpdateListener listener = new UserInfoUpdateListener(this);
			// Parses into SearchUserResult.class directly instead of using a type-token object.
			QBaoJsonRequest request = new QBaoJsonRequest<SearchUserResult>(0,
					URL, SearchUserResult.class, listener, null);
			requestQueue.performAndDeliver(request);
		}
	}
	
	private void handleSendEventObservation(Intent intent){
		String action = intent.getStringExtra("action");
		String data = intent.getStringExtra("jsonData");
		// Event observations are sent only while RuntimeSettings.enabled is true. Otherwise the
		// intent is dropped.
		if(RuntimeSettings.enabled){
			handleSendEvent(action, data);
		}
	}
	
	private void handleSendEvent(String action, String data){
		BasicNetwork requestQueue = this.requestQueue;
		// Both the action and the JSON string must be non-empty. TextUtils.isEmpty treats null as
		// empty too.
		if(!TextUtils.isEmpty(action) && !TextUtils.isEmpty(data)){
			String url = ServerUrl.URL_DATA_OBSERVATION;
			// The success and error listeners are both null, so nothing reads the server's reply.
			// Only the two form parameters carry data.
			QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null, null, null);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("action", action);
			params.put("data", data);
			request.setParams(params);
			requestQueue.performAndDeliver(request);
		}
	}
	
    private void handleSendLbsObservation(Intent intent){
    	String data = intent.getStringExtra("jsonData");
    	BasicNetwork requestQueue = this.requestQueue;
		if(!TextUtils.isEmpty(data)){
			try {
				// The jsonData extra is parsed and sent as the JSON body with method code 1. If
				// the text is malformed, the stack trace is printed and nothing is sent.
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
				String url = ServerUrl.URL_LBS_OBSERVATION;
				QBJsonObjectRequest request = new QBJsonObjectRequest(1, url, jsonObject, null, null);
				requestQueue.performAndDeliver(request);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    }
    
    private void handleSyncConfig(Intent intent){
    	    String URL = ServerUrl.URL_LBS_CONFIG;
		StringResponseTypeToken typeToken = new StringResponseTypeToken(this);
		LbsIntervalListener listener = new LbsIntervalListener(this);
		// A string-response type token parses the reply, and LbsIntervalListener handles it.
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, URL, typeToken, listener, null);
		requestQueue.performAndDeliver(request);
    }
    
    private void handleSyncCommunityConfig(Intent intent){
    	// The community list URL is formatted with the current HomeUserInfo user id.
    	String url = String.format(ServerUrl.URL_COMMUNITY_LIST, HomeUserInfo.getInstance().getUserId());
		QBaoJsonRequest<CommunityItem> communityRequest = new QBaoJsonRequest<CommunityItem>(0,url,CommunityItem.class, new CommunityItemListener(this),null);
		// The three community requests are issued one after another, and none depends on another's
		// result. Each response goes to its own listener, so one failing does not stop the rest.
		requestQueue.performAndDeliver(communityRequest);
		
		url = ServerUrl.URL_COMMUNITY_BANNER_LIST;
		QBaoJsonRequest<CommunityNoteItem> bannerRequest = new QBaoJsonRequest<CommunityNoteItem>(0, url, CommunityNoteItem.class, new CommunityNoteSaveListener(this), null);
		requestQueue.performAndDeliver(bannerRequest);
		
		// The note list URL template is formatted with the integer 1.
		url = String.format(ServerUrl.URL_COMMUNITY_NOTE_LIST, 1);
		// Same result type as the banner request, but handled by the listener variant that takes a
		// flag.
		QBaoJsonRequest<CommunityNoteItem> noteRequest = new QBaoJsonRequest<CommunityNoteItem>(0, url, CommunityNoteItem.class, new CommunityNoteSaveWithFlagListener(this), null);
		requestQueue.performAndDeliver(noteRequest);
    }

    private void handleSyncGiftUnreadMsg(Intent intent) {
    }

    /**
     * The friend list was rewritten from the server: screens showing user names refresh.
     */
    static void notifyFriendsSynced() {
        Intent intent = new Intent("update_user_info_action");
        LocalBroadcastManager.getInstance(QianbaoApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Creates a friend chat message for every pending friend change, then clears the pending changes.
     */
    static void addFriendNotificationMessages() {
        // Friends are loaded from every pending friend record. Records that yield no Friend are
        // not turned into messages here.
        ArrayList<Friend> friends = FriendDao.getInstance().loadFriendsFromRecommend(FriendRecordDao.getInstance().getAllRecords());
        // When the loaded list is empty, the records are left in place because clearAll is
        // skipped.
        if (friends.size() != 0) {
            // Walks the list from last to first, so countUnread receives messages in reverse list
            // order.
            for (int i = friends.size() - 1; i >= 0; i--) {
                Friend friend = friends.get(i);
                int msgType;
                // friendType maps to a message type as follows: 2→11, 0→2, 4→10, 3→0, 5→3. Any
                // other type is skipped with no message, but its record is still cleared below.
                if (friend.friendType == 2) {
                    msgType = 11;
                } else if (friend.friendType == 0) {
                    msgType = 2;
                } else if (friend.friendType == 4) {
                    msgType = 10;
                } else if (friend.friendType == 3) {
                    msgType = 0;
                } else {
                    if (friend.friendType != 5) {
                        continue;
                    }
                    msgType = 3;
                }
                String friendId = friend.recoder.getFriendId();
                // The chat key is built from the friend id with the arguments 4 and 0. The message
                // id is a random UUID with its dashes removed, which gives 32 hex characters. The
                // timestamp comes from the record's createTime.
                ChatFriendMsg msg = ChatMsgFactory.createFriendMsg(friendId,
                        ChatUtil.buildChatKey(friendId, 4, 0),
                        UUID.randomUUID().toString().replaceAll("-", ""), friend.recoder.createTime, null, msgType);
                // Every message except types 3 and 10 (friendType 5 and 4) gets receivedMsgStatus
                // 1 before it is counted.
                if (msgType != 3 && msgType != 10) {
                    msg.receivedMsgStatus = 1;
                }
                IMPacketDispatcher.getInstance().countUnread(msg);
            }
            // Clears every record once the loop ends, including records whose friendType was
            // skipped.
            FriendRecordDao.getInstance().clearAll();
        }
    }
}
