/*
 * Opens the chat for a tapped consultation record on the detail screen, passing the record's
 * doctor user id, problem id and the record itself.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final RecordDetailActivity activity;

    DetailItemClickListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted to get the adapter index;
        // with one header, position 1 is record 0.
        MedicalItemModel medicalItemModel = activity.recordAdapter.getRecord(position - this.activity.listView.getHeaderViewsCount());
        MedicalChatActivity.start(this.activity, medicalItemModel.getDoctorUserId(), medicalItemModel.getProblemId(), medicalItemModel, false);
    }
}
