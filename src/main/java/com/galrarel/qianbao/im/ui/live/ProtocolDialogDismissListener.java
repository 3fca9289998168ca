/*
 * Click handler that only closes the protocol dialog, leaving needShowProtocol unchanged and
 * opening no live, unlike the agree handler.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ProtocolDialogDismissListener implements View.OnClickListener {
    final LiveHomeActivity activity;

    ProtocolDialogDismissListener(LiveHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.protocolDialog.dismiss();
    }
}
