/*
 * Fills one row of the patient-service list for records that can be rated. The base adapter
 * inflates and recycles the row and calls bindItem, which shows the evaluate button only for
 * record status "3". The listener given to setEvaluateListener is attached to that button, and the
 * row's record travels with it as the button's tag.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.graphics.Color;
import android.view.View;

import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;
import com.galrarel.qianbao.im.utils.Utils;

public final class EvaluableServiceAdapter extends PatientServiceAdapter {

	private View.OnClickListener evaluateListener = null;
	
	public EvaluableServiceAdapter() {
		
	}
	
	public void setEvaluateListener(View.OnClickListener listener) {
		evaluateListener = listener;
	}

	@Override
	protected void bindItem(ViewHolder holder, MedicalPatientServiceModel.Data data) {
		holder.symptomText.setText(data.getProblemDesc());
		// 3表示待评价，其他的是不能评价的状态
		if ("3".equals(data.getRecordStatus())) {
			holder.stateText.setVisibility(View.GONE);
			holder.evaluateButton.setVisibility(View.VISIBLE);
			// The listener can read the record from the clicked view's tag. Tag and listener are
			// set again on each bind, because a recycled button may last have served another row.
			holder.evaluateButton.setTag(data);
			holder.evaluateButton.setOnClickListener(evaluateListener);
		} else {
			holder.evaluateButton.setVisibility(View.GONE);
			holder.stateText.setVisibility(View.VISIBLE);
			holder.stateText.setTextColor(Color.parseColor("#666666"));
			if("4".equals(data.getRecordStatus())) {
				holder.stateText.setText("已评价");
			} else {
				holder.stateText.setText("已关闭");
			}
		}
		holder.stateText.setText(data.getPatientStatusTrans());
		holder.dateText.setText(data.getCreateTimeTrans());
		holder.departmentText.setText(data.getDepartmentName());
		holder.doctorNameText.setText(data.getDoctorName());
		if("0".equals(data.getServiceType())) {//免费咨询
			holder.priceText.setText("免费");
		} else {
			holder.priceText.setText(Utils.formatQBB2RMB(data.getServicePrice(), true, true, false));
		}
	}

}
