/*
 * Feed-style product card with a picture, title, description, price and buy button. The buy button
 * and the whole item each get their own listener instance, built from the same action element and
 * texts, so both clicks lead to the same place. The last bindData argument is sent as the page
 * text.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * 信息流（图文）
 */
public final class ThemeProductViewHolder extends PriceViewHolderBase {
    private BaseActivity activity;
    private SimpleDraweeView picView;
    private TextView titleView, descView, priceView;
    private Button buyButton;
    /**
     * pageText holds the last bindData argument, pageIndex.
     */
    private String floorText, pageText, indexText, positionText;

    public ThemeProductViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        this.activity = activity;
        this.picView = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_floor_ad_0);
        this.titleView = (TextView) itemView.findViewById(R.id.home_tab_theme_title_tv);
        this.descView = (TextView) itemView.findViewById(R.id.home_tab_theme_desc_tv);
        this.priceView = (TextView) itemView.findViewById(R.id.home_tab_theme_price_tv);
        this.buyButton = (Button) itemView.findViewById(R.id.home_tab_theme_buy_tv);
    }

    public final void bindData(HomeProductContentInfo homeProductContentInfo, int position, int floorIndex, int tabIndex, int pageIndex) {
        // A null product leaves the previous content and listeners on a recycled view.
        if (homeProductContentInfo != null) {
            floorText = String.valueOf(floorIndex);
            // Position is not shifted here; 0 stays "0".
            positionText = String.valueOf(position);
            indexText = String.valueOf(tabIndex);
            pageText = String.valueOf(pageIndex);

            titleView.setText(homeProductContentInfo.getContent().getName());
            descView.setText(homeProductContentInfo.getContent().getProductDesc());
            priceView.setText(formatPrice(homeProductContentInfo.getContent().getPrice()));

            // Texts go in the order floor, page, tab, position.
            buyButton.setOnClickListener(new ActionElementClickListener(homeProductContentInfo.getActionElement(), activity, HomepageFloorTypes.FloorTypeConstants.typeName, floorText, pageText, indexText, positionText));
            // A separate instance with the same arguments as the buy button's listener.
            itemView.setOnClickListener(new ActionElementClickListener(homeProductContentInfo.getActionElement(), activity, HomepageFloorTypes.FloorTypeConstants.typeName, floorText, pageText, indexText, positionText));

            picView.setController(FrescoImageControllerFactory.staticInstance(homeProductContentInfo.getContent().getImgUrl()));
        }
    }
}
