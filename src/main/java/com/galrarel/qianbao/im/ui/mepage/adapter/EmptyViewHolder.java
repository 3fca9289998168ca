/*
 * ViewHolder with nothing to bind, which MeAdapter creates for empty spacing rows and for any view
 * type it does not recognise.
 */
package com.galrarel.qianbao.im.ui.mepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder{
    final MeAdapter adapter;
    EmptyViewHolder(MeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
