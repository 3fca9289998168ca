/*
 * Connects row actions of the profile list to the selection screen, resolving each position
 * through the activity's profileAdapter.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.ui.medical.adapter.ProfileListController;

final class ProfileAdapterListener implements ProfileListController.ProfileListListener {
  final MedicalPatientSelectProfileActivity activity;

  ProfileAdapterListener(MedicalPatientSelectProfileActivity selectProfileActivity) {
    activity = selectProfileActivity;
  }

  @Override
  public final void onSelect(int position) {
    ProfileModel profile = activity.profileAdapter.getProfile(position);
    // AskDoctorClickListener reads this profile to decide whether an inquiry may start.
    activity.problemModel.setmProfileModel(profile);
  }

  @Override
  public final void onDelete(int position) {
    ProfileModel profile = activity.profileAdapter.getProfile(position);
    // Ids build up with a leading comma, so deleting a then b gives ",a,b", which
    // DeleteRecordResponseListener later splits on commas.
    activity.selectedIds.append("," + profile.getReocrdId());
  }

  @Override
  public final void onEdit(int position) {
    ProfileModel profile = activity.profileAdapter.getProfile(position);
    // The edit screen opens with the requestRefresh code, so its result comes back to the activity
    // under that code.
    MedicalPatientPerfectProfileActivity.start(activity, profile, activity.requestRefresh);
  }
}
