/*
 * Opens the bank picker for a result, passing the card type and, when one is already chosen, the
 * current bank id.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class BankListClickListener implements View.OnClickListener {
  final AddBankCardActivity activity;
  BankListClickListener(AddBankCardActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(activity, BankListActivity.class);
    intent.putExtra("cardType", activity.cardType);
    // A null or empty bank id is left out, so the picker receives no bank id.
    if (!TextUtils.isEmpty(activity.bankCard.getBankId())) {
        intent.putExtra("bankId", activity.bankCard.getBankId());
    }
    // Request code 1 is the value the activity's onActivityResult has to match to read the picked
    // bank.
    activity.startActivityForResult(intent, 1);
  }
}
