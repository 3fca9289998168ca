/*
 * Holder for the empty-data row; it looks up no views and binds nothing.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 我的首页空数据页面对应的ViewHolder
 */
public final class MeEmptyViewHolder extends RecyclerView.ViewHolder {

    public MeEmptyViewHolder(View view) {
        super(view);
    }
}
