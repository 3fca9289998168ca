/*
 * Forwards a tap on a news entry to the adapter's listener as reportClick with type code 1 and the
 * news id. It opens no page itself.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import com.galrarel.qianbao.im.ui.cooya.index.NewsScrollAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.News;

final class NewsItemListener implements NewsScrollAdapter.OnNewsClickListener {
    final LifeServiceAdapter.NewsViewHolder owner;

    NewsItemListener(LifeServiceAdapter.NewsViewHolder newsViewHolder) {
        this.owner = newsViewHolder;
    }

    @Override
    public final void onNewsClick(News news) {
        this.owner.adapter.listener.reportClick(1, news.getId());
    }
}
