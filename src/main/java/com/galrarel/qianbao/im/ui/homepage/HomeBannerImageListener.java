/*
 * Resizes the fragment's hover button to a 65dp square once the drawee has set its final image; if
 * the fragment is no longer attached to an activity, nothing changes.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.galrarel.qianbao.im.utils.Utils;

import javax.annotation.Nullable;

final class HomeBannerImageListener extends BaseControllerListener {
    final HomepageFragment fragment;

    HomeBannerImageListener(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        if (fragment.getActivity() != null) {
            int dp = Utils.dpToPixel(fragment.getActivity(), 65);
            fragment.hoverBtn.getLayoutParams().height = dp;
            fragment.hoverBtn.getLayoutParams().width = dp;
        }
    }
}
