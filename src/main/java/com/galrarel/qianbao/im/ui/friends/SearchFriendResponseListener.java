/*
 * Handles a friend search reply: hides the waiting dialog and, when the reply holds a user, passes
 * it to SearchFriendActivity.showSearchResult.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.friends.SearchUserResult;

final class SearchFriendResponseListener implements
		Response.Listener {
	final SearchFriendActivity activity;

	SearchFriendResponseListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Request request, Object data) {
		SearchUserResult response = (SearchUserResult) data;
		activity.hideWaitingDialog();
		SearchUserResult.SearchFriend user = response
				.getData().getUser();
		// With no user found nothing new is shown; only the dialog is closed.
		if (user != null) {
			SearchFriendActivity.showSearchResult(activity, user);
		}
	}
}
