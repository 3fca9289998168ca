/*
 * Binds a single shop-recommendation advertisement to a row whose root view is itself the image.
 * bind loads the ad image through the GIF-capable controller and attaches a click action built
 * from the ad's action element, tagged with the shop-recommend floor type and the title-advert
 * tag.
 */
package com.galrarel.qianbao.im.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandAdvertisement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class AdvertisementViewHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants {
    private BaseActivity activity;
    private SimpleDraweeView image;

    public AdvertisementViewHolder(BaseActivity activity, View itemView) {
        super(itemView);

        this.activity = activity;
        // The row only shows an image when the inflated root is a SimpleDraweeView; otherwise
        // image stays null and every bind call does nothing.
        if (itemView instanceof SimpleDraweeView) {
            this.image = (SimpleDraweeView) itemView;
        }
    }

    public void bind(ShopRecommandAdvertisement advertisement) {
        // A null advertisement leaves the previous image and click listener in place, so a
        // recycled row keeps showing its old ad.
        if (null != advertisement && null != image) {
            image.setController(FrescoImageControllerFactory.gifSupportInstance(advertisement.getImgUrl()));
            image.setOnClickListener(new HomepageStatisticsClickAction(advertisement.getActionElement(), activity,
                    ShopRecommandConstants.typeName, TitleAdvertConstants.advertTag));
        }
    }
}
