/*
 * Opens the right screen for a tapped inquiry. The record comes from the current or history
 * adapter, whichever one the radio group shows, and the record's status picks repurchase or chat.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

/**
 * ==========
 * 我的问诊
 * 列表项被点事件监听器
 */
final class MedicalPatientServiceItemClickListener implements AdapterView.OnItemClickListener {

	final MedicalPatientServiceActivity activity;

	MedicalPatientServiceItemClickListener(MedicalPatientServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		boolean isCurrentService = activity.serviceTypeGroup.getCheckedRadioButtonId() == R.id.cur_service_radio;
		MedicalPatientServiceModel.Data record = isCurrentService ? activity.currentAdapter.getServiceData(position) : activity.historyAdapter.getServiceData(position);

		String recordStatus = record.getRecordStatus();
		// Status "10" or "12" opens the repurchase screen; any other status, including null, opens
		// the chat for that doctor and problem.
		if ("10".equals(recordStatus) || "12".equals(recordStatus)) {
			MedicalPatientBuyServiceFromServiceListActivity.start(activity, record);
		} else {
			MedicalChatActivity.start(activity, record.getDoctorUserId(), record.getProblemId(), null, 13);
		}
	}

}
