/*
 * Binds one floor advertisement whose whole item view is the image; it loads the picture through
 * Fresco and routes taps to HomepageStatisticsClickAction with the floor's statistical module type
 * and the advert tag.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.FloorAdvertisement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class AdvertViewHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants{
    private BaseActivity activity;
    private SimpleDraweeView imageView;

    public AdvertViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity=activity;
        // If the item view is not a SimpleDraweeView, imageView stays null and bindAdvertisement
        // does nothing.
        if(itemView instanceof SimpleDraweeView) {
            imageView= (SimpleDraweeView) itemView;
        }
    }

    public void bindAdvertisement(FloorAdvertisement advert) {
        // A null advert leaves the previous image and click listener in place on a recycled
        // holder.
        if(advert!=null&&imageView!=null) {
            imageView.setController(FrescoImageControllerFactory.gifSupportInstance(advert.getImgUrl()));
            imageView.setOnClickListener(
                    new HomepageStatisticsClickAction(
                            advert.getActionElement(),
                            activity,
                            advert.getStatisticalFloorModuleType(),
                            TitleAdvertConstants.advertTag
                    )
            );
        }
    }
}
