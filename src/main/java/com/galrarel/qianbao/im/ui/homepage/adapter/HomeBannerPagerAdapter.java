/*
 * Supplies banner pages to an infinite pager. Each page is a drawee showing the banner image
 * through a GIF-capable controller, with a click action built from the banner's action element,
 * the banner type name and tag, and the page position.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.BannerElement;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HomeBannerPagerAdapter extends InfinitePagerAdapter implements HomepageModuleConstants {

    protected List<BannerElement> banners;
    private BaseActivity activity;

    public HomeBannerPagerAdapter(BaseActivity activity) {
        this.activity = activity;
        banners = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller change what
     * getView reads.
     */
    public void setBanners(@NonNull List<BannerElement> banners) {
        this.banners = banners;
    }


    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // Reuses a recycled view when one is given; otherwise it inflates a new page.
        SimpleDraweeView imageView = (SimpleDraweeView) (view == null ? View.inflate(activity, R.layout.homepage_banner_pager_item, null) : view);
        // The position can run past the item count, so it is wrapped: with 3 banners, position 7
        // shows banner 1. An empty list would divide by zero here.
        BannerElement bannerItem = banners.get(position % banners.size());
        imageView.setController(FrescoImageControllerFactory.gifSupportInstance(bannerItem.getImgUrl()));
        // The click action receives the unwrapped position.
        imageView.setOnClickListener(new HomepageStatisticsClickAction(
                bannerItem.getActionElement(),
                activity,
                BannerConstants.typeName,
                BannerConstants.typeTag,
                position
        ));
        return imageView;
    }
}
