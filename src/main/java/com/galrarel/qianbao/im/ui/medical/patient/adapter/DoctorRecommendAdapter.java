/*
 * Backs a RecyclerView of recommended doctors, showing each doctor's round avatar, name, title and
 * department. setDoctors replaces the adapter's own list and redraws. Every item view gets the
 * same optional click listener, and the bound doctor is stored as the tag of the item's root view,
 * so the listener can tell which doctor was tapped.
 */
package com.galrarel.qianbao.im.ui.medical.patient.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者端 首页 - 医生推荐 Adapter
 */
public final class DoctorRecommendAdapter extends RecyclerView.Adapter {
    private com.android.bitmapfun.ImageFetcher imageLoader = null;
    /**
     * The adapter owns this list. setDoctors copies the given entries into it, so later changes to
     * the caller's list do not show until setDoctors is called again.
     */
    private List<DoctorBriefInfoModel.Data> doctors = new ArrayList<>();
    private View.OnClickListener itemClickListener = null;

    public DoctorRecommendAdapter(com.android.bitmapfun.ImageFetcher imageLoader, View.OnClickListener itemClickListener) {
        this.imageLoader = imageLoader;
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null or empty list leaves the adapter empty instead of failing.
     */
    public final void setDoctors(List<DoctorBriefInfoModel.Data> doctorList) {
        doctors.clear();
        if (null != doctorList && doctorList.size() > 0) {
            doctors.addAll(doctorList);
        }
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_patient_index_recommend_recycler_item, null);
        // The listener is attached once, when the view is created. Recycled views keep it, and the
        // per-item data travels through the tag set in onBindViewHolder.
        if (null != itemClickListener) {
            convertView.setOnClickListener(itemClickListener);
        }
        return new DoctorRecommendViewHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DoctorRecommendViewHolder _holder = (DoctorRecommendViewHolder) holder;
        DoctorBriefInfoModel.Data item = doctors.get(position);
        imageLoader.loadImage(item.getDoctorIconUrl(), _holder.iconImage, R.drawable.medical_doctor_default_icon);
        // The tag is updated on every bind, so a recycled view always points at the doctor it
        // currently shows.
        _holder.rootView.setTag(item);
        _holder.nameText.setText(item.getDoctorName());
        _holder.titleText.setText(item.getDoctorTitle());
        _holder.departmentsText.setText(item.getDeptName());
    }

    @Override
    public final int getItemCount() {
        return doctors.size();
    }

    /**
     * Caches the item's child views once per created view. The avatar is set to draw round.
     */
    public static final class DoctorRecommendViewHolder extends RecyclerView.ViewHolder {
        private View rootView = null;
        RecyclingImageView iconImage;
        TextView nameText, titleText;
        TextView departmentsText = null;

        public DoctorRecommendViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.iconImage = (RecyclingImageView) itemView.findViewById(R.id.icon_image);
            this.iconImage.setRound(true);
            this.nameText = (TextView) itemView.findViewById(R.id.name_text);
            this.titleText = (TextView) itemView.findViewById(R.id.title_text);
            this.departmentsText = (TextView) itemView.findViewById(R.id.departments_text);
        }

    }

}
