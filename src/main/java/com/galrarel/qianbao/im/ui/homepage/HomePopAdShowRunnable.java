/*
 * Shows the pop-up ad dialog from the fragment's handler. It builds the dialog with the ad image
 * and a click listener, and displays it only while MainTabActivity is in the foreground.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.ui.homepage.view.AdDialogFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.PopAdShowSharedPreferences;

final class HomePopAdShowRunnable implements Runnable {
    final HomePagePopAd popAd;
    final String showKey;
    final HomePopAdListener outer;

    HomePopAdShowRunnable(HomePopAdListener outer, HomePagePopAd popAd, String showKey) {
        this.outer = outer;
        this.popAd = popAd;
        this.showKey = showKey;
    }

    @Override
    public final void run() {
        final AdDialogFragment adDialogFragment = new AdDialogFragment();
        adDialogFragment.setAdUrl(popAd.getImgUrl());
        adDialogFragment.setListener(new HomePopAdDialogListener(this, adDialogFragment));
        if (Utils.isForeground(outer.fragment.getActivity(), MainTabActivity.class.getName())) {
            adDialogFragment.show(outer.fragment.getChildFragmentManager().beginTransaction(), HomepageFragment.class.getSimpleName());
            // The flag is saved only after show, so an ad skipped while in the background stays
            // unflagged and can be offered again on the next callback.
            PopAdShowSharedPreferences.savePopAdShowStatusInHome(outer.fragment.getActivity(), showKey, true);
        }
    }
}
