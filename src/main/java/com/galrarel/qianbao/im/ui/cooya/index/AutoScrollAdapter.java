/*
 * Base adapter for AutoScrollNewsView. It holds the items to cycle through and the activity they
 * belong to, and it inflates one item view per slot. Subclasses fill a view from an item in
 * bindView. getCount and getItem treat a missing list as empty.
 */
package com.galrarel.qianbao.im.ui.cooya.index;

import android.view.LayoutInflater;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

/**
 * 自动滚动view的Adapter基类
 *
 * @param <T> 滚动内容的类型
 */
public abstract class AutoScrollAdapter<T> {
    public List<T> items;
    private int layoutRes;
    public BaseActivity activity;


    public AutoScrollAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Assigns the list and picks the news-item layout before checking it. A null or empty list
     * therefore stays assigned even though a RuntimeException is thrown.
     */
    public final void setItems(List<T> list) {
        items = list;
        layoutRes = R.layout.cooya_auto_scroll_news_item;
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public final int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    public final T getItem(int position) {
        if (items == null)
            return null;

        return items.get(position);
    }

    public abstract void bindView(View view, T item);

    /**
     * Inflates without a parent, using the layout chosen in setItems, so setItems has to run first
     * for layoutRes to be set.
     */
    public View createView(AutoScrollNewsView view) {
        return LayoutInflater.from(view.getContext()).inflate(layoutRes, null);
    }

}
