/*
 * Shows one themed subject as a full-width picture with a title, an optional starting price and a
 * promotion text, and makes the whole row clickable. Only the first entry of the floor's subjects
 * is read, so the list must hold at least one. The picture height is fixed once in the constructor
 * from the passed screenWidth. bindData then fills the cached views each time the holder is
 * reused.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeSubjectContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class ThemeFloorViewHolder extends PriceViewHolderBase {
    private BaseActivity activity;
    private SimpleDraweeView pictureView;
    private TextView titleView;
    private TextView priceView;
    private TextView descView;

    public ThemeFloorViewHolder(BaseActivity baseActivity, View view, int screenWidth) {
        super(baseActivity, view);
        this.activity = baseActivity;
        pictureView = (SimpleDraweeView) view.findViewById(R.id.home_tab_theme_picture_sv);
        // Multiplying first keeps the 360:750 ratio in integer math: 750 px gives 360 and 1080 px
        // gives 518.
        pictureView.getLayoutParams().height = screenWidth * 360 / 750;
        titleView = (TextView) view.findViewById(R.id.home_tab_theme_title_tv);
        priceView = (TextView) view.findViewById(R.id.home_tab_theme_price_tv);
        descView = (TextView) view.findViewById(R.id.home_tab_theme_desc_tv);
    }

    public void bindData(HomeFloorContentInfo homeFloorContentInfo, int i) {
        String positionText = String.valueOf(i);
        // A null info leaves every view as the previous bind set it.
        if (homeFloorContentInfo != null) {
            List subjects = homeFloorContentInfo.getSubjects();
            pictureView.setController(FrescoImageControllerFactory.gifSupportInstance(((HomeSubjectContentInfo) subjects.get(0)).getContent().getMainImg()));
            titleView.setText(((HomeSubjectContentInfo) subjects.get(0)).getContent().getSubjectName());
            // The price shows only if it is non-empty and parses to a number above zero, so "0" or
            // "0.00" also hides it; the string must be numeric for Double.valueOf to accept it.
            if (!TextUtils.isEmpty(((HomeSubjectContentInfo) subjects.get(0)).getContent().getGoodsPrice()) &&
                    Double.valueOf(((HomeSubjectContentInfo) subjects.get(0)).getContent().getGoodsPrice()).doubleValue() > 0.0d) {
                priceView.setVisibility(View.VISIBLE);
                // The formatted price gets the suffix "起" appended as plain text.
                priceView.setText(formatPrice(((HomeSubjectContentInfo) subjects.get(0)).getContent().getGoodsPrice()) + "起");
            } else {
                // The price keeps its space and the layout does not shift.
                priceView.setVisibility(View.INVISIBLE);
            }
            descView.setText(((HomeSubjectContentInfo) subjects.get(0)).getContent().getPromotionDesc());
            // The listener goes on itemView, so a tap anywhere in the row counts, and "0" is
            // passed as the slot argument.
            this.itemView.setOnClickListener(new ActionElementClickListener(((HomeSubjectContentInfo) subjects.get(0)).getActionElement(), this.activity, HomepageFloorTypes.FloorTypeConstants.typeName, String.valueOf(homeFloorContentInfo.getFloorIndex()), String.valueOf(homeFloorContentInfo.getIndex()), positionText, "0"));
        }

    }
}
