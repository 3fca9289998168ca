package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.medical.patient.IndexInfoModel;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

/**
 * Opens the departments screen filtered to the tapped department icon.
 */
final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalPatientIndexActivity activity;

    DepartmentItemClickListener(MedicalPatientIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IndexInfoModel.DepartmentModel department = activity.departmentAdapter.getDepartment(position);
        MedicalPatientDepartmentsActivity.start(activity, department);
        EventReporter.reportClick("点击科室8个icon");
    }
}
