/*
 * Follows the secondary login started by SearchResultLoginListener: a waiting dialog covers the
 * attempt, success reloads the search results by starting a refresh, and failure shows a toast and
 * closes the screen.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SearchResultLoginCallback implements SubProjectLogin.LoginStateListener {

    final SearchResultLoginListener parent;

    SearchResultLoginCallback(SearchResultLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin subProjectLogin) {
        parent.activity.showWaitingDialog();
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean success) {

        parent.activity.hideWaitingDialog();
        // The dialog is hidden first, so it is gone whichever way the attempt ends.
        if (success) {
            parent.activity.pullToRefreshList.setRefreshingOnCreate(null);
        } else {
            ShowUtils.showToast(R.string.small_login_failed);
            parent.activity.finish();
        }
    }
}
