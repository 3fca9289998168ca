/*
 * Gate on the auth button. Without the protocol box ticked it only shows the merchant_protocol
 * toast. Otherwise it runs the activity's checker with the activity's bindListener, whose result
 * decides the next screen.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ProtocolCheckClickListener
    implements android.view.View.OnClickListener
{

    final AuthMerchantActivity activity;

    ProtocolCheckClickListener(AuthMerchantActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        if (!activity.protocolCheckBox.isChecked())
        {
            ShowUtils.showToast(R.string.merchant_protocol);
            return;
        } else
        {
            activity.bindHelper.checkMobileAndAuthenticated(activity.bindListener);
            return;
        }
    }
}
