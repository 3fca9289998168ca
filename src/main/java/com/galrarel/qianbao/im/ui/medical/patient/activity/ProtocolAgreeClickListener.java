/*
 * Handles agreement on the protocol screen: it opens the quick inquiry with no extra argument,
 * stores false for the protocol flag and closes the protocol screen.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

final class ProtocolAgreeClickListener implements View.OnClickListener {
  final MedicalPatientProtocolActivity activity;

  ProtocolAgreeClickListener(MedicalPatientProtocolActivity protocolActivity) {
    this.activity = protocolActivity;
  }

  @Override
  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);

    MedicalPatientQuickInquiryActivity.start(activity.mContext, null);
        // The flag is written under key PATIENT_PROTOCOL_NOT_SHOW in the PATIENT_SP_NAME
        // preferences, through the activity's mContext.
        SharedPreferencesUtil.save(this.activity.mContext, "PATIENT_SP_NAME", "PATIENT_PROTOCOL_NOT_SHOW", false);
        activity.finish();
  }
}
