/*
 * Dispatches taps from the department screen's three lists. A tap on the first list loads cities
 * or second-level departments for the tapped row, depending on which filter toggle is checked. A
 * tap on the second list selects the row, labels the toggle and resets the filters. A tap on the
 * doctor list opens that doctor's info.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;

/**
 * ================
 * '科室'页面
 * 科室列表项被点事件监听器
 */
final class MedicalPatientDepartmentsItemClickListener implements AdapterView.OnItemClickListener {

	final MedicalPatientDepartmentsActivity activity;

	MedicalPatientDepartmentsItemClickListener(MedicalPatientDepartmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		switch (parent.getId()) {
			case R.id.first_select_list:
				if (activity.areaCheck.isChecked()) {
					activity.getProvinceCities(position);
				} else if (activity.departmentsCheck.isChecked()) {
					activity.getSecondDepts(position, false);
				}
				break;

			case R.id.second_select_list:
				String label = "";
				if (activity.areaCheck.isChecked()) {
					activity.cityAdapter.setSelectedPosition(position);
					// Position 0 is the synthetic 'all' city, so the toggle shows the selected
					// province's name instead; picking row 0 under a province names the toggle
					// after that province.
					label = position == 0 ? activity.provinceAdapter.getItemData(activity.provinceAdapter.getSelectedPosition()).getName() 
							            : activity.cityAdapter.getItemData(position).getName();
					activity.areaCheck.setText(label);
				} else if (activity.departmentsCheck.isChecked()) {
					activity.secondDeptAdapter.setSelectedPosition(position);
					label = position == 0 ? activity.firstDeptAdapter.getItemData(activity.firstDeptAdapter.getSelectedPosition()).getName()
							            : activity.secondDeptAdapter.getItemData(position).getName();
					activity.departmentsCheck.setText(label);
					// A department picked replaces the search keyword (a department cell's name or a typed word).
					activity.keyword = "";
				} else {
					// With neither the area nor the department toggle checked, the second list is
					// showing the sort options.
					activity.sortAdapter.setSelectedPosition(position);
					label = activity.sortAdapter.getItemData(position).getName();
					activity.synthesizeCheck.setText(label);
				}

				activity.resetFilters();
				break;

			case R.id.doctor_list:
				DoctorBriefInfoModel.Data model = activity.doctorAdapter.getItemData(position);
				MedicalPatientDoctorInfoActivity.start(activity, model.getDoctorUserId());
				break;
		}

	}

}
