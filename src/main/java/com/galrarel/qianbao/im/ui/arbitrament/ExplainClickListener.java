/*
 * Opens the text editor for the arbitration note. It prefills the current text, passes a title and
 * hint, and flags merchant mode when userType is 2.
 */
package com.galrarel.qianbao.im.ui.arbitrament;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.order.RefundExplainActivity;

/**
 * 仲裁原因跳转.
 */
final class ExplainClickListener implements View.OnClickListener {
    final ApplyForArbitramentActivity activity;

    ExplainClickListener(final ApplyForArbitramentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The current text is read at click time, so the editor always opens with the latest note.
        RefundExplainActivity.start(activity, "仲裁说明", activity.explainText.getText().toString(), "请输入仲裁说明",
            activity.userType == 2);
    }
}
