/*
 * Backs a grid of departments: setDepartments replaces the held list and refreshes, and getView
 * binds each cell's name and icon. Icons whose URL ends in ".png" are requested through the shared
 * ImageFetcher with one callback instance made for this adapter. Any other URL, or none, shows the
 * default doctor icon at once.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.IndexInfoModel;

import java.util.ArrayList;
import java.util.List;

public final class DepartmentGridAdapter extends BaseAdapter {

	private com.android.bitmapfun.ImageFetcher imageLoader = null;
	private List<IndexInfoModel.DepartmentModel> departments = new ArrayList<IndexInfoModel.DepartmentModel>();
	/**
	 * Created once and reused for every loadImage call made from getView.
	 */
	private com.android.bitmapfun.h imageCallback = new DepartmentImageCallback(this);
	
	public DepartmentGridAdapter(com.android.bitmapfun.ImageFetcher imageLoader) {
		this.imageLoader = imageLoader;
	}
	
	/**
	 * A null or empty list leaves the grid empty. The elements are copied into the held list, so
	 * later changes to the caller's list are not seen.
	 */
	public void setDepartments(List<IndexInfoModel.DepartmentModel> modelList) {
		departments.clear();
		if(modelList != null && modelList.size() > 0) {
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

	public IndexInfoModel.DepartmentModel getDepartment(int position) {
		return departments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell is inflated only when the grid offers no view to reuse. A reused view carries
		// its ViewHolder in its tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medical_patient_index_deparments_grid_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.departments_image);
			holder.text = (TextView) convertView.findViewById(R.id.departments_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IndexInfoModel.DepartmentModel model = departments.get(position);
		String imageUrl = model.getDeptIconUrl();
		// For example "a/b.png" is loaded, while "a/b.jpg" or an empty URL gets the default icon
		// set directly, which also replaces any icon a recycled cell still shows.
		if(!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".png")) {
			imageLoader.loadImage(imageUrl, holder.image, R.drawable.medical_doctor_default_icon, imageCallback);
		} else {
			holder.image.setImageDrawable(holder.image.getResources().getDrawable(
						R.drawable.medical_doctor_default_icon));
		}
		holder.text.setText(model.getDeptName());
		return convertView;
	}

	static final class ViewHolder {
		ImageView image;
		TextView text;
	}
	
}
