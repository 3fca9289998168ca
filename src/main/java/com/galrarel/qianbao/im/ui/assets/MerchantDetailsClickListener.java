/*
 * A click handler that passes the click to the event trace hook. It then opens
 * MerchantAssetsDetailsActivity from the merchant assets screen with a plain intent that carries
 * no extras.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.assets.details.merchant.MerchantAssetsDetailsActivity;

final class MerchantDetailsClickListener
  implements View.OnClickListener
{
  final MerchantAssetsActivity activity;
  
  MerchantDetailsClickListener(MerchantAssetsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    Intent intent = new Intent(this.activity, MerchantAssetsDetailsActivity.class);
    this.activity.startActivity(intent);
  }
}
