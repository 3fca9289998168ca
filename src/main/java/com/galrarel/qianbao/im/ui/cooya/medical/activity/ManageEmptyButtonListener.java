/*
 * The management list's empty view retries through loadRecords from either button, load failure or
 * no data, so each retry shows the waiting dialog and requests the profile list again.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class ManageEmptyButtonListener implements EmptyViewLayout.ButtonClickListener {
    final RecordManageActivity activity;

    ManageEmptyButtonListener(RecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.activity.loadRecords();
    }

    @Override
    public final void noDataClickListener(View view) {
        this.activity.loadRecords();
    }
}
