/*
 * Receives the pop-up ad from the homepage loader. For a non-null, active ad whose version is not
 * yet marked shown, it posts a runnable to the fragment's handler that shows the ad.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.utils.sharedpreference.PopAdShowSharedPreferences;

final class HomePopAdListener implements PopAdCallback {
    final HomepageFragment fragment;

    HomePopAdListener(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPopAdReady(HomePagePopAd homePagePopAd) {
        if (homePagePopAd != null && homePagePopAd.isActive()) {
            // one "shown" flag per ad version
            String showKey = "J" + homePagePopAd.getVersion();
            if (!PopAdShowSharedPreferences.isPopAdShowedInHome(fragment.getActivity(), showKey)) {
                // Showing is deferred to the handler, and the shown flag is written there rather
                // than here.
                fragment.handler.post(new HomePopAdShowRunnable(this, homePagePopAd, showKey));
            }
        }
    }
}
