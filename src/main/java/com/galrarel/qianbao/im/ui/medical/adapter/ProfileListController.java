/*
 * Draws a list of profiles by inflating one row per entry into a given LinearLayout, without an
 * adapter or view recycling. Every data or mode change clears the container and rebuilds all rows
 * through refresh. In mode 0 each row shows a selected or unselected dot and responds to taps
 * through ProfileSelectClickListener. In any other mode the row shows a delete icon wired to
 * ProfileDeleteClickListener, and the row itself is wired to ProfileEditClickListener. Those
 * listener classes read and change this controller's package-private list, mode and listener
 * directly. The selected record id is static, so every instance shares it.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * Profile展示控制
 * </Pre>
 */
public final class ProfileListController {
    private BaseActivity activity;
    private LayoutInflater inflater;
    private LinearLayout container;
    /** 数据 */
    List<ProfileModel> profiles = new ArrayList<ProfileModel>();
    /** 当前状态 */
    int mode = 0;
    /** 当前主档ID */
    public static String selectedRecordId = "";

    public static void setSelectedRecordId(String selectedRecordId) {
        ProfileListController.selectedRecordId = selectedRecordId;
    }

    /**
     * Package-private, so the click listeners can call it directly. Only refresh checks it for
     * null before calling it.
     */
    ProfileListListener listener;

    public ProfileListController(BaseActivity activity,
            LinearLayout container, ProfileListListener listener) {
        this.activity = activity;
        this.container = container;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    /**
     * Setting the mode rebuilds all rows, so each row's icon and click handlers match the new
     * mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    /**
     * 获取相应的Profile
     * @param index
     * @return
     */
    public ProfileModel getProfile(int index) {
        // Reads straight from the internal list, so an index outside 0..size-1 throws.
        return profiles.get(index);
    }

    /**
     * 设置主档信息和状态
     * @param profiles
     * @param mode
     */
    public void setProfiles(List<ProfileModel> profiles, int mode) {
        // A null list is ignored completely, and the mode is left unchanged too. Otherwise the
        // entries are copied into the controller's own list, so later changes to the caller's list
        // do not show.
        if (profiles != null) {
            this.mode = mode;
            this.profiles.clear();
            this.profiles.addAll(profiles);
            refresh();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Rows are rebuilt from scratch, so the positions captured by the click listeners always
        // match the current list order.
        container.removeAllViews();
        for (int i = 0; i < profiles.size(); i++) {
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_medical_profile, null);
            RecyclingImageView ivPersonImage = (RecyclingImageView) view.findViewById(R.id.iv_person_image);
            TextView tvPersonName = (TextView) view.findViewById(R.id.tv_person_name);
            TextView tvPersonIntroduction = (TextView) view.findViewById(R.id.tv_person_introduction);
            ImageView ivOperationImage = (ImageView) view.findViewById(R.id.iv_operation_image);
            View divider = view.findViewById(R.id.divider);

            ivPersonImage.setRound(true);

            // Only the last row hides its divider. With three profiles, rows 0 and 1 keep it and
            // row 2 does not.
            if (i == profiles.size() - 1) {
                divider.setVisibility(View.GONE);
            }

            ProfileModel profile = profiles.get(i);
            tvPersonName.setText(profile.getName());
            // Builds text such as "(男,30岁,note)" for sex 1, age 30 and remark "note". Any sex
            // value other than 1 shows 女.
            tvPersonIntroduction.setText(new StringBuffer("(").append(
                    profile.getSex() == 1 ? "男," : "女,").
                    append(profile.getAge() + "岁").
                    append("," + profile.getRemark()).
                    append(")").toString());

            // Mode 0 is the selection mode; any other value means edit/delete mode.
            if (mode == 0) {
                if (selectedRecordId.equals(profiles.get(i).getReocrdId())) {
                    ivOperationImage.setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.selected_dot));
                    // A rebuild reports the row whose record id matches the shared selection, so
                    // the listener hears onSelect again on every refresh while that profile is
                    // present.
                    if (listener != null) {
                        listener.onSelect(i);
                    }
                } else {
                    ivOperationImage.setBackgroundDrawable(activity.getResources()
                            .getDrawable(R.drawable.unselected_dot));
                }
                view.setOnClickListener(new ProfileSelectClickListener(this, profile, i));
            } else {
                ivOperationImage.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.common_delete));
                // In edit mode the delete icon and the row body get separate handlers: the icon
                // deletes and the rest of the row edits.
                ivOperationImage.setOnClickListener(new ProfileDeleteClickListener(this, i));
                view.setOnClickListener(new ProfileEditClickListener(this, i));
            }

            this.container.addView(view);
        }
    }

    public interface ProfileListListener {
        public void onSelect(int index);

        public void onDelete(int index);

        public void onEdit(int index);
    }

}
