/*
 * Applies the suggested remark name when the suggestion button is clicked, reporting the click to
 * the tracing agent first.
 */
package com.galrarel.qianbao.im.ui.individualcenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class SetClickListener implements View.OnClickListener {

    final RemarkFriendsActivity activity;

    SetClickListener(RemarkFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.set:
                // The suggested name goes into the input before submitting, because submitRemark
                // reads and trims the input text rather than this field.
                this.activity.remarkNameInput.setText(this.activity.proposedRemarkName);
                if (this.activity.submitRemark()) {
                    this.activity.requestRemarkUpdate();
                }
                break;
            default:
                break;
        }
    }

}
