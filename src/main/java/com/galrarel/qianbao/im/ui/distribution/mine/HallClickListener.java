/*
 * Empty-view button handler that opens the distribution hall from the fragment's activity. The
 * activity is cast to BaseActivity, so the fragment must be attached to one when the button is
 * pressed.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionHallActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;

final class HallClickListener implements EmptyLayout.OnButtonClickListener {

    final BaseDistributionListFragment fragment;

    HallClickListener(BaseDistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v, int state) {
        DistributionHallActivity.start((BaseActivity) fragment.getActivity());
    }

}
