/*
 * Click handler that reports the click to NBSEventTrace and then closes the AshServiceActivity it
 * was given by calling finish.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AshServiceBackClickListener implements View.OnClickListener {
    final AshServiceActivity activity;

    AshServiceBackClickListener(AshServiceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.finish();
    }
}
