package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.bank.BankCardItem;

final class DefaultCardClickListener implements View.OnClickListener {
  final BankCardDetailsActivity activity;
  DefaultCardClickListener(BankCardDetailsActivity activity){
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // A deposit card must have its sub bank and city set before it can become the default.
    if (activity.isDepositCard && !activity.isSubBankAndCitySet()) {
      return;
    }
    BankCardItem card = activity.copyCardItem();
    if (card != null) {
        card.setDefaultBankCard(true);
        // The card is marked default locally before it is sent with the argument 1.
        activity.saveCard(card, 1);
    }
  }
}
