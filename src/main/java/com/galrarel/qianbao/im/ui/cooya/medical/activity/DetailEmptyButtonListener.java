/*
 * Both buttons of the detail screen's empty view, for load failure and for no data, retry by
 * calling loadDetail again, so a retry takes the same path as the first load.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class DetailEmptyButtonListener implements EmptyViewLayout.ButtonClickListener {
    final RecordDetailActivity activity;

    DetailEmptyButtonListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.activity.loadDetail();
    }

    @Override
    public final void noDataClickListener(View view) {
        this.activity.loadDetail();
    }
}
