/*
 * Sends the app's picture-pick action for a result under the inquiry screen's requestPicCode, so
 * the reply reaches InquiryActivity's onActivityResult with that code.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class InquiryPickButtonClickListener implements View.OnClickListener {
    final InquiryActivity activity;

    InquiryPickButtonClickListener(InquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // An implicit intent, resolved by whichever component declares this action.
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
        this.activity.startActivityForResult(intent, this.activity.requestPicCode);
    }
}
