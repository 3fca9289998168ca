// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the called members, working.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list: each row from a layout, filled by convert(holder, item). */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Span size of a position in a grid. */
    public interface SpanSizeLookup {
        int getSpanSize(int position);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    private SpanSizeLookup spanSizeLookup;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) { this(0, data); }

    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return mData; }

    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /** Sets the span size lookup for a grid. */
    public void setSpanSizeLookup(SpanSizeLookup lookup) { spanSizeLookup = lookup; }

    /**
     * Counts data rows only; the library also counts its header, footer, empty and load-more rows,
     * which this stub does not have.
     */
    @Override
    public int getItemCount() { return mData.size(); }

    @Override
    public int getItemViewType(int position) { return getDefItemViewType(position); }

    protected int getDefItemViewType(int position) { return super.getItemViewType(position); }

    protected int getLayoutId(int viewType) { return mLayoutResId; }

    /**
     * This stub always builds a plain BaseViewHolder and casts it to K, unlike the library, which
     * creates the adapter's own holder subclass by reflection; a K that is a subclass then fails
     * with ClassCastException where it is used.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) { return (K) new BaseViewHolder(view); }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        return createBaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) { convert(holder, getItem(position)); }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager && spanSizeLookup != null) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) { return spanSizeLookup.getSpanSize(position); }
            });
        }
    }
}
