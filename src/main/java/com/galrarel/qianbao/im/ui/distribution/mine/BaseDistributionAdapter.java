/*
 * Implements getView for adapters whose rows are drawn by holders. A new row view gets a fresh
 * holder that inflates it and is stored as the view's tag; a recycled view reuses the holder in
 * its tag.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows made by {@link BaseItemHolder}s: one holder per row view, reused with it.
 */
public abstract class BaseDistributionAdapter<T> extends ListBaseAdapter<T> {

    public BaseDistributionAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    protected abstract BaseItemHolder<T> createViewHolder();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder();
            convertView = holder.inflateView(inflater);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (BaseItemHolder<T>) convertView.getTag();
        }
        // Row 0 gets null as the previous item; for example, row 3 is bound with items 3 and 2.
        holder.bindData(position, getItem(position), position > 0 ? getItem(position - 1) : null);
        return convertView;
    }
}
