/*
 * Opens a subscriber's user page once the login check reports back.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.model.publisher.SubscriberItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;

final class SubscriberLoginCallback implements BaseActivity.LoginResultListener {

	final SubscriberItemClickListener owner;
	final SubscriberItem item;

	SubscriberLoginCallback(SubscriberItemClickListener subscriberItemClickListener,
			SubscriberItem item) {
		this.owner = subscriberItemClickListener;
		this.item = item;
	}

	@Override
	public void onLoginSucess(boolean sucess) {
		SnsUserActivity.launchWithSource(owner.activity.mContext, item.getUserId(),
				FriendAddSource.PUBLISHER_SUBSCRIBER);
	}

	@Override
	public void onCancelLogin() {

	}

}
