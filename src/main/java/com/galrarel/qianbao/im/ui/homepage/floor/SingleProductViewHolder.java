/*
 * Product cell with a picture, title and price. bindData fills the views and sets a click listener
 * on the whole item. The listener receives texts in the order floor, source, tab, position, and
 * the position is counted from one.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * 单个产品模版，只显示图片、标题、价格
 */
public final class SingleProductViewHolder extends PriceViewHolderBase {
    private BaseActivity activity;
    private SimpleDraweeView picView;
    private TextView titleView, priceView;
    private String positionText, floorIndexText, indexText, sourceText;

    public SingleProductViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        this.activity = activity;
        this.picView = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_single_product_pic_sv);
        this.titleView = (TextView) itemView.findViewById(R.id.home_tab_single_product_title_tv);
        this.priceView = (TextView) itemView.findViewById(R.id.home_tab_single_product_price_tv);
    }

    public final void bindData(HomeProductContentInfo homeProductContentInfo, int position, int floorIndex, int tabIndex, int sourceIndex) {
        // A null product leaves the previous texts, image and listener in place.
        if (homeProductContentInfo != null) {
            floorIndexText = String.valueOf(floorIndex);
            // Position 0 is reported as "1".
            positionText = String.valueOf(position + 1);
            indexText = String.valueOf(tabIndex);
            sourceText = String.valueOf(sourceIndex);

            titleView.setText(homeProductContentInfo.getContent().getName());
            // The price text comes from the base class's formatPrice.
            priceView.setText(formatPrice(homeProductContentInfo.getContent().getPrice()));
            // Uses a static controller, so animated images are not played.
            picView.setController(FrescoImageControllerFactory.staticInstance(homeProductContentInfo.getContent().getImgUrl()));

            // 点击跳转
            itemView.setOnClickListener(new ActionElementClickListener(homeProductContentInfo.getActionElement(), activity, HomepageFloorTypes.FloorTypeConstants.typeName, floorIndexText, sourceText, indexText, positionText));
        }
    }
}
