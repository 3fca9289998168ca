/*
 * Binds MarKetDetailItem entries to grid cells, rebinding recycled cells and loading each main
 * picture through the shared ImageFetcher.
 */
package com.galrarel.qianbao.im.ui.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.MarKetDetailItem;

import java.util.ArrayList;

/**
 * Goods grid of the market and goods search: picture, name and price of each product. The list is
 * the caller's, so adding to it and calling notifyDataSetChanged shows the new items.
 */
public final class MarketDetailAdapter extends BaseAdapter {

    private final Context context;
    private final com.android.bitmapfun.ImageFetcher imageFetcher;
    private final ArrayList<MarKetDetailItem> items;

    public MarketDetailAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher, ArrayList<MarKetDetailItem> items) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be built before any data exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.market_goods_item, parent, false);
        MarKetDetailItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(item.getProductName());
        ((TextView) convertView.findViewById(R.id.goods_price)).setText(
                item.getProductPrice() == null ? "" : "¥" + item.getProductPrice());
        ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
        if (imageFetcher != null && item.getMainImg() != null) imageFetcher.loadImage(item.getMainImg(), image, null);
        else image.setImageDrawable(null);
        return convertView;
    }
}
