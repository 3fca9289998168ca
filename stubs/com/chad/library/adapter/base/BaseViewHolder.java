// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the called members, working.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row holder that finds and keeps its views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();

    public BaseViewHolder(View view) { super(view); }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) { ((TextView) getView(viewId)).setText(value); return this; }
    public BaseViewHolder setImageResource(int viewId, int resId) { ((ImageView) getView(viewId)).setImageResource(resId); return this; }
    public BaseViewHolder setVisible(int viewId, boolean visible) { getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE); return this; }
    public BaseViewHolder setGone(int viewId, boolean visible) { getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE); return this; }
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) { getView(viewId).setOnClickListener(listener); return this; }
}
