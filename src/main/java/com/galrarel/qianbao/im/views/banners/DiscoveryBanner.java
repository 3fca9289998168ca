/*
 * Builds one banner page per discovery banner model: each page shows the model's image, or a flat
 * fill when it has no URL, and reports clicks through a statistics listener tagged with the ad
 * floor type, this banner's floor index and the page position. Call setFloorIndex before pages are
 * created, because each listener copies the index when its page is built.
 */
package com.galrarel.qianbao.im.views.banners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.discovery.DiscoveryFieldStatisticsClickListener;
import com.galrarel.qianbao.im.logic.discovery.FloorTypeConstants;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBannersModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class DiscoveryBanner extends BaseIndicatorBanner<DiscoveryBannersModel, DiscoveryBanner> {
    /**
     * One drawable is shared by every page that lacks an image URL.
     */
    private ColorDrawable mColorDrawable = new ColorDrawable(Color.parseColor("#F1F1F6"));
    /**
     * Stays 0 until setFloorIndex is called.
     */
    private int floorIndex;

    public DiscoveryBanner(Context context) {
        this(context, null, 0);
    }

    public DiscoveryBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setFloorIndex(int index) {
        this.floorIndex = index;
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.item_discovery_banner, null);
        ImageView image = (ImageView) inflate.findViewById(R.id.image);

        // With no data, the inflated layout is returned with no image and no click listener.
        if (mDatas != null && mDatas.size() > 0) {
            DiscoveryBannersModel model = mDatas.get(position);
            ActionElement action = model.getActionElement();
            String imageURI = model.getImgUrl();
            int displayWidth = mDisplayMetrics.widthPixels;

            // Load the banner image with a placeholder, or show a plain color when there is no URL
            if (!TextUtils.isEmpty(imageURI)) {
                Glide.with(mContext).load(imageURI).placeholder(R.drawable.thumb_bg_banner).into(image);
            } else {
                image.setImageDrawable(mColorDrawable);
            }

            // The context must be a BaseActivity for this cast to succeed.
            image.setOnClickListener(new DiscoveryFieldStatisticsClickListener(action,
                    FloorTypeConstants.AdFloorConstants.type, floorIndex, position, (BaseActivity)mContext));
        }

        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }
}
