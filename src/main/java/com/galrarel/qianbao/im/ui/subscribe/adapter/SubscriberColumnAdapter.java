/*
 * Lists the public accounts of a subscriber column. It starts with an empty list and fills each
 * row with the name, description and portrait. It registers its own ColumnItemClickListener, so a
 * tap opens the account's detail page.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.SubscriberColumnDetailItem;

public final class SubscriberColumnAdapter extends ItemListAdapter<SubscriberColumnDetailItem.PubInfo> {
    public SubscriberColumnAdapter(RecyclerView recyclerView) {
        super(recyclerView, null, R.layout.layout_subscriber_column_public_number_item);
        setOnItemClickListener(new ColumnItemClickListener(this));
    }

    @Override
    public final void convert(ItemViewHolder holder, SubscriberColumnDetailItem.PubInfo item, int position, boolean isScrolling) {
        holder.setText(R.id.title, item.name).setText(R.id.desc, item.description).setImage(this.cxt, R.id.image_icon, item.portraitUrl);
    }
}
