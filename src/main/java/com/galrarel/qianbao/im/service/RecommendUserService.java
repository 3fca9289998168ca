/*
 * Handles two intent actions on the IntentService worker thread. One fetches recommended users,
 * but only if they have not been shown before; the other adds a list of recommended users as
 * friends in one request. Each request is built with its response listener and handed to
 * performAndDeliver on a BasicNetwork made with the user-agent prefix. postMessage shows text on
 * the main thread.
 */
package com.galrarel.qianbao.im.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.friends.RecommendFriendList;
import com.galrarel.qianbao.im.model.friends.RecommendUser;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.sharedpreference.RecommendUserShowSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通过Volley网络框架 Service
 */
public class RecommendUserService extends IntentService {

	/**
	 * Made once per service instance in the constructor and reused for each intent.
	 */
	private com.android.volley.toolbox.BasicNetwork requestQueue;

	/** 在主线程执行带消息的任务 */
	void postMessage(String message) {
		// onHandleIntent runs on a worker thread, so the runnable is posted to the main looper.
		new Handler(getMainLooper()).post(new ShowToastRunnable(this, message));
	}

	public RecommendUserService() {
		super("RecommendUserService");
		String agent = RuntimeSettings.userAgentPrefix;
		requestQueue = new com.android.volley.toolbox.BasicNetwork(agent);
	}

	/**
	 * 处理服务请求
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		final String ACTION_REQUST_RECOMMENDUSER = "com.galrarel.qianbao.im.action.REQUEST_RECOMMENDUSER_USER";
		final String ACTION_ADD_RECOMMENDUSER = "com.galrarel.qianbao.im.action.ADD_RECOMMENDUSER_USER";

		final String action = intent.getAction();
		if (ACTION_REQUST_RECOMMENDUSER.equals(action)) {
			// While the preference marks the list as shown, no recommend request is sent.
			boolean hasShown = RecommendUserShowSharedPreferences.isRecommendUserShown(this);
			if (!hasShown) {// 是否显示过
				// Method 1 is a POST, and no error listener is given.
				QBaoJsonRequest<RecommendFriendList> request = new QBaoJsonRequest<RecommendFriendList>(
						1, ServerUrl.URL_FRIEND_RECOMMEND,
						RecommendFriendList.class,
						new RecommendUserResponseListener(this), null);

				requestQueue.performAndDeliver(request);
			}

		} else if (ACTION_ADD_RECOMMENDUSER.equals(action)) {
			ArrayList<RecommendUser> recommendUserList = (ArrayList<RecommendUser>) intent
					.getSerializableExtra("recommendList");
			if (!recommendUserList.isEmpty()) {
				// Ids are joined with a trailing comma that is then stripped, so ids 7 and 9 give
				// "7,9," and then "7,9".
				StringBuilder usersIds = new StringBuilder();
				for (RecommendUser recommendUser : recommendUserList) {
					usersIds.append(recommendUser.getUserId());
					usersIds.append(",");
				}
				String users = usersIds.toString();
				if (!TextUtils.isEmpty(users)) {
					users = users.replaceAll(",$", "");
				}
				String urlAdd = ServerUrl.IM_ADD_FRIENDS;

				HashMap<String, String> map = new HashMap<String, String>();
				// 请求参数
				map.put("friend_ids", users);
				// The request is tagged with the random-recommend source code.
				map.put("source", FriendAddSource.RECOMMEND_RANDOM.getCodeString());
				QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(
						1, urlAdd, QBDataModel.class,
						new RecommendUserAddListener(this, recommendUserList),
						null);
				// The map is attached as the request's parameters.
				request.addParams(map);
				requestQueue.performAndDeliver(request);

			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
