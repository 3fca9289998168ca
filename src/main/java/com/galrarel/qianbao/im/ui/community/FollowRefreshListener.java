/*
 * Pull-to-refresh on the follow page: refetches the follow list past its cache, then reloads the
 * notice from the server.
 */
package com.galrarel.qianbao.im.ui.community;

final class FollowRefreshListener implements CommunityFollowListView.RefreshCallback {
        final CommunityFragment fragment;

        FollowRefreshListener(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void requestRefresh() {
            fragment.loadCommunityList(true, false);
            fragment.loadNotice();
        }

    }
