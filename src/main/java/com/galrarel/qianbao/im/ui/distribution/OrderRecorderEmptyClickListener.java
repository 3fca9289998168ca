/*
 * Restarts the pull-to-refresh load of the distribution order list when the empty layout's button
 * is pressed, whatever button type is passed in.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

/**分销列表页面空布局监听*/
final class OrderRecorderEmptyClickListener implements EmptyLayout.OnButtonClickListener {

    final DistributionRecoderActivity activity;

    OrderRecorderEmptyClickListener(DistributionRecoderActivity recoderActivity) {
        activity = recoderActivity;
    }

	@Override
	public final void onClick(View view, int type) {

        activity.refreshListView.setRefreshingOnCreate(null);
	}
}
