package com.galrarel.qianbao.im.ui.distribution.mine;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a {@link BaseDistributionAdapter}: it makes its view once and binds each item (with
 * the item before it, for section headers).
 */
public abstract class BaseItemHolder<T> {

    View itemView;

    public abstract View inflateView(LayoutInflater inflater);

    public abstract void bindData(int position, Object item, Object preItem);
}
