/*
 * Applies a loaded profile list to the selection screen and sends the user to the new-profile form
 * when the list is empty.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.model.medical.doctor.ProfileListModel;

final class ProfileListResponseListener implements com.android.volley.Response.Listener {
  final MedicalPatientSelectProfileActivity activity;

  ProfileListResponseListener(MedicalPatientSelectProfileActivity selectProfileActivity) {
    activity = selectProfileActivity;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    ProfileListModel model = (ProfileListModel) response;
    activity.hideWaitingDialog();
    // The list is stored before refreshFreeQuestionButton and showProfiles run, so both work on
    // the new data.
    activity.profileList = model.getData();
    activity.refreshFreeQuestionButton();
    MedicalPatientSelectProfileActivity.showProfiles(activity);
    // A null list counts as zero, so null data opens the form just as an empty list does.
    int profileCount = activity.profileList == null ? 0 : activity.profileList.size();
    // without any profile the user is sent to create one
    if (profileCount == 0) {
      MedicalPatientSelectProfileActivity.openNewProfileForm(activity);
    }

  }
}
