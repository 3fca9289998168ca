/*
 * Records a click with NBSEventTrace, then asks SendGoodActivity to open its image picker.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SendGoodActionClickListener implements View.OnClickListener {
    final SendGoodActivity activity;

    SendGoodActionClickListener(SendGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.openImagePicker();
    }
}
