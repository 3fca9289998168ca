/*
 * Abstract list adapter that owns its row list and leaves layout, holder creation and binding to
 * subclasses. For a row with no recycled view, getView asks getViewType for a layout id for the
 * row's view type, inflates it when the id is not 0, lets createViewHolder wrap the view and
 * stores the holder as its tag; a recycled view hands back that tag. Every call then puts the row
 * item in holder.item, runs bindViewHolder and finally the onItemBound hook.
 */
package com.galrarel.qianbao.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, E extends BaseListAdapter.ViewHolder> extends BaseAdapter {

    public static class ViewHolder<T> {
        public T item;
    }

    protected List<T> items = new ArrayList<T>();

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's list, so later
     * changes to the argument do not reach the adapter; null or empty leaves it empty.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        addItems(items);
    }

    /**
     * Notifies even when nothing was appended.
     */
    public final void addItems(List<T> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        E holder = null;
        View v = convertView;
        int viewType = this.getItemViewType(position);
        if (convertView == null) {
            int type = getViewType(viewType);
            if (type != 0) {
                v = LayoutInflater.from(parent.getContext()).inflate(type, null, false);
            }
            holder = createViewHolder(v, viewType);
            v.setTag(holder);
        } else {
            holder = (E) v.getTag();
        }

        holder.item = items.get(position);
        bindViewHolder((T) (holder.item), holder, viewType);
        onItemBound(position, holder);
        return v;
    }

    public abstract int getViewType(int viewType);

    public abstract E createViewHolder(View v, int viewType);

    public abstract void bindViewHolder(T item, E holder, int viewType);

    protected void onItemBound(int position, E holder) {
    }
}
