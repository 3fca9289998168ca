/*
 * Continues a roll-out once the trade password is ready. It branches on the account type captured
 * at click time instead of reading it again.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.cash.MerchantCashMoneyActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class RollOutConfirmCallback
  implements SecurityBindingChecker.TradePasswordCallback
{
  final int accountType;
  final RollOutClickListener rollOutClickListener;
  
  RollOutConfirmCallback(RollOutClickListener rollOutClickListener, int accountType)
  {
    this.rollOutClickListener = rollOutClickListener;
    this.accountType = accountType;
  }
  
  @Override
  public final void onTradePasswordReady()
  {
    // Type 3 goes to MerchantCashMoneyActivity with no extras, and every other type goes to
    // RollAccountActivity with operation type 1. Both start with request code 1, so either screen
    // returns its result under the same code.
    if (this.accountType == 3)
    {
      this.rollOutClickListener.activity.startActivityForResult(new Intent(this.rollOutClickListener.activity, MerchantCashMoneyActivity.class), 1);
    }
    else
    {
      Intent intent = new Intent(this.rollOutClickListener.activity, RollAccountActivity.class);
      intent.putExtra("opration_type", 1);
      if (this.rollOutClickListener.activity.assetsModel != null)
      {
        intent.putExtra("cash_money", this.rollOutClickListener.activity.assetsModel.getCanTransferAmount());
        intent.putExtra("roll_rule", this.rollOutClickListener.activity.assetsModel.getCashRollOut());
      }
      this.rollOutClickListener.activity.startActivityForResult(intent, 1);
    }
  }
}
