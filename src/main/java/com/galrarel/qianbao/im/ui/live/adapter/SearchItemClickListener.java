/*
 * Opens a user's page from a search result row. It builds a web address from a fixed base plus the
 * result's user id and starts QBaoTVHtmlViewerActivity with it.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveSearchInfo;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;

final class SearchItemClickListener implements View.OnClickListener {
    final LiveSearchInfo info;
    private final LiveSearchAdapter adapter;

    SearchItemClickListener(LiveSearchAdapter adapter, LiveSearchInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StringBuilder targetUrl = new StringBuilder();
        // The user id is appended directly after the userid= parameter as its value.
        targetUrl.append("https://m.streaming.example/wap/my-index.htm?userid=").append(info.getUserId());
        Intent intent = new Intent(adapter.context, QBaoTVHtmlViewerActivity.class);
        intent.putExtra("url", targetUrl.toString());
        // The address and a userAgent flag of true go in as extras, under the keys "url" and
        // "userAgent", for the viewer activity to read.
        intent.putExtra("userAgent", true);
        adapter.context.startActivity(intent);
    }
}
