package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make the rows. A list given to the constructor
 * is used as it is, so the owner's changes show after notifyDataSetChanged().
 */
public class ArrayListAdapter<T> extends ArrayAdapter<T> {

    protected final int resource;

    public ArrayListAdapter(Context context, int resource) {
        this(context, resource, new ArrayList<T>());
    }

    public ArrayListAdapter(Context context, int resource, List<T> list) {
        super(context, resource, list);
        this.resource = resource;
    }
}
