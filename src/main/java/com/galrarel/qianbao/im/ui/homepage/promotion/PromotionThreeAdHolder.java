/*
 * Three-slot variant of the promotion row. Views ad_0 to ad_2 are found once in the constructor,
 * and bind passes the ad list to loadAd for indexes 0, 1 and 2, blanking any slot the list cannot
 * fill.
 */
package com.galrarel.qianbao.im.ui.homepage.promotion;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.AdvertisementElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBar;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class PromotionThreeAdHolder extends PromotionAdHolder {

    private SimpleDraweeView adView0;
    private SimpleDraweeView adView1;
    private SimpleDraweeView adView2;

    public PromotionThreeAdHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        adView0 = (SimpleDraweeView) itemView.findViewById(R.id.ad_0);
        adView1 = (SimpleDraweeView) itemView.findViewById(R.id.ad_1);
        adView2 = (SimpleDraweeView) itemView.findViewById(R.id.ad_2);
    }

    @Override
    public void bind(PromotionBar promotionBar) {
        // A list with more than three ads shows only the first three; a null list blanks all three
        // slots.
        List<AdvertisementElement> ads = promotionBar.getAds();
        loadAd(ads, 0, adView0);
        loadAd(ads, 1, adView1);
        loadAd(ads, 2, adView2);
    }
}
