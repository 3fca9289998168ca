/*
 * Confirm button of the join-fee popup. An empty entry only closes the popup. Otherwise the text
 * is sent as typed to updateProfile as the new joinFee, and the popup closes while the request
 * runs.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DistributionJoinFeeListener implements View.OnClickListener {
    final CustomDistributionFragment fragment;

    DistributionJoinFeeListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String content = fragment.marginEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            fragment.popupWindow.dismiss();
        } else {
            fragment.updateProfile("joinFee", content);
            fragment.popupWindow.dismiss();
        }
    }
}
