/*
 * Starts a quick inquiry for the detail screen's profile when the ask button is tapped, then logs
 * a click event; a tap on any other view id is only traced.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;

final class AskButtonClickListener implements View.OnClickListener {
    final RecordDetailActivity activity;

    AskButtonClickListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The trace call comes before the switch, so every tap is reported, matched or not.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ask_button:
                InquiryActivity.start(activity, this.activity.profile);
                CooyaEvents.sendClickEvent("快速问诊按钮", "native");
            default:
        }
    }
}
