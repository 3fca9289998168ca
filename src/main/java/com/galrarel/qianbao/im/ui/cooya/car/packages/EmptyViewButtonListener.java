/*
 * Lets the empty-state buttons of the package list reload it. Both the load-failed and the no-data
 * buttons call loadData(true), which replaces the list instead of appending to it.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyViewButtonListener implements EmptyViewLayout.ButtonClickListener {
    final MyCarPackageActivity activity;

    EmptyViewButtonListener(MyCarPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.activity.loadData(true);
    }

    @Override
    public final void noDataClickListener(View view) {
        this.activity.loadData(true);
    }
}
