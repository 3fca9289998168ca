/*
 * A row tap depends on the adapter's mode: in selection mode it opens the profile in the edit
 * form, otherwise it opens that profile's consultation records and logs a click event.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;

final class ManageItemClickListener implements AdapterView.OnItemClickListener {
    final RecordManageActivity activity;

    ManageItemClickListener(RecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.adapter.isSelectionMode()) {
            // Uses the raw position, unlike DetailItemClickListener, which subtracts header views.
            PerfectRecordActivity.start(this.activity, this.activity.adapter.getProfile(position));
        } else {
            RecordDetailActivity.start(this.activity, this.activity.adapter.getProfile(position));
            CooyaEvents.sendClickEvent("问诊记录", "native");
        }
    }
}
