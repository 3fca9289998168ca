/*
 * Opens a news item's URL in CooyaHtmlViewActivity when its row is tapped, then notifies the
 * adapter's optional OnNewsClickListener with that item.
 */
package com.galrarel.qianbao.im.ui.cooya.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.model.News;

final class NewsClickListener implements View.OnClickListener {

    final NewsScrollAdapter adapter;
    final News news;

    NewsClickListener(NewsScrollAdapter adapter, News news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        CooyaHtmlViewActivity.startWithUrl(adapter.activity, news.getUrl());
        // The listener is optional, so it is checked for null. The page is opened whether or not a
        // listener is set.
        if (adapter.listener != null)
            adapter.listener.onNewsClick(news);
    }
}
