/*
 * Runs once the trade password is ready and starts RollAccountActivity with operation type 0 and
 * request code 1. The roll-in rule is attached only when the merchant assets model has already
 * been loaded.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class RollInConfirmCallback
  implements SecurityBindingChecker.TradePasswordCallback
{
  final RollInClickListener activity;

  RollInConfirmCallback(RollInClickListener rollInClickListener)
  {
    this.activity = rollInClickListener;
  }

  @Override
  public final void onTradePasswordReady()
  {
    Intent intent = new Intent(this.activity.activity, RollAccountActivity.class);
    intent.putExtra("opration_type", 0);
    if (this.activity.activity.assetsModel != null)
      intent.putExtra("roll_rule", this.activity.activity.assetsModel.getCashRollIn());
    this.activity.activity.startActivityForResult(intent, 1);
  }
}
