/*
 * Floor title row with a background image and a title picture. The background falls back to a
 * white drawable when its URL is empty, and the title uses a GIF-capable controller.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeTitleInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

/**
 * 标题模版
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    private BaseActivity activity;

    private SimpleDraweeView titleImageView;
    private SimpleDraweeView bgImageView;

    public TitleViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.bgImageView = (SimpleDraweeView) itemView.findViewById(R.id.bg_img);
        this.titleImageView = (SimpleDraweeView) itemView.findViewById(R.id.home_tab_floor_title_sv);
    }

    public final void bindTitle(HomeTitleInfo homeTitleInfo) {
        // A null title leaves the previous images on a recycled view.
        if (homeTitleInfo != null) {
            // TextUtils.isEmpty is true for both null and "", so either case takes the fallback.
            if (!TextUtils.isEmpty(homeTitleInfo.getBackImgUrl())) {
                bgImageView.setController(FrescoImageControllerFactory.staticInstance(homeTitleInfo.getBackImgUrl()));
            } else {
                // The white fallback replaces any background a recycled view kept from an earlier
                // bind.
                bgImageView.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
            }

            // The title URL is passed on without an emptiness check.
            titleImageView.setController(FrescoImageControllerFactory.gifSupportInstance(homeTitleInfo.getNameUrl()));
        }
    }
}
