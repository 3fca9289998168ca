/*
 * Each listener is bound to one keyword when it is created. Clicking its view reports the click to
 * the event tracer and then passes that keyword unchanged to the activity's openUrl.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 搜索关键词点击监听
 */
final class SearchKeywordClickListener implements View.OnClickListener {
    final IMBaseViewActivity activity;
    final String keyword;

    SearchKeywordClickListener(IMBaseViewActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        (this.activity).openUrl(this.keyword);
    }
}
