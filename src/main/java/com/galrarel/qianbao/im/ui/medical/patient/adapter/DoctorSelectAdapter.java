/*
 * Backs a ListView in which the patient can tick several doctors. Each row shows selection state,
 * avatar, name, department, title, price, expertise, praise rate, patient count and city.
 * Selection is kept as a set of row positions that toggleSelection flips; each flip reports a
 * click event and redraws the list. getView reuses row views through a tag-stored holder and
 * colors the price, rate and count with the span passed in.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.text.SpannableStringBuilder;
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
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DoctorSelectAdapter extends BaseAdapter {
    /**
     * Holds row positions, not doctors. setDoctors leaves this set untouched, so after the list is
     * replaced, ticks stay on the same positions.
     */
    private Set<Integer> selectedPositions = new HashSet<Integer>();
    private List<DoctorBriefInfoModel.Data> doctors = new ArrayList<DoctorBriefInfoModel.Data>();
    private com.android.bitmapfun.ImageFetcher imageLoader = null;

    /**
     * The same span instance colors every highlighted fragment in every row.
     */
    private ForegroundColorSpan highlightSpan = null;

    public DoctorSelectAdapter(com.android.bitmapfun.ImageFetcher imageLoader, ForegroundColorSpan highlightSpan) {
        this.imageLoader = imageLoader;
        this.highlightSpan = highlightSpan;
    }

    public final void setDoctors(List<DoctorBriefInfoModel.Data> doctorList) {
        doctors.clear();
        if (null != doctorList && doctorList.size() > 0) {
            doctors.addAll(doctorList);
        }
        notifyDataSetChanged();
    }

    /**
     * Adding an absent position ticks it and removing a present one unticks it, each reporting its
     * own event name. notifyDataSetChanged then redraws the tick images.
     */
    public final void toggleSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
            EventReporter.reportClick("付费 取消");
        } else {
            selectedPositions.add(position);
            EventReporter.reportClick("点击复选框_付费");
        }

        notifyDataSetChanged();
    }

    public final boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    @Override
    public final int getCount() {
        return doctors.size();
    }

    @Override
    public final Object getItem(int position) {
        return getDoctor(position);
    }

    public final DoctorBriefInfoModel.Data getDoctor(int position) {
        return doctors.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are the positions themselves, so they are not stable across setDoctors.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        DoctorSelectViewHolder holder = null;
        // Only a new row inflates the layout and looks up its child views. A recycled row takes
        // its holder back from the tag, so each row must have its holder stored there.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_patient_select_doctor_list_item, null);
            holder = new DoctorSelectViewHolder();
            holder.selectImage = (ImageView) convertView.findViewById(R.id.select_image);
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
            holder = (DoctorSelectViewHolder) convertView.getTag();
        }

        // The tick image is reset on every bind. A recycled row never shows the previous
        // position's state.
        if (isSelected(position)) {
            holder.selectImage.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.medical_patient_select_doctor_down));
        } else {
            holder.selectImage.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.medical_patient_select_doctor_up));
        }
        DoctorBriefInfoModel.Data doctor = doctors.get(position);
        imageLoader.loadImage(doctor.getDoctorIconUrl(), holder.iconImage, R.drawable.medical_doctor_default_icon);
        holder.nameText.setText(doctor.getDoctorName());
        holder.departmentsText.setText(doctor.getDeptName());
        holder.titleText.setText(doctor.getDoctorTitle());
        // A formatted price equal to "0" shows a highlighted "免费" label. Any other price is
        // highlighted and followed by "/次", so 5 becomes "5/次".
        String price = Utils.formatQBB2RMB(doctor.getServicePrice(), true, true, false);
        if ("0".equals(price)) {
            SpannableStringBuilder builder = new SpannableStringBuilder("免费");
            builder.setSpan(highlightSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.priceText.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            builder.setSpan(highlightSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.priceText.setText(builder);
            holder.priceText.append("/次");
        }
        holder.beGoodAtText.setText("擅长：" + doctor.getDoctorExpertise());
        holder.goodReputationText.setText("好评率：");
        // The label stays plain and only the rate with its percent sign is highlighted: a rate of
        // 98 reads "好评率：98%".
        SpannableStringBuilder builder = new SpannableStringBuilder(doctor.getPraiseRate() + "%");
        builder.setSpan(highlightSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.goodReputationText.append(builder);
        holder.serviceText.setText("已服务");
        // The count sits highlighted between the plain "已服务" and "人", so 120 reads "已服务120人".
        SpannableStringBuilder patientCount = new SpannableStringBuilder(doctor.getPatientCount());
        patientCount.setSpan(highlightSpan, 0, patientCount.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.serviceText.append(patientCount);
        holder.serviceText.append("人");
        holder.cityText.setText(doctor.getCityName());
        return convertView;
    }

    /**
     * Stored as the row view's tag in getView, so each row looks up its child views only once.
     */
    static final class DoctorSelectViewHolder {
        ImageView selectImage = null;
        RecyclingImageView iconImage;
        TextView nameText, priceText, titleText, beGoodAtText, goodReputationText, serviceText;
        TextView departmentsText = null, cityText = null;
    }

}
