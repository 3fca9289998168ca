/*
 * Three-slot ad floor. It copies the floor's pictures into a new list and binds indexes 0, 1 and 2
 * to the left, middle and right views. Any slot without a picture gets the white placeholder with
 * no click through bindAd.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 三张广告图片模版
 */
public final class ThreeAdViewHolder extends AdViewHolderBase {
    private SimpleDraweeView leftAdView, middleAdView, rightAdView;

    public ThreeAdViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        this.leftAdView = (SimpleDraweeView) itemView.findViewById(R.id.ad_0);
        this.middleAdView = (SimpleDraweeView) itemView.findViewById(R.id.ad_1);
        this.rightAdView = (SimpleDraweeView) itemView.findViewById(R.id.ad_2);
    }

    public final void bindData(HomeFloorContentInfo persons, int position) {
        List<HomeAdContentInfo> pics = new ArrayList<>();
        // addAll throws if the floor or its picture list is null.
        pics.addAll(persons.getPics());

        // With two pictures, the right slot shows the placeholder; pictures after the third are
        // not shown.
        bindAd(pics, 0, leftAdView, persons.getFloorIndex(), persons.getIndex(), position);
        bindAd(pics, 1, middleAdView, persons.getFloorIndex(), persons.getIndex(), position);
        bindAd(pics, 2, rightAdView, persons.getFloorIndex(), persons.getIndex(), position);
    }
}
