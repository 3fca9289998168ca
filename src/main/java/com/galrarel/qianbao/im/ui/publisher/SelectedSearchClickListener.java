/*
 * Opens the search screen on tap and passes the keyword box's current text as the keyword extra,
 * so that screen starts with what was already typed.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectedSearchClickListener implements View.OnClickListener {

    final SelectedPublisherActivity activity;

    SelectedSearchClickListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity.mContext, SearchPublisherActivity.class);
        intent.putExtra("keyword", activity.keywordEdit.getText().toString());
        activity.startActivity(intent);
    }
}
