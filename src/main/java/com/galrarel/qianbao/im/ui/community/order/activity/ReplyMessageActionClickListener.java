/*
 * Records a click with NBSEventTrace and then asks ReplyMessageActivity to open its image picker.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyMessageActionClickListener implements View.OnClickListener {
    final ReplyMessageActivity activity;

    ReplyMessageActionClickListener(ReplyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Tracing comes first, so the click is recorded before the picker opens.
        NBSEventTrace.onClickEvent(v);
        this.activity.openImagePicker();
    }
}
