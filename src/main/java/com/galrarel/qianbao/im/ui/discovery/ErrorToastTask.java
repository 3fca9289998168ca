/*
 * Shows a Volley error through Utils.showError with the fragment's context;
 * DiscoveryFragment.onError posts it to its handler so it runs on the main thread.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorToastTask implements Runnable {
    final DiscoveryFragment fragment;
    final VolleyError error;

    ErrorToastTask(DiscoveryFragment fragment, VolleyError error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void run() {
        Utils.showError(fragment.mContext, error);
    }
}
