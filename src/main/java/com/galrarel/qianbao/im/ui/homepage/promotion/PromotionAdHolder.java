/*
 * Base view holder for a homepage promotion row. Each subclass binds a PromotionBar by calling
 * loadAd once per image slot. loadAd either shows the ad at that index or blanks the slot. The
 * activity passed to the constructor is kept only so the click handlers created in loadAd can use
 * it.
 */
package com.galrarel.qianbao.im.ui.homepage.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.AdvertisementElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBar;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public abstract class PromotionAdHolder extends RecyclerView.ViewHolder implements HomepageModuleConstants {

    private BaseActivity activity;

    public PromotionAdHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }

    /**
     * Implemented once per row layout; each implementation maps fixed list indexes to its own
     * image views.
     */
    public abstract void bind(PromotionBar promotionBar);

    protected final void loadAd(List<AdvertisementElement> advertisements, int index, SimpleDraweeView view) {
        // A null list or an index past the end blanks the slot with the white drawable and removes
        // any click listener left from an earlier bind. This keeps a recycled view from showing or
        // opening a stale ad.
        if (advertisements == null || index >= advertisements.size()) {
            view.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
            view.setOnClickListener(null);
        } else {
            AdvertisementElement ad = advertisements.get(index);
            view.setController(FrescoImageControllerFactory.gifSupportInstance(ad.getImgUrl()));
            // The click tag is the promotion type tag with the slot index appended, so index 2
            // gives typeTag followed by "2" and each slot is reported separately.
            view.setOnClickListener(new HomepageStatisticsClickAction(
                    ad.getActionElement(), activity, HomepageModuleConstants.PromotionConstants.typeName,
                    HomepageModuleConstants.PromotionConstants.typeTag.concat(String.valueOf(index))));
        }
    }
}
