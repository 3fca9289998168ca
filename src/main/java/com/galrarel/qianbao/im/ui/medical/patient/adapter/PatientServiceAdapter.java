/*
 * Holds the service records for the consult and evaluable lists and builds their rows. getView
 * inflates or reuses a row and its ViewHolder, hands the holder and record to the subclass's
 * bindItem, then sets the source label itself. The list-changing methods and getServiceData are
 * final, so subclasses vary only in how a record is bound.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel;

import java.util.ArrayList;
import java.util.List;

public abstract class PatientServiceAdapter extends BaseAdapter {
	
	private List<MedicalPatientServiceModel.Data> items = new ArrayList<MedicalPatientServiceModel.Data>();
	
	public PatientServiceAdapter() {
		
	}
	
	/**
	 * A null list empties the rows; any other list replaces them in order.
	 */
	public final void setItems(List<MedicalPatientServiceModel.Data> modelList) {
		items.clear();
		if(modelList != null) {
			items.addAll(modelList);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Appends after the current rows, as when a further page arrives. A null list adds nothing but
	 * still refreshes.
	 */
	public final void addItems(List<MedicalPatientServiceModel.Data> modelList) {
		if(modelList != null) {
			items.addAll(modelList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getServiceData(position);
	}

	public final MedicalPatientServiceModel.Data getServiceData(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medical_patient_service_list_item, parent, false);
			holder = new ViewHolder();
			holder.fromText = (TextView) convertView.findViewById(R.id.from_text);
			holder.symptomText = (TextView) convertView.findViewById(R.id.symptom_text);
			holder.stateText = (TextView) convertView.findViewById(R.id.state_text);
			holder.evaluateButton = (Button) convertView.findViewById(R.id.evaluate_button);
			holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
			holder.departmentText = (TextView) convertView.findViewById(R.id.departments_text);
			holder.doctorNameText = (TextView) convertView.findViewById(R.id.doctor_name_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MedicalPatientServiceModel.Data data = items.get(position);
		// bindItem runs first and the source label is set after it, so this class decides the
		// label whatever the subclass does with fromText.
		bindItem(holder, data);
		// Flag 1000 gives a blue 健康咨询 label and 1001 gives 美容咨询 in its own colour. Any other flag
		// empties the text but keeps the colour the recycled view last had.
		switch(data.getFlag()) {
		case 1000:
			holder.fromText.setTextColor(Color.parseColor("#60aff1"));
			holder.fromText.setText("健康咨询");
			break;
		case 1001:
			holder.fromText.setTextColor(Color.parseColor("#ff77a1"));
			holder.fromText.setText("美容咨询");
			break;
		default:
			holder.fromText.setText("");
			break;
		}
		return convertView;
	}
	
	/**
	 * Must set every field it uses on each call, because holders are reused across positions.
	 */
	protected abstract void bindItem(ViewHolder holder, MedicalPatientServiceModel.Data data);

	static final class ViewHolder {
		TextView fromText;
		TextView symptomText;
		TextView stateText;
		Button evaluateButton;
		TextView dateText;
		TextView departmentText;
		TextView doctorNameText;
		TextView priceText;
	}
	
}
