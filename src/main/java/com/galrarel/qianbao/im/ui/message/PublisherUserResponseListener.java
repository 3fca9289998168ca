package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;

/**
 * Saves the returned publisher locally and updates the title and the menu (the local copy keeps no menu).
 */
final class PublisherUserResponseListener implements com.android.volley.Response.Listener {
	final PublisherChatActivity activity;
	
	PublisherUserResponseListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override public final void onResponse(com.android.volley.Request request, Object response) {
		// The response must be a PublisherDetails with non-null data; only a null user is skipped.
		Publisher publisher = ((PublisherDetails) response).getData().getUser();
		if (publisher != null) {
			PublisherDao.getInstance().savePublisher(publisher);
			activity.changeTitle(publisher);
			PublisherChatActivity.applyMenu(activity, publisher);
		}
	}
}
