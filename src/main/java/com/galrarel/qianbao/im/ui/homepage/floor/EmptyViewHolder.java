/*
 * Placeholder holder that only wraps the given view and binds nothing.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 空模板 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
