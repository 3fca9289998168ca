/*
 * Single-picture ad floor: the item view itself is the image, and binding passes the floor's first
 * picture to bindAd.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

public final class FloorAdViewHolder extends AdViewHolderBase {
    private BaseActivity activity;
    private SimpleDraweeView picView;

    public FloorAdViewHolder(BaseActivity activity, View adItemView) {
        super(activity, adItemView);
        this.activity = activity;
        // If the item view is not a SimpleDraweeView, picView stays null, and bindAd then throws
        // at setController.
        if (adItemView instanceof SimpleDraweeView) {
            this.picView = (SimpleDraweeView) adItemView;
        }
    }

    /**
     * Only the first picture is used. A null floorContent throws here.
     */
    public final void bindData(HomeFloorContentInfo floorContent, int position) {
        // The caller's position is passed on as the source index.
        bindAd(floorContent.getPics(), 0, picView, floorContent.getFloorIndex(), floorContent.getIndex(), position);
    }
}
