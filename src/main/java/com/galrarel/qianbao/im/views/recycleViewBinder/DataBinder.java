package com.galrarel.qianbao.im.views.recycleViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One section of a {@link DataBindAdapter}: it makes and fills the views of its own
 * {@link #getItemCount()} rows.
 */
public abstract class DataBinder<T extends RecyclerView.ViewHolder> {

    private final DataBindAdapter dataBindAdapter;

    public DataBinder(DataBindAdapter dataBindAdapter) {
        this.dataBindAdapter = dataBindAdapter;
    }

    public abstract T newViewHolder(ViewGroup parent);

    /** Fills the holder for the row at position within this binder. */
    public abstract void bindViewHolder(T holder, int position);

    public abstract int getItemCount();

    public final DataBindAdapter getDataBindAdapter() {
        return dataBindAdapter;
    }

    /** Redraws this binder's rows. */
    public final void notifyBinderDataSetChanged() {
        if (dataBindAdapter != null) {
            dataBindAdapter.notifyDataSetChanged();
        }
    }
}
