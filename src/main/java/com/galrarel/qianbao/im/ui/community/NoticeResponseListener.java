/*
 * Handles notice responses from loadNotice.
 */
package com.galrarel.qianbao.im.ui.community;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.community.CommunityNotice;

final class NoticeResponseListener implements Response.Listener {
        final CommunityFragment fragment;
        NoticeResponseListener(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onResponse(Request request, Object response) {
            CommunityNotice noteItem = (CommunityNotice) response;
            // Gated on the follow view, so nothing here, including the activity call, runs after
            // onDestroy nulls it.
            if (fragment.followView != null) {
                // A response without data keeps the previous notice, while the menu, dot and tab
                // indicator are still refreshed from it.
                if (noteItem.getData() != null) {
                    fragment.notice = noteItem.getData();
                }
                fragment.getActivity().supportInvalidateOptionsMenu();
                fragment.updateUnreadDot();
                fragment.sendTabIndicatorVisibility();
            }
        }
    }
