/*
 * Backs a list of departments with one selected row: setDepartments replaces the rows, and
 * setSelectedPosition moves the highlight and redraws. getView colours the selected row's name and
 * shows its check image when showCheck is on. The selection is only an index, so replacing the
 * list neither moves nor resets it. The grouping map is created only when the constructor asks for
 * it, and this class never adds to it; it is handed out through getGroupedDepartments.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DepartmentsParamModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DepartmentListAdapter extends BaseAdapter {

	private List<DepartmentsParamModel.Data> departments = new ArrayList<DepartmentsParamModel.Data>();
	/**
	 * Stays null unless groupByMainDeptName was true, so callers of getGroupedDepartments must
	 * handle null.
	 */
	private Map<String, List<DepartmentsParamModel.Data>> groupedDepartments = null;
	/**
	 * Index into departments, starting at the first row. It is not range-checked, so a value past
	 * the end highlights no row.
	 */
	private int selectedPosition = 0;
	private boolean showCheck = false;

	public DepartmentListAdapter(boolean showCheck, boolean groupByMainDeptName) {
		this.showCheck = showCheck;
		if(groupByMainDeptName) {
			groupedDepartments = new HashMap<String, List<DepartmentsParamModel.Data>>();
		}
	}
	
	public Map<String, List<DepartmentsParamModel.Data>> getGroupedDepartments() {
		return groupedDepartments;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	public void setDepartments(List<DepartmentsParamModel.Data> modelList) {
		departments.clear();
		if (modelList != null && modelList.size() > 0) {
			departments.addAll(modelList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return departments.size();
	}

	@Override
	public Object getItem(int position) {
		return getDepartment(position);
	}

	public DepartmentsParamModel.Data getDepartment(int position) {
		return departments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medical_patient_departments_list_item, parent, false);
			holder = new ViewHolder();
			// Set once at inflation, because every row uses the same white background.
			convertView.setBackgroundColor(Color.WHITE);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.value_text);
			holder.checkImage = (ImageView) convertView
					.findViewById(R.id.select_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DepartmentsParamModel.Data data = departments.get(position);
		holder.nameText.setText(data.getName());
		// Each branch sets both the text colour and the check visibility, so a recycled row never
		// keeps the selected look of its previous position.
		if(selectedPosition == position) {
			holder.nameText.setTextColor(Color.parseColor("#00afeb"));
			if(showCheck) {
				holder.checkImage.setVisibility(View.VISIBLE);
			} else {
				holder.checkImage.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.nameText.setTextColor(Color.parseColor("#666666"));
			holder.checkImage.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView nameText;
		ImageView checkImage;
	}

}
