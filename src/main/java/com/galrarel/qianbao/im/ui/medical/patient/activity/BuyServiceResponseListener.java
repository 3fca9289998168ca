/*
 * Handles a successful buy-service response by locking the auth button, restarting its countdown
 * and closing the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

final class BuyServiceResponseListener implements com.android.volley.Response.Listener {
  final MedicalPatientBuyServiceActivity activity;

  BuyServiceResponseListener(MedicalPatientBuyServiceActivity buyServiceActivity) {
    this.activity = buyServiceActivity;
  }

  @Override
  public final void onResponse(com.android.volley.Request request, Object response) {
    // disable the button and start the countdown on it
    activity.authButton.setEnabled(false);
    // The countdown is reset before it is posted, so the run queued on the button starts from a
    // fresh state.
    activity.countdownTask.resetCountdown();
    this.activity.authButton.post(activity.countdownTask);
    activity.hideWaitingDialog();
  }
}
