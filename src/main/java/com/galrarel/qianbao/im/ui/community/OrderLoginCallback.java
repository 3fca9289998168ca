/*
 * Runs after a successful login from the order button and opens the order goods list from the
 * fragment's activity. Cancelling the login does nothing.
 */
package com.galrarel.qianbao.im.ui.community;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.community.order.activity.OrderGoodsListActivity;

final class OrderLoginCallback implements BaseActivity.LoginResultListener {
        final CommunityFragment fragment;

        OrderLoginCallback(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onLoginSucess(boolean autoLogin) {
            OrderGoodsListActivity.start(fragment.getActivity());
        }

        @Override
        public final void onCancelLogin() {
        }
    }
