/*
 * Handles the sub-project login result for SearchFragment. onPrepareLogin shows the waiting dialog
 * and the result hides it. On success the dialog is shown again and page 1 is loaded. On failure
 * an error toast appears and SearchFinishRunnable closes the activity two seconds later.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SearchLoginResultListener implements SubProjectLogin.LoginStateListener {

    final SearchLoginCallback outer;

    SearchLoginResultListener(SearchLoginCallback _outer) {
        this.outer = _outer;
    }

    @Override
    public final void onSubProjectLoginCallback(SubProjectLogin login, boolean succ) {
        this.outer.outer.hideWaitingDialog();
        if (succ) {
            // Shown again so that the dialog covers the search request that follows.
            this.outer.outer.showWaitingDialog();
            SearchFragment.access$3600(this.outer.outer, false);
        } else {
            ShowUtils.showToast("访问异常，未检索到数据，请稍后再试");
            new Handler().postDelayed(new SearchFinishRunnable(this), 2000L);
        }
    }

    @Override
    public final void onPrepareLogin(SubProjectLogin login) {
        this.outer.outer.showWaitingDialog();
    }
}
