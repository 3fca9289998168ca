/*
 * Shows a request error to the user on the main thread, posted by HomepageFragment.onError, using
 * the fragment's mContext for the display.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class RequestErrorRunnable implements Runnable {

    final HomepageFragment fragment;

    final VolleyError error;

    RequestErrorRunnable(final HomepageFragment fragment, final VolleyError error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        Utils.showError(fragment.mContext, error);
    }

}
