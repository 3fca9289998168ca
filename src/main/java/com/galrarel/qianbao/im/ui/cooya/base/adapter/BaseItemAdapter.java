package com.galrarel.qianbao.im.ui.cooya.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain item list: setData replaces the items, addData appends a page;
 * subclasses only build the row for one item (getView or bindView).
 */
public abstract class BaseItemAdapter extends BaseAdapter {

    private final List<Object> items = new ArrayList<Object>();

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<?> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, parent, items.get(position));
    }

    /** Builds the row for one item; a subclass overrides this or bindView. */
    protected View getView(View view, ViewGroup parent, Object itemObject) {
        return bindView(view, parent, itemObject);
    }

    protected View bindView(View convertView, ViewGroup parent, Object item) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no rows");
    }
}
