/*
 * Shows each PrograminfoBean's name in a column item layout; the adapter starts with null data
 * passed to ItemListAdapter.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.PrograminfoBean;

public final class ColumnAdapter extends ItemListAdapter<PrograminfoBean> {

    public ColumnAdapter(RecyclerView rv) {
        super(rv, null, R.layout.layout_subscriber_column_item);
    }

    @Override
    public void convert(ItemViewHolder holder, PrograminfoBean item, int position, boolean isScrolling) {
        holder.setText(R.id.name,item.name);
    }
}
