/*
 * Promotion row with four image slots. The constructor looks up the four drawee views once, and
 * bind hands the bar's ad list to loadAd for indexes 0 to 3. A bar with fewer ads gets blank,
 * unclickable slots for the rest, and ads past the fourth are not shown.
 */
package com.galrarel.qianbao.im.ui.homepage.promotion;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.homepage.nodebean.AdvertisementElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBar;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

public final class PromotionFourAdHolder extends PromotionAdHolder {

    private SimpleDraweeView adView0;
    private SimpleDraweeView adView1;
    private SimpleDraweeView adView2;
    private SimpleDraweeView adView3;

    public PromotionFourAdHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        adView0 = (SimpleDraweeView) itemView.findViewById(R.id.ad_0);
        adView1 = (SimpleDraweeView) itemView.findViewById(R.id.ad_1);
        adView2 = (SimpleDraweeView) itemView.findViewById(R.id.ad_2);
        adView3 = (SimpleDraweeView) itemView.findViewById(R.id.ad_3);
    }

    @Override
    public void bind(PromotionBar promotionBar) {
        // Each slot is loaded independently: a list of two ads fills ad_0 and ad_1 and blanks ad_2
        // and ad_3.
        List<AdvertisementElement> ads = promotionBar.getAds();
        loadAd(ads, 0, adView0);
        loadAd(ads, 1, adView1);
        loadAd(ads, 2, adView2);
        loadAd(ads, 3, adView3);
    }
}
