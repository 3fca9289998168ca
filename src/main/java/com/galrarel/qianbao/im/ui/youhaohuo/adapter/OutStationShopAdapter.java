/*
 * Feeds a RecyclerView with search results from outside sources, drawing each SearchShopInfo as a
 * grid cell, a plain list row or a coupon list row. The choice depends on two adapter-wide
 * settings, viewMode and listType, both read by getItemViewType; onCreateViewHolder inflates its
 * layout from that type. onBindViewHolder reads listType again to choose between a coupon badge
 * and the right-now label. Every bound row shows name, price, sale count, rebate text and a source
 * logo, and a tap goes to a ShopItemClickListener built with this adapter and the item.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.decoration.ItemSpaceProvider;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.model.CouponInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class OutStationShopAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {
    /**
     * Package-visible, unlike the private fields, so other classes in this package can reach it
     * through the adapter.
     */
    BaseActivity activity;
    private List<SearchShopInfo> items;
    private LayoutInflater inflater;
    /**
     * Screen width minus DpUtils.a(activity, 30.0F); half of this value is the square image side
     * in grid mode.
     */
    private int itemWidth;
    private int viewMode = 0;
    /**
     * Null until setListType is called. Only the exact string "coupon" changes behavior; null or
     * any other value acts the same as no type.
     */
    String listType;
    boolean expanded = false;

    public OutStationShopAdapter(BaseActivity activity, List<SearchShopInfo> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        itemWidth = ScreenUtils.getScreenWidth(activity) - com.android.huxq17.circlecornerlayout.DpUtils.a(activity, 30.0F);
    }

    /**
     * Sets the flag to true; nothing in this class sets it back to false.
     */
    public final void expand() {
        expanded = true;
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public final int getViewMode() {
        return viewMode;
    }

    public final void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OutStationViewHolder mHolder = (OutStationViewHolder) holder;
        final SearchShopInfo shopInfo = items.get(position);
        // A null entry returns before any view or listener is touched, so the holder keeps what it
        // showed for its previous item.
        if (shopInfo == null) {
            return;
        }
        mHolder.imageView.setController(FrescoImageControllerFactory.gifSupportInstance(shopInfo.getImgUrl()));
        mHolder.nameView.setText(shopInfo.getName());
        // The price string is shown as given, with no scaling or formatting, unlike the in-station
        // adapter.
        mHolder.priceView.setText("¥" + shopInfo.getPrice());
        mHolder.numberView.setText("销量：" + shopInfo.getSaleCount());
        mHolder.rebateView.setText(shopInfo.getRebateValue());
        // INVISIBLE rather than GONE keeps the rebate text's space, so the row layout does not
        // shift when the value is empty or null.
        mHolder.rebateView.setVisibility(TextUtils.isEmpty(shopInfo.getRebateValue()) ? View.INVISIBLE : View.VISIBLE);
        // Each branch sets both the label and the coupon layout, because a recycled holder may
        // have been showing the other state.
        if ("coupon".equals(listType)) {
            CouponInfo couponInfo = shopInfo.getCoupon();
            if (couponInfo == null) {
                // A coupon-list item without a coupon shows the right-now label instead.
                mHolder.rightNowView.setVisibility(View.VISIBLE);
                mHolder.couponLayout.setVisibility(View.GONE);
            } else {
                mHolder.rightNowView.setVisibility(View.GONE);
                mHolder.couponLayout.setVisibility(View.VISIBLE);
                // Appending an empty string turns the coupon value into text, whatever its type.
                mHolder.couponView.setText(couponInfo.getValue() + "");
            }
        } else {
            mHolder.rightNowView.setVisibility(View.VISIBLE);
            mHolder.couponLayout.setVisibility(View.GONE);
        }

        // Unknown sources show no logo.
        if ("tmall".equals(shopInfo.getSource())) {
            mHolder.sourceIcon.setImageResource(R.drawable.stuff_icon_logo_tianmao);
        } else if ("taobao".equals(shopInfo.getSource())) {
            mHolder.sourceIcon.setImageResource(R.drawable.stuff_icon_logo_taobao);
        } else if ("jd".equals(shopInfo.getSource())) {
            mHolder.sourceIcon.setImageResource(R.drawable.stuff_icon_logo_jd);
        } else {
            mHolder.sourceIcon.setImageDrawable(null);
        }

        // Only grid cells get an explicit square image size. The image's parent must be a
        // LinearLayout for these params to fit.
        if (getItemViewType(position) == 0) {
            mHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth / 2, itemWidth / 2));
        }

        // A fresh listener on each bind ties the tap to the item now at this position.
        mHolder.rootLayout.setOnClickListener(new ShopItemClickListener(this, shopInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType ignores its argument and reads viewMode and listType, so the layout
        // matches the settings at creation time. It only yields 0, 1 or 2, so view is never left
        // null.
        switch (getItemViewType(viewType)) {
            case 0:
                view = inflater.inflate(R.layout.stuff_item_shop_list_out_station_grid, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.stuff_item_shop_list_out_station_list, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.stuff_item_shop_list_out_station_list_coupon, parent, false);
                break;
        }
        return new OutStationViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // viewMode 0 gives 0 whatever listType is. viewMode 1 with listType "coupon" gives 2, and
        // viewMode 1 with a null listType gives 1.
        return viewMode == 0 ? 0 : "coupon".equals(listType) ? 2 : 1;
    }

    @Override
    public final int getSpanSize(int position) {
        // A constant 10 for every position.
        return 10;
    }

    final class OutStationViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;
        TextView priceView;
        TextView numberView;
        ImageView sourceIcon;
        TextView rebateView;
        LinearLayout rootLayout;
        LinearLayout couponLayout;
        TextView couponView;
        TextView rightNowView;

        public OutStationViewHolder(View view) {
            super(view);

            imageView = (SimpleDraweeView) view.findViewById(R.id.iv_goods_image);
            nameView = (TextView) view.findViewById(R.id.tv_goods_name);
            priceView = (TextView) view.findViewById(R.id.tv_goods_price);
            numberView = (TextView) view.findViewById(R.id.tv_goods_number);
            sourceIcon = (ImageView) view.findViewById(R.id.iv_goods_source);
            rebateView = (TextView) view.findViewById(R.id.tv_coin_page);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
            couponLayout = (LinearLayout) view.findViewById(R.id.ll_coupon);
            couponView = (TextView) view.findViewById(R.id.tv_coupon);
            rightNowView = (TextView) view.findViewById(R.id.tv_right_now);
        }
    }
}
