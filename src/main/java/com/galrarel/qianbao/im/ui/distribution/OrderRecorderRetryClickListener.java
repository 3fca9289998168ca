/*
 * Handles a button on the order list's empty layout by calling the activity's openDailyShare,
 * whatever button type was pressed.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class OrderRecorderRetryClickListener implements EmptyLayout.OnButtonClickListener {

	final DistributionRecoderActivity activity;

	OrderRecorderRetryClickListener(DistributionRecoderActivity distributionRecoderActivity) {
		this.activity = distributionRecoderActivity;
	}

    @SuppressWarnings("unused")
    @Override
    public final void onClick(View view, int type) {

        DistributionRecoderActivity.openDailyShare(activity);
    }
}
