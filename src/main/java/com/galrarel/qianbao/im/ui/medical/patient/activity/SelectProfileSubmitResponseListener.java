/*
 * Completes an inquiry submitted from the profile selection screen: each problem id in the result
 * gets its chat messages, then the service screen opens and this screen finishes with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import com.galrarel.qianbao.im.model.medical.patient.QuickInquirySubmitResult;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

import java.util.Iterator;
import java.util.List;

final class SelectProfileSubmitResponseListener implements com.android.volley.Response.Listener {
  final MedicalPatientSelectProfileActivity activity;

  SelectProfileSubmitResponseListener(MedicalPatientSelectProfileActivity selectProfileActivity) {
    activity = selectProfileActivity;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    QuickInquirySubmitResult result = (QuickInquirySubmitResult) response;
    List<String> problemIds = result.getData().getProblemIds();
    // A null id list skips the messages, but the navigation below still runs.
    if (problemIds != null) {
      Iterator<String> iterator = problemIds.iterator();

      while (iterator.hasNext()) {
        String problemId = iterator.next();
        // Every id gets the same description and picture URL, or an empty string when no picture
        // is set; two ids therefore produce two sets of messages with identical content.
        MedicalChatActivity.addProblemMessages(activity.problemModel.getmProblemDescribe(), activity.problemModel.getmProblemPic() == null ? "" : activity.problemModel
            .getmProblemPic().url, problemId);
      }
    }

    activity.hideWaitingDialog();
    MedicalPatientServiceActivity.startServiceActivity(activity);
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
