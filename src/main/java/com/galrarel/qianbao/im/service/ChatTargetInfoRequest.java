/*
 * Builds and queues Volley requests for group details, user profiles, publisher details and feed
 * comments, and resends held requests after a fresh login. Each lookup first claims a key in
 * pendingKeys, so a later call with the same key is dropped until removePendingKey frees it.
 * relogin logs in again with the saved user and this object as listener. onLoginSuccess then sends
 * a local relogin broadcast, and ReloginReceiver moves the requests in failedRequests back onto
 * the queue. The constructor registers that receiver and release unregisters it.
 */
package com.galrarel.qianbao.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.galrarel.qianbao.im.logic.chat.GroupAvatarManager;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.group.GroupChatDao;
import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;
import com.galrarel.qianbao.im.net.HttpClientFactory;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.login.LoginListener;
import com.galrarel.qianbao.im.ui.login.LoginManager;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理单聊和群聊目标对象的请求(群信息、好友信息、公众账号信息等)
 */
public final class ChatTargetInfoRequest implements LoginListener{
	/** 重新登录时使用的用户 */
	UserItem currentUser;
	/** context */
	Context context = null;
	/** 发送请求的队列 */
	private com.android.volley.RequestQueue requestQueue = null;
	/**
	 * DAO instances looked up in the constructor; chatSender is built from the member and group
	 * DAOs.
	 */
	GroupMemberDao contactManager = null;
	GroupChatDao groupManager = null;
	PersonInfoDao userManager = null;
	GroupAvatarManager chatSender = null;
	/**接收器*/
	IMPacketDispatcher callback = null;
	/**登录失败过的请求*/
	List<com.android.volley.Request<?>> failedRequests = new CopyOnWriteArrayList<com.android.volley.Request<?>>();
	LoginManager loginManager = LoginManager.getInstance();
	/** 正在进行中的请求,用于过滤重复请求 */
	Vector<String> pendingKeys = new Vector<String>();
	private ReloginReceiver reloginReceiver = new ReloginReceiver();

	/** 从进行中的请求里移除 */
	void removePendingKey(String key) {
		// The key must match the string built by the request method exactly, for example "123true"
		// for group 123 with progress, or later calls for it keep being dropped.
		pendingKeys.remove(key);
	}

	/** 重新登录,成功后重发失败的请求 */
	void relogin() {
		// With no saved user nothing happens, and held requests stay in failedRequests.
		currentUser = UserShareedpreference.getUser(context);
		if (currentUser != null) {
			HttpClientFactory.init();
			// Passing this object makes onLoginSuccess fire the relogin broadcast that resends
			// held requests.
			loginManager.login(currentUser, this);
		}
	}

	  public class ReloginReceiver  extends BroadcastReceiver {
	    private IntentFilter intentFilter;
		  @Override
	    public void onReceive(Context context, Intent intent) {
		  String action = intent.getAction();
		  LogX.getInstance().i("ReloginReceiver", "failed request count: " + failedRequests.size());
		  if("com.galrarel.qianbao.im.action.relogin".equals(action)){
			  // Iterating a CopyOnWriteArrayList walks a snapshot, so removing each request inside
			  // the loop does not throw ConcurrentModificationException.
			  for (com.android.volley.Request<?> req : failedRequests) {
				  requestQueue.add(req);
				  failedRequests.remove(req);
			  }
			  // Only the resubmitted requests are removed, so requests added mid-iteration stay for
			  // the next broadcast; each resubmitted request is sent once per broadcast.
		  }
	    }
		  /**
		   * Registers through LocalBroadcastManager, so only in-process broadcasts, such as the
		   * one from onLoginSuccess, reach this receiver.
		   */
		  public final void register(Context context) {
			    this.intentFilter = new IntentFilter();    
				this.intentFilter.addAction("com.galrarel.qianbao.im.action.relogin");
			    LocalBroadcastManager.getInstance(context).registerReceiver(this, this.intentFilter);
			  }
	  }
	public ChatTargetInfoRequest(Context context, IMPacketDispatcher callback){
		this.context = context;
		this.callback = callback;
		DirectExecutor executor = new DirectExecutor(this);
		// Responses are delivered through an ExecutorDelivery running on a DirectExecutor built
		// with this object.
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context, null, 1,new com.android.volley.ExecutorDelivery(executor));
		userManager = PersonInfoDao.getInstance();
		contactManager = GroupMemberDao.getInstance();
		groupManager = GroupChatDao.getInstance();
		chatSender = new GroupAvatarManager(contactManager, groupManager);
		reloginReceiver.register(context);
		
	}

	/**
	 * Returns false when the key is already pending; otherwise it adds the key and returns the
	 * result of Vector.add, which is true.
	 */
	private boolean markRequestPending(String key){
		if(pendingKeys.contains(key)){
			LogX.getInstance().d("ChatTargetInfoRequest", "\u91cd\u590d\u8bf7\u6c42" + key);
			return false;
		}else{
			return pendingKeys.add(key);
		}
	}
	/**
	 * 根据群的id查询群信息
	 * @param groupId 群id
	 */
	public final void requestGroupDetail(String groupId,boolean bIsNeedProgress){
		// The progress flag is part of the key, so for group "123" the keys "123true" and
		// "123false" are separate and both can be pending at once.
		final String key = groupId + bIsNeedProgress;
		if(markRequestPending(key) == false){
			return;
		}
		String urlString = ServerUrl.IM_GROUPS_DETAIL.replace("GROUP_ID", groupId);
		// Method 0 is a Volley GET, sent with no body.
		final QBJsonObjectRequest req = new QBJsonObjectRequest(0, urlString , 
				null, 
				new GroupDetailListener(this,key,bIsNeedProgress),
				new RequestErrorListener(this,key));
		requestQueue.add(req);
	}
	
	/**
	 * 根据用户Id查询用户信息,用于添加好友
	 * @param userId
	 */
	public final void requestUserInfoAt(final String userId,long addtime){
		// The key joins the id, a literal "1" and the add time. For example, user "42" at time
		// 1000 gives "4211000", which keeps it apart from the bare-id key of requestUserInfo.
		final String key = userId + "1" + addtime;
		if(markRequestPending(key) == false){
			return;
		}
		// Same URL as requestUserInfo and requestPublisherDetails; only the parsed class and the
		// listeners differ.
		String urlString = ServerUrl.URL_GET_IM_IC_INFO + userId;
		QBaoJsonRequest<SearchUserResult> req = new QBaoJsonRequest<SearchUserResult>(0, urlString,
                SearchUserResult.class,
                new FriendAddResponseListener(this,key,addtime,userId),
                new ProfileErrorListener(this,key));
		requestQueue.add(req);
	}
	
	/**
	 * 根据用户的id查询用户详情
	 * @param userId 用户id
	 */
	public final void requestUserInfo(final String userId){
		// The key is the bare user id, which requestPublisherDetails also uses. A pending
		// user-info call for an id therefore blocks a publisher-details call for that id, and the
		// other way round.
		if(markRequestPending(userId) == false){
			return;
		}
		String urlString = ServerUrl.URL_GET_IM_IC_INFO + userId;
		QBaoJsonRequest<SearchUserResult> req = new QBaoJsonRequest<SearchUserResult>(0, urlString,
                SearchUserResult.class,
                new UserInfoResponseListener(this,userId),
                new SearchErrorListener(this,userId));
		requestQueue.add(req);
	}
	public final void requestPublisherDetails(String userId) {
		if(markRequestPending(userId) == false){
			return;
		}
		String urlString = ServerUrl.URL_GET_IM_IC_INFO + userId;
		final QBaoJsonRequest<PublisherDetails> req = new QBaoJsonRequest<PublisherDetails>(0, urlString, 
				PublisherDetails.class, 
				new PublisherInfoListener(this,userId),
				new PublisherErrorListener(this,userId));
		requestQueue.add(req);
		
	}
	
	/**
	 * There is no pending-key check here, so each call queues a new request.
	 */
	public final void sendFeedComment(String feedId,FriendsCircleComment comment){
		String urlString = String.format(ServerUrl.URL_FEED_ITEM,feedId);
		QBJsonObjectRequest jr = new QBJsonObjectRequest(0, urlString, null, new FriendsCircleCommentListener(this,comment),new SessionErrorListener(this));
		requestQueue.add(jr);
		
	}
	
	/**
	 * The receiver is unregistered and held requests are dropped, so nothing is resubmitted after
	 * this.
	 */
	public final void release(){
	    LocalBroadcastManager.getInstance(context).unregisterReceiver(
	    		reloginReceiver);
	    if(failedRequests != null)
	    	failedRequests.clear();
	}
	@Override
	public final void onLoginSuccess(UserInfoAfterLogin userInfoAfterLogin) {
		Intent reloginIntent =new Intent("com.galrarel.qianbao.im.action.relogin");
	    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
	    broadcastManager.sendBroadcast(reloginIntent);
	}
	/**
	 * Nothing is done on failure, so held requests wait for a later successful login or for
	 * release.
	 */
	@Override
	public final void onLoginFailed(String errorMsg, int errorCode, String verifyCodeUrl) {
		
	}
}
