/*
 * ListView adapter for activity banners: each row shows one cover image loaded by Glide, and a tap
 * opens the item's link through SplendidItemClickListener. Row views are reused through a
 * SplendidViewHolder kept in the view's tag.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.SplendidActivityBean;
import com.galrarel.qianbao.im.utils.ScreenUtil;

import java.util.ArrayList;

public final class SplendidActivityAdapter extends BaseAdapter {
    Context context;
    private ArrayList<SplendidActivityBean.Items> items;
    private final int kindOne = 1;
    private final int kindTwo = 2;

    static final class SplendidViewHolder {
        public ImageView cover;

        public SplendidViewHolder(View contentView) {
            this.cover = (ImageView) contentView.findViewById(R.id.iv_activity);
        }
    }

    public SplendidActivityAdapter(Context context, ArrayList<SplendidActivityBean.Items> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SplendidViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_splendid_activity, null);
            holder = new SplendidViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SplendidViewHolder) convertView.getTag();
        }
        SplendidActivityBean.Items item = this.items.get(position);
        if (item != null) {
            // The cover height is 43% of the screen width, cut down to an int: on a
            // 1080-pixel-wide screen it is 464 pixels (1080 × 0.43 = 464.4). The layout params are
            // changed in place before the image loads.
            holder.cover.getLayoutParams().height = (int) (ScreenUtil.getWidth() * 0.43d);
            String pic = item.getPic();
            ImageView imageView = holder.cover;
            // The placeholder shows while the picture loads.
            Glide.with(this.context).load(pic).placeholder(R.drawable.live_default_avatar).into(imageView);
            // The click listener is replaced on every getView, so a recycled row opens the item it
            // now shows.
            convertView.setOnClickListener(new SplendidItemClickListener(this, item));
        }
        return convertView;
    }
}
