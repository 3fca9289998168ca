/*
 * Handles the detail reply by closing the waiting dialog and storing the payload on the fragment.
 * refreshProfile then draws it, or shows the empty state when it is null. The OK button is
 * re-enabled in both cases, undoing a disable left by an earlier failure.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;

final class DistributionDetailListener implements Response.Listener<QBDataResponse<DistributionDetailItem>> {
    final CustomDistributionFragment fragment;

    DistributionDetailListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(com.android.volley.Request<?> query, QBDataResponse<DistributionDetailItem> response) {
        fragment.hideWaitingDialog();
        fragment.detailItem = response.getData();
        fragment.refreshProfile();
        fragment.okTextView.setEnabled(true);
    }
}
