/*
 * Binds a homepage floor made of eight product cells. The constructor wraps each of the item views
 * product_0 to product_7 in a ProductCell once. Each bindFloor call fills cell i from the i-th
 * entry of the floor's product list through the shared bindProduct, so a list shorter than eight
 * leaves the trailing cells invisible.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class EightProductHolder extends FloorViewHolder {

    /**
     * These cells are set only in the constructor and reused each time a recycled holder is
     * rebound to another floor.
     */
    private ProductCell productCell0;
    private ProductCell productCell1;
    private ProductCell productCell2;
    private ProductCell productCell3;
    private ProductCell productCell4;
    private ProductCell productCell5;
    private ProductCell productCell6;
    private ProductCell productCell7;


    public EightProductHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        productCell0 = createProductCell(itemView.findViewById(R.id.product_0));
        productCell1 = createProductCell(itemView.findViewById(R.id.product_1));
        productCell2 = createProductCell(itemView.findViewById(R.id.product_2));
        productCell3 = createProductCell(itemView.findViewById(R.id.product_3));
        productCell4 = createProductCell(itemView.findViewById(R.id.product_4));
        productCell5 = createProductCell(itemView.findViewById(R.id.product_5));
        productCell6 = createProductCell(itemView.findViewById(R.id.product_6));
        productCell7 = createProductCell(itemView.findViewById(R.id.product_7));
    }

    @Override
    public final void bindFloor(FloorBody floor) {
        // The list is read once and handed to every cell, and a null list hides all eight cells.
        List<ProductElement> products = floor.getProducts();
        bindProduct(products, 0, productCell0);
        bindProduct(products, 1, productCell1);
        bindProduct(products, 2, productCell2);
        bindProduct(products, 3, productCell3);
        bindProduct(products, 4, productCell4);
        bindProduct(products, 5, productCell5);
        bindProduct(products, 6, productCell6);
        bindProduct(products, 7, productCell7);
    }
}
