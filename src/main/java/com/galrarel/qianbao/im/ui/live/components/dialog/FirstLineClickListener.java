/*
 * Handles clicks on the first report row of ReportDialog: the view goes to NBSEventTrace, then to
 * onReportItemClicked, which reads its tag as the report type.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FirstLineClickListener implements View.OnClickListener {

    final ReportDialog dialog;

    FirstLineClickListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.onReportItemClicked(v);
    }
}
