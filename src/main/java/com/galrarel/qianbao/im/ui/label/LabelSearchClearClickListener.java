/*
 * Click handler for LabelSearchActivity's clear button. It reports the click to NBSEventTrace,
 * empties the search box, then calls the activity's cancelSearch.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 清空搜索内容
 */
final class LabelSearchClearClickListener implements View.OnClickListener {

    final LabelSearchActivity activity;

    LabelSearchClearClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.searchEditText.setText("");
        activity.cancelSearch();
    }

}
