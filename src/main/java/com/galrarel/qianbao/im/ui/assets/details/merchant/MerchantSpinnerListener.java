/*
 * Turns spinner selections on the merchant details page into tab switches, skipping the first
 * callback and mapping spinner positions to tab indexes.
 */
package com.galrarel.qianbao.im.ui.assets.details.merchant;

import android.view.View;
import android.widget.AdapterView;

final class MerchantSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MerchantAssetsDetailsActivity activity;

    MerchantSpinnerListener(MerchantAssetsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.ignoreFirstSelect) {
            activity.ignoreFirstSelect = false;
            return;
        }
        // Spinner positions 0 and 1 map to tabs 0 and 1, while 2 maps to tab 3 and 3 maps to tab
        // 4, so tab 2 is never reached from here.
        if (position >= 2) position++;// 下拉位置2及以后对应的页签序号加1
        activity.currentPosition = position;
        activity.showFragment(activity.getFragment(activity.currentPosition));

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //ignore
    }
};
