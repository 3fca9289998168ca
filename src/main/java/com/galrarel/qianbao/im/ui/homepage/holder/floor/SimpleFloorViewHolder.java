/*
 * Wraps an inflated row so the RecyclerView can recycle it; it keeps no fields and binds nothing.
 */
package com.galrarel.qianbao.im.ui.homepage.holder.floor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 只显示布局、不绑定数据的楼层（商品区尾、空白楼层）。
 */
public final class SimpleFloorViewHolder extends RecyclerView.ViewHolder {

    public SimpleFloorViewHolder(View itemView) {
        super(itemView);
    }
}
