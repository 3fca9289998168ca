/*
 * Hands the consultation records loaded for the detail screen to its adapter, which
 * DetailItemClickListener later reads by position.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;

import java.util.List;

final class RecordDetailListCallback implements HomeApi.MedicalItemsCallback {
    final RecordDetailActivity activity;

    RecordDetailListCallback(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemsLoaded(List<MedicalItemModel> list) {
        this.activity.recordAdapter.setRecords(list);
    }
}
