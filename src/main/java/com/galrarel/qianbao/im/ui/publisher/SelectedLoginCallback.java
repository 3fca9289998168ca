/*
 * Continues a subscribe after the login prompt on the publisher search screen. A true result
 * subscribes the publisher captured when the prompt opened, a false result restarts the list
 * refresh instead, and cancelling login does nothing.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class SelectedLoginCallback implements BaseActivity.LoginResultListener {

    final SelectedPublisherActivity activity;
    final SearchPublihser publisher;

    SelectedLoginCallback(SelectedPublisherActivity selectedPublisherActivity, SearchPublihser searchPublihser) {

        this.activity = selectedPublisherActivity;
        this.publisher = searchPublihser;
    }

    public final void onLoginSucess(boolean result) {
        if (result) {
            activity.subscribePublisher(publisher);
        } else {
            activity.pullToRefreshList.setRefreshingOnCreate(null);
        }
    }

    public final void onCancelLogin() {
    }
}
