/*
 * On tap, asks for a picture through the app's own pick action, started for a result with the
 * inquiry screen's requestPicCode so the chosen picture returns to that activity.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class InquiryPickClickListener implements View.OnClickListener {
    final InquiryActivity activity;

    InquiryPickClickListener(InquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
        this.activity.startActivityForResult(intent, this.activity.requestPicCode);
    }
}
