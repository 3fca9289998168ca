/*
 * Click handler that reports the click to the tracing library and then closes the owning
 * ReceiveHuodongDialog.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClickDelegate implements View.OnClickListener {
    final ReceiveHuodongDialog host;

    ClickDelegate(ReceiveHuodongDialog dialog) {
        host = dialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        host.dismissDialog();
    }
}
