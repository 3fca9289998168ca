/*
 * Generic RecyclerView adapter over an in-memory list. It inflates one layout for every row into a
 * CommonViewHolder and leaves each item's binding to subclasses through bindItem. Row clicks go
 * through PositionClickListener, which reads this adapter's items and listener.
 * ScrollStateListener, registered in the constructor, keeps the scrolling flag current and
 * refreshes every row when scrolling stops.
 */
package com.galrarel.qianbao.im.ui.community.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    protected final int layoutId;
    protected List<T> items;
    OnItemClickListener listener;
    /**
     * Written by ScrollStateListener; true whenever the RecyclerView's scroll state is not idle.
     */
    protected boolean scrolling;
    protected Context context;
    private RecyclerView recyclerView;

    public BaseListAdapter(final RecyclerView recyclerView, int layoutId) {
        this.recyclerView = recyclerView;
        items = new ArrayList<T>();
        this.layoutId = layoutId;
        context = recyclerView.getContext();
        recyclerView.addOnScrollListener(new ScrollStateListener(this));
    }

    public abstract void bindItem(CommonViewHolder viewHolder, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonViewHolder viewHolder = (CommonViewHolder)holder;
        bindItem(viewHolder, items.get(position));
        // Each bind creates a new listener that captures this bind's position, so if the list
        // changes without a rebind, the click reports whatever item is then at that position.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void addItems(Collection<T> items) {
        // A collection that CollectionUtils2.isEmpty reports empty is ignored and triggers no
        // refresh.
        if (!CollectionUtils2.isEmpty(items)) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public final void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T item);
    }
}
