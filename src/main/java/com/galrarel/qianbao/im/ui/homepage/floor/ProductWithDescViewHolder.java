/*
 * Product cell with a picture, title, description and price. bindData hides the text rows for one
 * specific slot but still loads the picture and sets the click listener there. The click listener
 * receives the floor, source, tab and position as text.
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

public final class ProductWithDescViewHolder extends PriceViewHolderBase {
    private BaseActivity activity;

    private SimpleDraweeView picView;
    private TextView titleView, priceView, descView;
    private String positionText, floorIndexText, indexText, sourceText;

    public ProductWithDescViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        this.activity = activity;
        this.picView = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_single_product_pic_sv);
        this.titleView = (TextView) itemView.findViewById(R.id.home_tab_single_product_title_tv);
        this.descView = (TextView) itemView.findViewById(R.id.home_tab_single_product_desc_tv);
        this.priceView = (TextView) itemView.findViewById(R.id.home_tab_single_product_price_tv);
    }

    public final void bindData(HomeProductContentInfo homeProductContentInfo, int index, int position, int floorIndex, int tabIndex, int sourceIndex) {
        if (homeProductContentInfo != null) {
            // Text is hidden only when position is above 6 and equals index minus 1, e.g. index 9
            // with position 8; with position 5 it is never hidden.
            if (position > 6 && index - 1 == position) {
                // The texts are not rewritten in this branch, so the hidden views keep whatever an
                // earlier bind set.
                setContentVisibility(View.INVISIBLE);
            } else {
                // Resetting to visible is needed because a recycled holder may have been hidden on
                // a previous bind.
                setContentVisibility(View.VISIBLE);

                titleView.setText(homeProductContentInfo.getContent().getName());
                descView.setText(homeProductContentInfo.getContent().getProductDesc());
                priceView.setText(formatPrice(homeProductContentInfo.getContent().getPrice()));
            }

            floorIndexText = String.valueOf(floorIndex);
            positionText = String.valueOf(position);
            indexText = String.valueOf(tabIndex);
            sourceText = String.valueOf(sourceIndex);

            picView.setController(FrescoImageControllerFactory.staticInstance(homeProductContentInfo.getContent().getImgUrl()));
            // Texts go in the order floor, source, tab, position; position here is not shifted by
            // one.
            itemView.setOnClickListener(new ActionElementClickListener(homeProductContentInfo.getActionElement(), activity, HomepageFloorTypes.FloorTypeConstants.typeName, floorIndexText, sourceText, indexText, positionText));
        }
    }

    /**
     * Only the three text views are affected; the picture stays visible.
     */
    private void setContentVisibility(int visibility) {
        titleView.setVisibility(visibility);
        descView.setVisibility(visibility);
        priceView.setVisibility(visibility);
    }
}
