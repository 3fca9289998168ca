/*
 * Base adapter that presents the caller's list followed by an optional second list as one
 * sequence. getCount adds both sizes, and getItem maps positions past the first list into the
 * second.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list the caller owns (changes show after notifyDataSetChanged); an optional
 * second list is shown after the first.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final LayoutInflater inflater;
    protected List<T> mDatas;
    protected List<T> mSecondDatas;

    public ListBaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getItem never have to check mDatas for
        // null.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setSecondList(List<T> second) {
        this.mSecondDatas = second;
    }

    @Override
    public int getCount() {
        return mDatas.size() + (mSecondDatas == null ? 0 : mSecondDatas.size());
    }

    @Override
    public T getItem(int position) {
        if (position < mDatas.size()) {
            return mDatas.get(position);
        }
        // Example: with 3 items in mDatas, position 4 reads mSecondDatas index 1.
        return mSecondDatas.get(position - mDatas.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
