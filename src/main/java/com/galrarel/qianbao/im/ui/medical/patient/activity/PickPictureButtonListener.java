/*
 * Opens the picture picker through a custom pick action when the quick inquiry's picture button is
 * tapped.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PickPictureButtonListener implements View.OnClickListener {
  final MedicalPatientQuickInquiryActivity activity;

  PickPictureButtonListener(MedicalPatientQuickInquiryActivity inquiryActivity) {
    this.activity = inquiryActivity;
  }

  @Override
  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
    // The picked result returns to the activity's onActivityResult under pickImageRequestCode,
    // which tells this pick apart from other results.
    this.activity.startActivityForResult(intent, this.activity.pickImageRequestCode);
  }
}
