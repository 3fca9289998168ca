/*
 * Binds one store search result: logo, a name with a badge chosen by merchant type, praise and
 * goods counts, and up to three product cards held as ProductCardHolder helpers. Tapping the store
 * area opens the shop home through ShopLinkClickListener. Tapping the arrow goes through
 * ToggleExpandClickListener, which toggles the item's expanded flag and asks the adapter kept here
 * to redraw this position.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsInStore;
import com.galrarel.qianbao.im.model.homepage.search.SearStoreItem;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class StoreHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View storeLayout;
    private SimpleDraweeView storePicView;
    private TextView storeNameText;
    private TextView praiseNumText;
    private TextView goodsNumText;
    private ProductCardHolder product0Holder;
    private ProductCardHolder product1Holder;
    private ProductCardHolder product2Holder;
    private View arrowView;
    /**
     * Package-private so ToggleExpandClickListener can notify it of a change at this holder's
     * position.
     */
    RecyclerView.Adapter adapter;

    public StoreHolder(Context context, View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
        storeLayout = itemView.findViewById(R.id.store_layout);
        arrowView = itemView.findViewById(R.id.arrow);
        storePicView = (SimpleDraweeView) itemView.findViewById(R.id.store_pic);
        storeNameText = (TextView) itemView.findViewById(R.id.store_name);
        praiseNumText = (TextView) itemView.findViewById(R.id.praise_num_tv);
        goodsNumText = (TextView) itemView.findViewById(R.id.goods_num_tv);
        product0Holder = new ProductCardHolder(context, itemView.findViewById(R.id.product_0));
        product1Holder = new ProductCardHolder(context, itemView.findViewById(R.id.product_1));
        product2Holder = new ProductCardHolder(context, itemView.findViewById(R.id.product_2));
    }

    public void bind(SearStoreItem searStoreItem) {
        // A null item leaves all views as previously bound.
        if (searStoreItem == null) {
            return;
        }
        storePicView.setController(FrescoImageControllerFactory.gifSupportInstance(searStoreItem.getShopLogo()));
        storeNameText.setText(searStoreItem.getShopName());

        // The badge sits to the right of the name. Types 2, 3 and 4 each map to a drawable, and
        // any other value clears it, which matters for recycled rows.
        switch (searStoreItem.getMerchantType()) {
            case 2:
                storeNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.merchant_type_badge_company
                        , 0);
                break;
            case 3:
                storeNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.merchant_type_badge_authentication, 0);
                break;
            case 4:
                storeNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.merchant_type_badge_gold, 0);
                break;
            default:
                storeNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        praiseNumText.setText(context.getString(R.string.praise_num_with, searStoreItem.getShopThumb()));
        goodsNumText.setText(context.getString(R.string.goods_num, searStoreItem.getGoodsNum()));
        List<SearGoodsInStore> productList = searStoreItem.getGoodsList();
        // Card i is bound only when the list has more than i entries: a list of two fills cards 0
        // and 1 and hides card 2. Entries past the third are not shown.
        if (productList != null) {
            int productCount = productList.size();
            if (productCount <= 0) {
                product0Holder.hide();
            } else {
                product0Holder.bind(productList.get(0));
            }
            if (productCount <= 1) {
                product1Holder.hide();
            } else {
                product1Holder.bind(productList.get(1));
            }
            if (productCount <= 2) {
                product2Holder.hide();
            } else {
                product2Holder.bind(productList.get(2));
            }
        } else {
            // A null list hides all three cards, just as an empty one does.
            product0Holder.hide();
            product1Holder.hide();
            product2Holder.hide();
        }
        // Both listeners are rebuilt on each bind so they refer to the current item.
        arrowView.setOnClickListener(new ToggleExpandClickListener(this, searStoreItem));
        storeLayout.setOnClickListener(new ShopLinkClickListener(context, searStoreItem.getShopUserId()));
    }

}
