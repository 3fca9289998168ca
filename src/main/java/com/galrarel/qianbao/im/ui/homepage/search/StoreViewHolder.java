/*
 * Store search result row showing a logo, the name with a merchant-type badge, and praise and
 * goods counts. A click on the arrow goes through StoreExpandClickListener, which toggles
 * expansion and uses the adapter field to refresh the row. A click on the row goes through
 * ShopLinkClickListener with the shop user id.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class StoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so that StoreExpandClickListener can call notifyItemChanged on it.
     */
    RecyclerView.Adapter adapter;

    private Context context;
    private View rootView, arrowView;
    private TextView nameView, praiseView, goodsView;
    private SimpleDraweeView picView;

    public StoreViewHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(itemView);

        this.context = context;
        this.rootView = itemView;
        this.adapter = adapter;

        this.arrowView = itemView.findViewById(R.id.arrow);
        this.picView = (SimpleDraweeView) itemView.findViewById(R.id.store_pic);
        this.nameView = (TextView) itemView.findViewById(R.id.store_name);
        this.praiseView = (TextView) itemView.findViewById(R.id.praise_num_tv);
        this.goodsView = (TextView) itemView.findViewById(R.id.goods_num_tv);
    }

    public final void bindData(SearStoreItem item) {
        // A null item leaves the previous content and listeners in place.
        if (item != null) {
            picView.setController(FrescoImageControllerFactory.gifSupportInstance(item.getShopLogo()));
            nameView.setText(item.getShopName());

            // Types 2, 3 and 4 each get a badge at the end of the name.
            switch (item.getMerchantType()) {
                case 2:
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.merchant_type_badge_company, 0);
                    break;
                case 4:
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.merchant_type_badge_gold, 0);
                    break;
                case 3:
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.merchant_type_badge_authentication, 0);
                    break;
                default:
                    // Clearing the drawables keeps a recycled row from showing an earlier store's
                    // badge.
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }

            // The format strings receive the thumb count and goods count.
            praiseView.setText(context.getString(R.string.praise_num_with, item.getShopThumb()));
            goodsView.setText(context.getString(R.string.goods_num, item.getGoodsNum()));

            // New listeners on each bind capture the current item, so a recycled row never acts on
            // an earlier store.
            arrowView.setOnClickListener(new StoreExpandClickListener(this, item));
            rootView.setOnClickListener(new ShopLinkClickListener(context, item.getShopUserId()));
        }
    }

}
