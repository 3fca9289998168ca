/*
 * Holds the distribution people activity and receives the EmptyViewLayout's no-data and load-fail
 * button callbacks; both handlers have empty bodies, so those taps have no effect.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyButtonListener implements EmptyViewLayout.ButtonClickListener {
    final DistributionPeopleActivity activity;

    EmptyButtonListener(DistributionPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void noDataClickListener(View view) {

    }

    @Override
    public final void loadFailClickListener(View view) {

    }
}
