/*
 * Shows one banner row of the me page: bind loads the banner image through Fresco and sets a
 * statistics click listener on the ad container. The same layout and holder serve every banner
 * template.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.me.BannerNavigationsInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;
import com.galrarel.qianbao.im.ui.mepage.data.StatClickListener;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class BannerViewHolder extends RecyclerView.ViewHolder{

    SimpleDraweeView image;
    private BaseActivity activity;
    private FrameLayout adContainer;

    public BannerViewHolder(BaseActivity activity, View view) {
        super(view);
        image = (SimpleDraweeView) view.findViewById(R.id.me_banner_one_sv);
        adContainer = (FrameLayout) view.findViewById(R.id.me_ad_banner_fl);
        this.activity = activity;
    }
    public void bind(BannerNavigationsInfo info) {
        image.setController(FrescoImageControllerFactory.staticInstance(info.getImgUrl()));
        // Each bind replaces the listener, so a recycled holder reports the floor and module index
        // of the banner now shown; taps register on the container.
        adContainer.setOnClickListener(new StatClickListener(info.getActionElement(), activity,
                MeStatKeys.adType, String.valueOf(info.getFloorIndex()),
                String.valueOf(info.getMoudleIndex())));
    }
}
