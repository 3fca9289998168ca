package com.galrarel.qianbao.im.ui.medical.patient.activity;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * After deletion, removes the deleted records from the local list, shows the list again and
 * refreshes the button.
 */
final class DeleteRecordResponseListener implements com.android.volley.Response.Listener {
  final MedicalPatientSelectProfileActivity activity;
  final String recordIds;

  DeleteRecordResponseListener(MedicalPatientSelectProfileActivity selectProfileActivity, String ids) {
    activity = selectProfileActivity;
    recordIds = ids;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    ShowUtils.showToast("删除成功！");
    activity.invalidateOptionsMenu();
    // The leading comma gives an empty first element, e.g. ",12,34" splits to "", "12", "34"; the
    // empty entry matches no record id.
    String[] deletedIds = recordIds.split(",");
    int deletedCount = deletedIds.length;
    // drop the deleted records from the local list, walking backwards so removal is safe
    if (activity.profileList != null && activity.profileList.size() > 0) {
      // Walking from the end keeps the lower indices valid after remove.
      int index = activity.profileList.size() - 1;

      while (true) {
        if (index < 0) {
          break;
        }

        for (int i = 0; i < deletedCount; ++i) {
          String deletedId = deletedIds[i];
          if (activity.profileList.get(index).getReocrdId().equals(deletedId)) {
            activity.profileList.remove(index);
            // At most one removal per index, then the loop moves on to the next lower index.
            break;
          }
        }

        --index;
      }
    }

    MedicalPatientSelectProfileActivity.showProfiles(activity);
    activity.refreshFreeQuestionButton();
  }
}
