/*
 * Hides SearchFriendActivity's waiting dialog when the loading dialog reports a back key press.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.galrarel.qianbao.im.views.LoadingDialogHelper;

final class SearchFriendKeyBackListener implements LoadingDialogHelper.OnDialogKeyBackListener {
    final SearchFriendActivity activity;
    
	SearchFriendKeyBackListener(SearchFriendActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public void onKeyBackListener() {
		activity.hideWaitingDialog();
	}

}
