/*
 * Starts the picture picker through a custom pick action when this click target on the quick
 * inquiry screen is tapped.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PickPictureClickListener implements View.OnClickListener {
  final MedicalPatientQuickInquiryActivity activity;

  PickPictureClickListener(MedicalPatientQuickInquiryActivity inquiryActivity) {
    this.activity = inquiryActivity;
  }

  @Override
  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
    // The result arrives in the activity's onActivityResult under pickImageRequestCode, the code
    // it uses to recognise a picture pick.
    this.activity.startActivityForResult(intent, this.activity.pickImageRequestCode);
  }
}
