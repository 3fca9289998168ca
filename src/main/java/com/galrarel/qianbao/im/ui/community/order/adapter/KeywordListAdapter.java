/*
 * Adds a search keyword that subclasses pass to setHighlightText. It is null until setKeyword
 * runs, and setKeyword does not refresh rows already bound.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class KeywordListAdapter<T> extends BaseListAdapter<T> {

    protected String keyword;

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public KeywordListAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

}
