/*
 * Flips the agreement check's selected state on each click and shows or hides the activity's
 * visibleLayout to match.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AgreementToggleListener implements View.OnClickListener {
  final AddBankCardActivity activity;
  AgreementToggleListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // The check's own selected state is read rather than a separate field, so a check selected
    // elsewhere is still flipped correctly.
    if (activity.agreeCheck.isSelected()) {
      activity.agreeCheck.setSelected(false);
      // The layout follows the selected state.
      activity.visibleLayout.setVisibility(View.GONE);
    } else {
      activity.agreeCheck.setSelected(true);
      activity.visibleLayout.setVisibility(View.VISIBLE);
    }
  }
}
