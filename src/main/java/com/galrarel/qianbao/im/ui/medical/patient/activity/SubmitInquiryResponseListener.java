/*
 * Completes an inquiry submitted from the doctor selection screen: it records chat messages for
 * each returned problem id, opens the service screen and finishes with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.app.Activity;
import com.galrarel.qianbao.im.model.medical.patient.QuickInquirySubmitResult;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

import java.util.Iterator;
import java.util.List;

final class SubmitInquiryResponseListener implements com.android.volley.Response.Listener {
  final MedicalPatientSelectDoctorActivity activity;

  SubmitInquiryResponseListener(MedicalPatientSelectDoctorActivity selectDoctorActivity) {
    activity = selectDoctorActivity;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    QuickInquirySubmitResult result = (QuickInquirySubmitResult) response;
    List<String> problemIds = result.getData().getProblemIds();
    // A null id list skips the messages, and the screen still moves on to the service list.
    if (problemIds != null) {
      Iterator<String> iterator = problemIds.iterator();

      while (iterator.hasNext()) {
        String problemId = iterator.next();
        // Each id receives the same description and picture URL, or an empty string when no
        // picture is set; for example, three returned ids add three identical message sets.
        MedicalChatActivity.addProblemMessages(activity.problemModel.getmProblemDescribe(), activity.problemModel.getmProblemPic() == null ? "" : activity.problemModel
            .getmProblemPic().url, problemId);
      }
    }

    activity.hideWaitingDialog();
    // The service screen is started before this one finishes, so it opens as this screen closes.
    MedicalPatientServiceActivity.startServiceActivity(activity);
    // RESULT_OK lets the caller close its own flow too.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
