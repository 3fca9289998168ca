package com.galrarel.qianbao.im.ui.homepage.floor;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * The item view itself is expected to be the picture. If it is not, picView stays null.
 */
public final class FloorAdViewHolder extends AdViewHolderBase {
    private BaseActivity activity3;
    private SimpleDraweeView picView;

    public FloorAdViewHolder(BaseActivity activity3, View adItemView) {
        super(activity3, adItemView);
        this.activity3 = activity3;
        if (adItemView instanceof SimpleDraweeView) {
            this.picView = (SimpleDraweeView) adItemView;
        }
    }

    /**
     * Only the first picture is used. A null persons throws here.
     */
    public final void bindData(HomeFloorContentInfo persons, int position) {
        bindAd(persons.getPics(), 0, picView, persons.getFloorIndex(), persons.getIndex(), position);
    }
}
