/*
 * Binds a floor with two pictures and four product cells. Views are looked up once in the
 * constructor. bindFloor reads the picture list and the product list separately and fills each
 * slot by position, so the two lists may differ in length.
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

public final class TwoPicFourProductHolder extends FloorViewHolder {

    private SimpleDraweeView firstPicView;
    private SimpleDraweeView secondPicView;
    private ProductCell productCell0;
    private ProductCell productCell1;
    private ProductCell productCell2;
    private ProductCell productCell3;

    public TwoPicFourProductHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        firstPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_0);
        secondPicView = (SimpleDraweeView) itemView.findViewById(R.id.pic_1);
        productCell0 = createProductCell(itemView.findViewById(R.id.product_0));
        productCell1 = createProductCell(itemView.findViewById(R.id.product_1));
        productCell2 = createProductCell(itemView.findViewById(R.id.product_2));
        productCell3 = createProductCell(itemView.findViewById(R.id.product_3));
    }

    @Override
    public final void bindFloor(FloorBody data) {
        List<PicElement> pics = data.getPics();
        // Picture slots are tagged with picTag plus 0 or 1, and product slots with productTag plus
        // 0 to 3.
        bindPic(pics, 0, firstPicView);
        bindPic(pics, 1, secondPicView);
        List<ProductElement> products = data.getProducts();
        // An empty or null product list hides all four cells but leaves the pictures bound.
        bindProduct(products, 0, productCell0);
        bindProduct(products, 1, productCell1);
        bindProduct(products, 2, productCell2);
        bindProduct(products, 3, productCell3);
    }
}
