/*
 * Infinite pager adapter in which each page shows one StuffModelShopInfo as up to two ads, each an
 * image with a name. getView reuses or inflates the page layout, finds both slots and passes each
 * slot with its index to bindAd. Clicks on a filled image go to an AdsItemClickListener, which
 * reads this adapter's context and moduleId.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModelShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

public final class ShopPagerAdapter extends InfinitePagerAdapter {
    Context context;
    /**
     * Module key sent with every ad click statistic from this pager.
     */
    String moduleId;
    protected List<StuffModelShopInfo> shops;

    public ShopPagerAdapter(Context context, List<StuffModelShopInfo> shops, String moduleId) {
        this.context = context;
        this.shops = shops;
        this.moduleId = moduleId;
    }

    public final int getItemCount() {
        // A null shop list counts as zero pages.
        return this.shops == null ? 0 : this.shops.size();
    }

    public final View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = View.inflate(this.context, R.layout.stuff_item_home_template_four_child, null);
        }
        SimpleDraweeView imageView0 = (SimpleDraweeView) contentView.findViewById(R.id.iv_0);
        SimpleDraweeView imageView1 = (SimpleDraweeView) contentView.findViewById(R.id.iv_1);
        TextView tv0 = (TextView) contentView.findViewById(R.id.tv_0);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
        contentView.findViewById(R.id.layout_0);
        contentView.findViewById(R.id.layout_1);
        // The position indexes shops directly, and that shop's own list supplies the ads for this
        // page.
        List<StuffModeluAdsInfo> list = this.shops.get(position).getShops();
        // Slot 0 takes the first ad and slot 1 the second: a shop with one ad fills slot 0 and
        // hides slot 1, and a shop with three ads shows only the first two.
        bindAd(list, 0, tv0, imageView0);
        bindAd(list, 1, tv1, imageView1);
        return contentView;
    }

    /**
     * Fills one of the page's two slots from the ad at the given index of shopInfos.
     */
    private void bindAd(List<StuffModeluAdsInfo> shopInfos, int position, TextView tv, SimpleDraweeView imageView) {
        // Slots beyond the list are hidden with GONE; filled slots are made VISIBLE.
        // Hiding matters because pages are reused.
        if (position < shopInfos.size()) {
            StuffModeluAdsInfo adsInfo = shopInfos.get(position);
            tv.setText(adsInfo.getName());
            imageView.setController(FrescoImageControllerFactory.gifSupportInstance(adsInfo.getImgUrl()));
            imageView.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so a reused page opens the ad it now shows.
            imageView.setOnClickListener(new AdsItemClickListener(this, adsInfo));
            return;
        }
        imageView.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
    }
}
