/*
 * Turns keyword results into top-bar search text. Keywords are used only when onShopping is true
 * and they are non-null, and are empty otherwise; for example, (false, "shoes") gives "". The
 * update is posted to the fragment's handler.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.logic.homepage2.ResultCallback;

final class LoginStatusListener implements ResultCallback {

    final HomepageFragment fragment;

    LoginStatusListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onResult(final boolean onShopping, final String keywords) {
        String newKeywords = !onShopping || keywords == null ? "" : keywords;
        fragment.handler.post(new SetHeaderTextRunnable(this, newKeywords));
    }

}
