/*
 * Binds a floor that pairs one picture with six product cells. The constructor looks up pic_0 and
 * wraps product_0 to product_5 in ProductCells once. bindFloor then fills them from the floor's
 * picture list and product list, which are indexed independently.
 */
package com.galrarel.qianbao.im.ui.homepage.floorholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorBody;
import com.galrarel.qianbao.im.model.homepage.nodebean.PicElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.ProductElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class SixProductHolder extends FloorViewHolder {

    private SimpleDraweeView picView;
    private ProductCell productCell0;
    private ProductCell productCell1;
    private ProductCell productCell2;
    private ProductCell productCell3;
    private ProductCell productCell4;
    private ProductCell productCell5;




    public SixProductHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        picView = (SimpleDraweeView) itemView.findViewById(R.id.pic_0);
        productCell0 = createProductCell(itemView.findViewById(R.id.product_0));
        productCell1 = createProductCell(itemView.findViewById(R.id.product_1));
        productCell2 = createProductCell(itemView.findViewById(R.id.product_2));
        productCell3 = createProductCell(itemView.findViewById(R.id.product_3));
        productCell4 = createProductCell(itemView.findViewById(R.id.product_4));
        productCell5 = createProductCell(itemView.findViewById(R.id.product_5));
    }

    @Override
    public final void bindFloor(FloorBody floor) {
        List<PicElement> pics = floor.getPics();
        // Only the first picture is used, and any further entries in the list are ignored.
        bindPic(pics, 0, picView);
        List<ProductElement> products = floor.getProducts();
        // Products are counted again from index 0, so their tags number 0 to 5 apart from the
        // picture's tag. A list of four products leaves cells 4 and 5 invisible.
        bindProduct(products, 0, productCell0);
        bindProduct(products, 1, productCell1);
        bindProduct(products, 2, productCell2);
        bindProduct(products, 3, productCell3);
        bindProduct(products, 4, productCell4);
        bindProduct(products, 5, productCell5);
    }
}
