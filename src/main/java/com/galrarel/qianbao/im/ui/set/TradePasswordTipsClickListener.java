/*
 * From the trade password tips dialog, checks for a bound mobile and then starts protect binding
 * with type 2 if password protect is set or type 1 if not, closing the dialog right away.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

/**
 * 交易密码设置说明
 * 
 * 
 */
final class TradePasswordTipsClickListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final Dialog dialog;

    TradePasswordTipsClickListener(SecurityPrivacyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The type is fixed at click time; for example, passwordProtectSet true gives 2.
        final int type = activity.passwordProtectSet ? 2 : 1;
        new SecurityBindingChecker(activity).ensureMobileBound(new TradePasswordTipsConfirmCallback(this, type),
                R.string.tips);
        // The dialog closes without waiting for the mobile check, which continues through the
        // callback.
        dialog.dismiss();
    }
}
