/*
 * Shows one ad picture with a static image controller and a click listener that carries the
 * analytics texts. The position is reported counting from one.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * 单张广告
 */
public final class SingleAdViewHolder extends RecyclerView.ViewHolder implements HomepageFloorTypes {
    private BaseActivity activity;
    private SimpleDraweeView picView;
    private String positionText, floorIndexText, indexText, sourceText;
    private HomeAdContentInfo adInfo;

    public SingleAdViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.picView = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_gallery_ad_picture_sv);
    }

    public final void bindData(HomeAdContentInfo adInfo, int position, int floorIndex, int tabIndex, int sourceIndex) {
        // A null adInfo leaves the previous picture and listener on a recycled view.
        if (adInfo != null) {
            floorIndexText = String.valueOf(floorIndex);
            // Position 0 is reported as "1".
            positionText = String.valueOf(position + 1);
            indexText = String.valueOf(tabIndex);
            sourceText = String.valueOf(sourceIndex);

            this.adInfo = adInfo;

            // Uses a static controller, unlike the GIF-capable one in bindAd.
            picView.setController(FrescoImageControllerFactory.staticInstance(adInfo.getContent().getImgUrl()));

            // 点击跳转
            picView.setOnClickListener(new ActionElementClickListener(adInfo.getActionElement(), activity, HomepageFloorTypes.FloorTypeConstants.typeName, floorIndexText, sourceText, indexText, positionText));
        }
    }
}
