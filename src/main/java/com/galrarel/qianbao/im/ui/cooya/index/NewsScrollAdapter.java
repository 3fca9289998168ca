/*
 * Adapts News items for the auto-scrolling news view. bindView puts the name and URL into a row
 * and attaches a NewsClickListener that carries this adapter and the item. The adapter's listener
 * field lets the host react to clicks after the page is opened.
 */
package com.galrarel.qianbao.im.ui.cooya.index;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.News;

/**
 * 新闻资讯滚动的adapter
 *
 */
public final class NewsScrollAdapter extends AutoScrollAdapter<News> {


    public NewsScrollAdapter(BaseActivity activity) {
        super(activity);
    }

    public interface OnNewsClickListener {
        /**
         * 新闻点击
         */
        void onNewsClick(News news);
    }

    /**
     * Can be called at any time, because NewsClickListener reads the field at click time rather
     * than when the row is bound.
     */
    public final void setListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    OnNewsClickListener listener;

    @Override
    public final void bindView(View view, News news) {
        ((TextView) view.findViewById(R.id.title)).setText(news.getName());
        ((TextView) view.findViewById(R.id.tag)).setText(news.getUrl());
        view.setOnClickListener(new NewsClickListener(this, news));
    }

    @Override
    public final View createView(AutoScrollNewsView view) {
        return LayoutInflater.from(view.getContext()).inflate(R.layout.cooya_auto_scroll_news_item, null);
    }
}
