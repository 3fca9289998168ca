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
    // Once a default is set, a change is allowed only when canChangeDefault() agrees.
    if (activity.defaultSet && !activity.canChangeDefault()) {
      return;
    }
    BankCardItem card = activity.getSelectedCard();
    if (card != null) {
        card.setDefaultBankCard(true);
        // The card is marked default locally before it is sent with the argument 1.
        activity.updateCard(card, 1);
    }
  }
}
