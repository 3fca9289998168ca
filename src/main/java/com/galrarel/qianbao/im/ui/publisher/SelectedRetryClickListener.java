/*
 * Runs the keyword search again when the retry button is tapped, using the same searchKeyword call
 * as the keyboard's search action.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectedRetryClickListener implements View.OnClickListener {

    final SelectedPublisherActivity activity;

    SelectedRetryClickListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SelectedPublisherActivity.searchKeyword(activity);
    }
}
