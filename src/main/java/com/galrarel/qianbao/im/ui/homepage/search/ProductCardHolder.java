/*
 * Helper that wraps one product card view inside a store row; it is not a RecyclerView holder.
 * StoreHolder creates three of these and calls bind or hide for each slot. bind makes the card
 * visible and fills in the image, name and formatted price. hide makes the card INVISIBLE, so it
 * keeps its space in the row.
 */
package com.galrarel.qianbao.im.ui.homepage.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.search.SearGoodsInStore;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class ProductCardHolder {

    private Context context;
    private View rootView;
    private SimpleDraweeView picView;
    private TextView nameText;
    private TextView priceText;

    public ProductCardHolder(Context context, View itemView) {
        this.context = context;
        rootView = itemView;
        picView = (SimpleDraweeView) itemView.findViewById(R.id.product_pic);
        nameText = (TextView) itemView.findViewById(R.id.product_name);
        priceText = (TextView) itemView.findViewById(R.id.product_price);
    }

    /**
     * Visibility is restored first because an earlier hide may have left the card invisible. The
     * numeric price and id are turned into strings for the formatter and the click handler.
     */
    public void bind(SearGoodsInStore product) {
        rootView.setVisibility(View.VISIBLE);
        picView.setController(FrescoImageControllerFactory.gifSupportInstance(product.getMainImg()));
        nameText.setText(product.getProductName());
        priceText.setText(Utils.formatRMBWithSymbol(String.valueOf(product.getProductPrice()), true, 12, 0));
        rootView.setOnClickListener(new ProductClickListener(String.valueOf(product.getProductId())));
    }

    public void hide() {
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the product page for the id captured at bind time, passing the fixed source value "3".
     */
    private final class ProductClickListener implements View.OnClickListener {
        String productId;

        public ProductClickListener(String productId) {
            this.productId = productId;
        }

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            ShoppingCartSupportActivity.openProductShareWithSource(context, productId, "3");
        }
    }

}
