/*
 * Infinite pager adapter that shows each StuffModeluBannersInfo as a full-page image, loaded
 * through a Fresco controller with GIF support, and gives each page a click listener for its
 * banner.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluBannersInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

public final class BannerPagerAdapter extends InfinitePagerAdapter {
    Context context;
    protected List<StuffModeluBannersInfo> banners;

    public BannerPagerAdapter(Context context, List<StuffModeluBannersInfo> banners) {
        this.context = context;
        this.banners = banners;
    }

    public final int getItemCount() {
        // A null banner list counts as zero items.
        return this.banners == null ? 0 : this.banners.size();
    }

    public final View getView(int position, View contentView, ViewGroup parent) {
        // A page view passed in is reused; a new one is inflated only when none is given, and its
        // root is cast to SimpleDraweeView below.
        if (contentView == null) {
            contentView = View.inflate(this.context, R.layout.homepage_banner_pager_item, null);
        }
        SimpleDraweeView imageView = (SimpleDraweeView) contentView;
        // The modulo wraps the pager position onto the list, e.g. position 7 with 3 banners shows
        // banner 1.
        StuffModeluBannersInfo info = this.banners.get(position % this.banners.size());
        imageView.setController(FrescoImageControllerFactory.gifSupportInstance(info.getImgUrl()));
        imageView.setOnClickListener(new BannerClickListener(this, info));
        return contentView;
    }
}
