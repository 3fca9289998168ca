/*
 * Feeds a RecyclerView with in-station search results, drawing each SearchShopInfo as a grid cell
 * or a list row according to the adapter-wide viewMode field. onCreateViewHolder picks the layout
 * and ShopViewHolder caches the row's views. onBindViewHolder fills those views and attaches two
 * listeners: the score area opens an HTML page for the item, and the whole row opens the share
 * screen. Both listeners read the package-visible context field, so it has to stay set for as long
 * as rows can be tapped.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class InStationShopAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    /**
     * Package-visible, unlike the other fields, so the click listeners in this package can start
     * screens from it.
     */
    Context context;
    private int viewMode = 0;
    private List<SearchShopInfo> items;
    private LayoutInflater inflater;
    /**
     * Screen width minus DpUtils.a(context, 30.0F); half of this value is the side of the square
     * grid image.
     */
    private int itemWidth;

    public InStationShopAdapter(Context context, List<SearchShopInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        itemWidth = ScreenUtils.getScreenWidth(context) - com.android.huxq17.circlecornerlayout.DpUtils.a(context, 30.0F);
    }

    /**
     * Only stores the mode: 0 means grid and any other value means list. Rows already on screen
     * keep their layout until they are created or bound again.
     */
    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public final int getViewMode() {
        return viewMode;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopViewHolder mHolder = (ShopViewHolder) holder;
        final SearchShopInfo shopInfo = items.get(position);

        mHolder.imageView.setController(FrescoImageControllerFactory.gifSupportInstance(shopInfo.getImgUrl()));
        mHolder.nameView.setText(shopInfo.getName());
        // The view price is divided by 100 and shown with two decimals. For example, "1999" gives
        // 19.99 and shows as ¥19.99. An empty or null string is treated as "0" and shows ¥0.00,
        // while a non-numeric string makes Double.parseDouble throw NumberFormatException.
        double price = Double.parseDouble(TextUtils.isEmpty(shopInfo.getViewPrice()) ? "0" : shopInfo.getViewPrice()) / 100;
        mHolder.priceView.setText("¥" + String.format("%.2f", price));
        mHolder.numberView.setText("销量：" + shopInfo.getSaleCount());
        // Appending an empty string turns the score into text, whatever its type.
        mHolder.indexView.setText(shopInfo.getHaohuoScore() + "");


        // Only grid cells get an explicit square image size; list rows keep the size from their
        // layout. The image's parent must be a LinearLayout for these params to fit.
        if (getItemViewType(position) == 0) {
            mHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth / 2, itemWidth / 2));
        }

        // New listeners are made on every bind, so a recycled holder taps through to the item now
        // at this position.
        mHolder.indexLayout.setOnClickListener(new ShopDetailClickListener(this, shopInfo));
        mHolder.rootLayout.setOnClickListener(new InStationCartClickListener(this, shopInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType ignores its argument and reads viewMode, so the layout follows the mode
        // at creation time. It only yields 0 or 1, so view is never left null.
        switch (getItemViewType(viewType)) {
            case 0:
                view = inflater.inflate(R.layout.stuff_item_shop_list_in_station_grid, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.stuff_item_shop_list_in_station_list, parent, false);
                break;
        }
        return new ShopViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position has the same type: 0 in grid mode and 1 for any other mode value. For
        // example, mode 2 also gives the list layout.
        return viewMode == 0 ? 0 : 1;
    }

    @Override
    public final int getSpanSize(int position) {
        // A constant 10 for every position, whatever the mode.
        return 10;
    }

    final class ShopViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;
        TextView priceView;
        TextView numberView;
        LinearLayout indexLayout;
        TextView indexView;
        LinearLayout rootLayout;

        public ShopViewHolder(View view) {
            super(view);

            imageView = (SimpleDraweeView) view.findViewById(R.id.iv_goods_image);
            nameView = (TextView) view.findViewById(R.id.tv_goods_name);
            priceView = (TextView) view.findViewById(R.id.tv_goods_price);
            numberView = (TextView) view.findViewById(R.id.tv_goods_number);
            indexLayout = (LinearLayout) view.findViewById(R.id.ll_index);
            indexView = (TextView) view.findViewById(R.id.tv_index);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
