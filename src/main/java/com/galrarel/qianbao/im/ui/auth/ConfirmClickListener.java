/*
 * Checks the confirm screen's fields before submission. An empty phone view shows the bind-phone
 * tip, an empty name or ID code shows the ID tip, and submitMerchantAuth runs only when all three
 * hold text.
 */
package com.galrarel.qianbao.im.ui.auth;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ConfirmClickListener
    implements android.view.View.OnClickListener
{

    final AuthInfoConfirmActiviy activity;

    ConfirmClickListener(AuthInfoConfirmActiviy activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // The phone is checked first, so with every field empty only the bind-phone tip appears.
        if (TextUtils.isEmpty(activity.phoneView.getText()))
        {
            ShowUtils.showToast(R.string.bind_phone_tips);
            return;
        }
        if (TextUtils.isEmpty(activity.nameView.getText()) || TextUtils.isEmpty(activity.idCodeView.getText()))
        {
            ShowUtils.showToast(R.string.id_code_tips);
            return;
        } else
        {
            activity.submitMerchantAuth();
            return;
        }
    }
}
