/*
 * Fills one row of the patient-service list for consultation records. The base adapter inflates
 * and recycles the row, calls bindItem here and then sets the source label itself. The evaluate
 * button is always hidden, and the status colour and the price text are chosen from string codes
 * on the record.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.utils.Utils;

public final class ConsultServiceAdapter extends PatientServiceAdapter {

	@Override
	protected void bindItem(ViewHolder holder, MedicalPatientServiceModel.Data data) {
		holder.symptomText.setText(data.getProblemDesc());
		holder.evaluateButton.setVisibility(View.GONE);
		// Record status "1" gets the blue status colour. Every other value, null included, gets
		// red.
		if("1".equals(data.getRecordStatus())) {
			holder.stateText.setTextColor(Color.parseColor("#00afe8"));
		} else {
			holder.stateText.setTextColor(Color.parseColor("#ef453b"));
		}
		holder.stateText.setText(data.getPatientStatusTrans());
		holder.dateText.setText(data.getCreateTimeTrans());
		// An empty or null name writes "" so a recycled row does not keep the previous record's
		// department.
		if(TextUtils.isEmpty(data.getDepartmentName())) {
			holder.departmentText.setText("");
		} else {
			holder.departmentText.setText(data.getDepartmentName());
		}
		if(TextUtils.isEmpty(data.getDoctorName())) {
			holder.doctorNameText.setText("");
		} else {
			holder.doctorNameText.setText(data.getDoctorName());
		}
		if("0".equals(data.getServiceType())) {//免费咨询
			holder.priceText.setText("免费");
		} else {
			holder.priceText.setText(Utils.formatQBB2RMB(data.getServicePrice(), true, true, false));
		}
	}

}
