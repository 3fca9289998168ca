/*
 * Closes the gift-sent screen on click: after the tracer records the click, the activity's
 * countdown is stopped first and only then is the activity finished.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class GiftSentClickListener implements View.OnClickListener {

    final GiftSentActivity activity;

    GiftSentClickListener(GiftSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.stopCountDown();
        activity.finish();
    }
}
