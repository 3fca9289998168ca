/*
 * Fills list rows for product shops: icon, shop name and a line with goods and like counts. Each
 * row caches its child views in a ShopViewHolder stored as the view tag.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveGoodsShop;

import java.util.ArrayList;

public final class ShopAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LiveGoodsShop> shops;

    /**
     * Keeps the caller's list itself, so changes to it appear after the next refresh of the list
     * view.
     */
    public ShopAdapter(Context context, ArrayList<LiveGoodsShop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public final int getCount() {
        return shops.size();
    }

    @Override
    public final Object getItem(int position) {
        return getShop(position);
    }

    /**
     * Public so callers can get the typed shop for a clicked position without casting getItem.
     */
    public final LiveGoodsShop getShop(int position) {
        return shops.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder shopViewHolder;
        // Inflates without a parent and caches the child views only for a new row; a recycled row
        // reuses its holder.
        if (convertView == null) {
            shopViewHolder = new ShopViewHolder();
            convertView = View.inflate(context, R.layout.item_live_goods_shop, null);
            shopViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
            shopViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            shopViewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(shopViewHolder);
        } else {
            shopViewHolder = (ShopViewHolder) convertView.getTag();
        }

        LiveGoodsShop shop = getShop(position);
        Glide.with(context)
                .load(shop.getIcon())
                .placeholder(R.drawable.choose_pic_moren)
                .error(R.drawable.choose_pic_moren)
                .centerCrop()
                .into(shopViewHolder.icon);
        shopViewHolder.nameText.setText(shop.getShopName());
        // Both counts use %s, so they print through their string form whatever their type. For
        // example, 12 goods and 340 likes give "在售商品12件 | 共340个赞".
        String thumbTxt = String.format("在售商品%s件 | 共%s个赞", shop.getGoodsNum(), shop.getShopThumb());
        shopViewHolder.contentText.setText(thumbTxt);

        return convertView;
    }

    public static final class ShopViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView contentText;
    }
}
