/*
 * Runs after a successful login from the message icon. It refreshes the unread dot and opens the
 * message page held by the fragment's current notice in CommunityHTMLViewerActivity.
 */
package com.galrarel.qianbao.im.ui.community;

import android.content.Intent;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.BaseActivity;

final class MessageLoginCallback implements BaseActivity.LoginResultListener {
        final CommunityFragment fragment;

        MessageLoginCallback(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onLoginSucess(boolean FromLogin) {
            fragment.updateUnreadDot();
            String value = fragment.notice.getMessageUrl();
            // No page opens until a notice response has supplied a message URL. The empty default
            // notice gives nothing to open.
            if (!TextUtils.isEmpty(value)) {
                Intent intent = new Intent(fragment.getActivity(), CommunityHTMLViewerActivity.class);
                intent.putExtra("url", value);
                intent.putExtra("userAgent", true);
                fragment.startActivity(intent);
            }
        }

        @Override
        public final void onCancelLogin() {
        }
    }
