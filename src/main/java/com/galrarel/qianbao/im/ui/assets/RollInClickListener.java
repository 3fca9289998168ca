/*
 * A click handler for rolling money into the merchant account. For account type 3 it only shows a
 * toast. For any other type it asks SecurityBindingChecker to make sure a trade password is set,
 * and RollInConfirmCallback carries on once one is.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class RollInClickListener
  implements View.OnClickListener
{
  final MerchantAssetsActivity activity;
  
  RollInClickListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    if (HomeUserInfo.getInstance().getAccountType() == 3)
      ShowUtils.showToast(R.string.to_web_recharge);
    else
      new SecurityBindingChecker(this.activity).ensureTradePassword(new RollInConfirmCallback(this), R.string.not_trade_password_roll_in);
  }
}
