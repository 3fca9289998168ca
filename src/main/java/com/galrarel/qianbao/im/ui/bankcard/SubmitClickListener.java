/*
 * Validates the add-card form and starts a submit only when none is already running, using the
 * activity's pending flag as the guard.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SubmitClickListener implements View.OnClickListener {
  final AddBankCardActivity activity;
  SubmitClickListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    ShowUtils.hideSoftInput(activity);
    // The checks run left to right and stop at the first one that fails, so later checks do not
    // run.
    if(activity.checkCardHolder() && activity.checkBankSelected()
        && activity.checkProvinceCity() && activity.checkSubBank() && activity.checkCardNum()
        && activity.checkReservedPhones()){
      // While pending is set, repeated taps do nothing; SubmitErrorListener clears it on failure.
      if (!activity.pending) {
          activity.pending = true;
          activity.submitBankCardInfo();
      }
    }
  }
}
