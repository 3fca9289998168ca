package com.galrarel.qianbao.im.views.recycleViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A recycler adapter whose rows come from several {@link DataBinder}s: each view type belongs to
 * one binder, which makes and fills its rows.
 */
public abstract class DataBindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The binder of a view type. */
    public abstract <T extends DataBinder> T getDataBinder(int viewType);

    /** The position within its binder of an adapter position. */
    public abstract int getBinderPosition(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDataBinder(viewType).newViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int binderPosition = getBinderPosition(position);
        getDataBinder(holder.getItemViewType()).bindViewHolder(holder, binderPosition);
    }
}
