/*
 * Backs a list of patient evaluations: setEvaluates replaces the rows, addEvaluates appends
 * another batch, and getView shows each entry's avatar, user name, satisfaction label, content and
 * time. Avatars load through the shared ImageFetcher with a login-head placeholder and no
 * callback. The satisfaction label comes from the static satisfaction mapping.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalEvaluateModel;

import java.util.ArrayList;
import java.util.List;

public final class EvaluateListAdapter extends BaseAdapter {

	private List<MedicalEvaluateModel> evaluates = new ArrayList<MedicalEvaluateModel>();
	private com.android.bitmapfun.ImageFetcher imageLoader = null;

	public EvaluateListAdapter(com.android.bitmapfun.ImageFetcher imageLoader) {
		this.imageLoader = imageLoader;
	}

	/**
	 * A null list is ignored entirely, so the old rows stay and no refresh happens. A non-null
	 * list, even an empty one, clears the rows and then refreshes through addEvaluates.
	 */
	public void setEvaluates(List<MedicalEvaluateModel> modelList) {
		if (modelList != null) {
			evaluates.clear();
			addEvaluates(modelList);
		}
	}

	public void addEvaluates(List<MedicalEvaluateModel> modelList) {
		// Only a non-null list triggers notifyDataSetChanged, though an empty one still does.
		if (modelList != null) {
			evaluates.addAll(modelList);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return evaluates.size();
	}

	@Override
	public Object getItem(int position) {
		return getEvaluate(position);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
	 */
	public MedicalEvaluateModel getEvaluate(int position) {
		return evaluates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medical_patient_doctor_info_list_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.userName = (TextView) convertView.findViewById(R.id.id_text);
			holder.satisfactionText = (TextView) convertView
					.findViewById(R.id.satisfaction_text);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.evaluate_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MedicalEvaluateModel model = evaluates.get(position);
		// Runs on every bind, so a recycled row's icon view is pointed at the current URL, with
		// login_head_def as the placeholder.
		imageLoader.loadImage(model.getIconUrl(), holder.icon,
				R.drawable.login_head_def);
		holder.userName.setText(model.getUserName());
		holder.satisfactionText.setText(satisfaction(model.getEvaluateLevel()));
		holder.contentText.setText(model.getEvaluateContent());
		holder.dateText.setText(model.getEvaluateTime());
		return convertView;
	}

	/**
	 * Levels "1", "2" and "3" map to 很满意, 满意 and 一般; any other value gives empty text. A
	 * switch on a String throws when the level is null.
	 */
	public static String satisfaction(String level) {
		String satisfaction = "";
		switch (level) {
		case "1":
			satisfaction = "很满意";
			break;
		case "2":
			satisfaction = "满意";
			break;
		case "3":
			satisfaction = "一般";
			break;
		}
		return satisfaction;
	}

	static final class ViewHolder {
		ImageView icon;
		TextView userName;
		TextView satisfactionText;
		TextView contentText;
		TextView dateText;
	}

}
