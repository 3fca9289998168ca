/*
 * Adapter that supplies banner images and reports 2000 positions per banner, then maps each
 * position back onto the list by remainder. Each item is a single ImageView whose image is fetched
 * through the activity's image fetcher. The placeholder bitmap for those loads is decoded once in
 * the constructor. Clicks go to BannerClickListener along with the raw position.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionBannerInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdapter extends BaseAdapter {
    
    BaseActivity activity;
    private Bitmap placeholderBitmap;
    
    public BannerAdapter(BaseActivity activity) {
        this.activity = activity;
        
        // Decoded once here and reused as the placeholder for every banner load, instead of
        // decoding it per view.
        placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(),
                R.drawable.thumb_bg_banner);
    }

    List<DistributionBannerInfo.Banner> banners = new ArrayList<DistributionBannerInfo.Banner>();

    /**
     * The caller's list is stored by reference. notifyDataSetChanged makes the attached view ask
     * for the new count and rebuild its items.
     */
    public final void setBanners(List<DistributionBannerInfo.Banner> banners) {
        this.banners = banners;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The banners are repeated so the list can keep scrolling
        return banners.size() * 2000;
    }

    /**
     * Returns the raw position, not a banner. The banner for a position is found with position %
     * banners.size(), as getView does.
     */
    @Override
    public Object getItem(int posisition) {
        return posisition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
        } else {
            imageView = (ImageView) convertView;
        }

        // Positions wrap by remainder. For example, with 3 banners, position 7 gives 7 % 3 = 1 and
        // shows the second banner.
        DistributionBannerInfo.Banner banner = banners.get(position % banners.size());
        String url = banner.getImgUrl();
        imageView.setTag(url);
        activity.getImageFetcher().loadImage(url, imageView, placeholderBitmap);
        // A new listener is set on every bind, so a recycled view reports the position it now
        // shows rather than the one it was created for.
        imageView.setOnClickListener(new BannerClickListener(this, position));

        return imageView;
    }
}
