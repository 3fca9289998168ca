/*
 * Backs a pageable list of doctors: setDoctors replaces the rows, addDoctors appends a further
 * page, and getView fills each row from a doctor record. It reuses the row layout and view holder
 * of DoctorSelectAdapter but keeps the selection image hidden. Avatars load through the shared
 * ImageFetcher with one callback instance. The price, praise rate and served-patient count are
 * drawn in red by one shared span object.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class DoctorListAdapter extends BaseAdapter {

	private com.android.bitmapfun.ImageFetcher imageLoader = null;
	/**
	 * Opaque red, ARGB 0xFFFF0000, used to highlight the numbers in each row.
	 */
	private final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFFFF0000);
	private List<DoctorBriefInfoModel.Data> doctors = new ArrayList<DoctorBriefInfoModel.Data>();
	private String deptId = "0";
	private com.android.bitmapfun.h imageCallback = new DoctorImageCallback(this);

	public DoctorListAdapter(com.android.bitmapfun.ImageFetcher imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setDoctors(List<DoctorBriefInfoModel.Data> modelList) {
		doctors.clear();
		if(modelList != null && modelList.size() > 0) {
			doctors.addAll(modelList);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends without clearing, for a further page. A null or empty list still triggers a refresh.
	 */
	public void addDoctors(List<DoctorBriefInfoModel.Data> modelList) {
		if(modelList != null && modelList.size() > 0) {
			doctors.addAll(modelList);
		}
		notifyDataSetChanged();
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return getDoctor(position);
	}

	public DoctorBriefInfoModel.Data getDoctor(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){ 
		 DoctorSelectAdapter.DoctorSelectViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medical_patient_select_doctor_list_item, null);
			holder = new DoctorSelectAdapter.DoctorSelectViewHolder();
			holder.selectImage = (ImageView) convertView.findViewById(R.id.select_image);
			// The selection mark is hidden only when the row is built. Recycled rows keep it
			// hidden because nothing here shows it again.
			holder.selectImage.setVisibility(View.INVISIBLE);
			holder.iconImage = (RecyclingImageView) convertView.findViewById(R.id.icon_image);
			holder.iconImage.setRound(true);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.departmentsText = (TextView) convertView.findViewById(R.id.departments_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			holder.beGoodAtText = (TextView) convertView.findViewById(R.id.be_good_at_text);
			holder.goodReputationText = (TextView) convertView.findViewById(R.id.good_reputation_text);
			holder.serviceText = (TextView) convertView.findViewById(R.id.service_text);
			holder.cityText = (TextView) convertView.findViewById(R.id.city_text);
			convertView.setTag(holder);
		} else {
			holder = (DoctorSelectAdapter.DoctorSelectViewHolder) convertView.getTag();
		}
          //显示头像信息
		DoctorBriefInfoModel.Data d = doctors.get(position);
		String url = d.getDoctorIconUrl() ;
		// Runs on every bind, new or recycled, so a reused row's image view is given the current
		// doctor's URL.
		imageLoader.loadImage(url, holder.iconImage, R.drawable.medical_doctor_default_icon, imageCallback);
		//显示医生姓名
		String    doctorName = d.getDoctorName();
		holder.nameText.setText(doctorName);
		//显示所在科室信息
		String  deptName  = d.getDeptName();
		holder.departmentsText.setText(deptName);
		//职位信息
		String    doctorTitle = d.getDoctorTitle();
		holder.titleText.setText(doctorTitle);
		//服务价格
		String price = Utils.formatQBB2RMB(d.getServicePrice(), true, true, false);
		SpannableStringBuilder b = "0".equals(price) ? new SpannableStringBuilder("免费")
				: new SpannableStringBuilder(price);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the red from spreading to text appended later, so "/次"
		// stays in the view's normal colour.
		b.setSpan(highlightSpan, 0, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceText.setText(b);
		if(!"0".equals(price)) {
			holder.priceText.append("/次");
		}
		//擅长
		String beGoodAt = d.getDoctorExpertise();
		holder.beGoodAtText.setText("擅长：" + beGoodAt);
		//好评率
		String praiseRateText = d.getPraiseRate();
		// The rate is truncated, not rounded: "97.8" shows as "97%". When it is empty this
		// TextView is left blank, so a recycled row does not keep the text it showed before.
		holder.goodReputationText.setText("");
		if(!TextUtils.isEmpty(praiseRateText)) {
			holder.goodReputationText.setText("好评率：");
			// Float.parseFloat throws NumberFormatException when the rate is not a number, for
			// example "N/A".
			int praiseRate = (int)Float.parseFloat(praiseRateText);
			b = new SpannableStringBuilder(praiseRate + "%");
			b.setSpan(highlightSpan, 0, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.goodReputationText.append(b);
		
		}
		
		//service
		String serviceCount  = d.getPatientCount();
		// setText first clears the previous row's text. The red count and the "人" suffix are then
		// appended, so a count of "12" gives 已服务：12人 with only 12 highlighted. A null count makes
		// the SpannableStringBuilder constructor throw.
		holder.serviceText.setText("已服务：");
		b = new SpannableStringBuilder(serviceCount);
		b.setSpan(highlightSpan, 0, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.serviceText.append(b);
		holder.serviceText.append("人");
		//city
		String cityName = d.getCityName();
		holder.cityText.setText(cityName);
		return convertView;
	}

}
