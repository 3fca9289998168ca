/*
 * A click handler for rolling money out. It reads the account type once and hands it to
 * RollOutConfirmCallback. It then asks for a trade password with a prompt chosen by type:
 * not_trade_password for type 3, not_trade_password_roll_out otherwise.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class RollOutClickListener
  implements View.OnClickListener
{
  final MerchantAssetsActivity activity;
  
  RollOutClickListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    int accountType = HomeUserInfo.getInstance().getAccountType();
    new SecurityBindingChecker(this.activity).ensureTradePassword(new RollOutConfirmCallback(this, accountType), accountType == 3 ? R.string.not_trade_password : R.string.not_trade_password_roll_out);
  }
}
