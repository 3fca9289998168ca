/*
 * Base RecyclerView adapter for lists with a single row layout: it holds the data list, inflates
 * every row from one layout id and lets subclasses fill rows through convert. Each bind attaches a
 * fresh AdapterItemClickListener, which forwards taps to the registered OnItemClickListener. The
 * AdapterScrollListener added in the constructor keeps isScrolling current and rebinds rows when
 * scrolling stops.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    protected Context cxt;
    /**
     * Set by AdapterScrollListener and passed to convert, so subclasses can tell binds during
     * scrolling from binds at rest.
     */
    protected boolean isScrolling;
    private RecyclerView mRecyclerView;
    protected final int mItemLayoutId;
    protected List<T> realDatas;
    OnItemClickListener listener;

    public ItemListAdapter(RecyclerView recyclerView, Collection<T> datas, int itemLayoutId) {
        this.mRecyclerView = recyclerView;
        // A List passed in is kept as is, so later addAll, addData and clear also change the
        // caller's list. Other collections are copied, and null gives an empty list.
        if (datas == null) {
            this.realDatas = new ArrayList();
        } else if (datas instanceof List) {
            this.realDatas = (List) datas;
        } else {
            this.realDatas = new ArrayList(datas);
        }
        this.mItemLayoutId = itemLayoutId;
        this.cxt = recyclerView.getContext();
        recyclerView.addOnScrollListener(new AdapterScrollListener(this));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.cxt).inflate(this.mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        convert(holder, this.realDatas.get(position), position, this.isScrolling);
        // A new listener is set on each bind so that it carries this row's position.
        holder.itemView.setOnClickListener(getOnClickListener(position));
    }

    @Override
    public int getItemCount() {
        return this.realDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public View.OnClickListener getOnClickListener(int position) {
        return new AdapterItemClickListener(this, position);
    }

    public abstract void convert(ItemViewHolder holder, T item, int position, boolean isScrolling);

    public void addAll(Collection<T> data) {
        // Input that CollectionUtils.isEmpty reports as empty is ignored and triggers no refresh.
        if (!CollectionUtils.isEmpty(data)) {
            this.realDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.realDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (data != null) {
            this.realDatas.add(data);
            notifyDataSetChanged();
        }
    }

    // Items are only handed out while a linear layout manager is in use
    public T getData(int pos) {
        if (this.mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return this.realDatas.get(pos);
        }
        return null;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
