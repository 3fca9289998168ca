package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;

import java.util.List;

/**
 * A plain list adapter: the subclass makes each row in getView.
 */
public abstract class BaseListAdapter<T> extends ListBaseAdapter<T> {

    public BaseListAdapter(Context context, List<T> datas) {
        super(context, datas);
    }
}
