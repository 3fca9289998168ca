/*
 * Binds a compact ad module row: six image-only ad cells in two rows, each row one quarter of the
 * screen width tall. The constructor finds the views and sizes the rows once. bind sets the module
 * icon and the more listener, then fills cells 0 to 5 from the ad list through bindAd, which
 * attaches a CompactAdsItemClickListener for each ad. The package-visible context and moduleId
 * fields are read by the listeners when a click happens.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class CompactAdsViewHolder extends RecyclerView.ViewHolder {

    Context context;
    String moduleId;
    private int lineHeight;
    private SimpleDraweeView icon;
    private TextView moreText;
    private LinearLayout line1, line2;
    private SimpleDraweeView image0, image1, image2, image3, image4, image5;

    public CompactAdsViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // This is the screen width in pixels, despite the name. With integer division, a 1080 px
        // width gives 270 px rows and a 1000 px width gives 250.
        lineHeight = ScreenUtils.getScreenWidth(this.context);
        icon = itemView.findViewById(R.id.iv_module_icon);
        moreText = itemView.findViewById(R.id.tv_more);
        line1 = itemView.findViewById(R.id.layout_line1);
        line2 = itemView.findViewById(R.id.layout_line2);
        //设置面板的高度和宽度
        line1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight * 1 / 4));
        line2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight * 1 / 4));
        image0 = itemView.findViewById(R.id.iv_0);
        image1 = itemView.findViewById(R.id.iv_1);
        image2 = itemView.findViewById(R.id.iv_2);
        image3 = itemView.findViewById(R.id.iv_3);
        image4 = itemView.findViewById(R.id.iv_4);
        image5 = itemView.findViewById(R.id.iv_5);

    }

    public void bind(StuffModuleItemInfo info) {
        // Assigned first, so the item listeners created below report this module.
        moduleId = String.valueOf(info.getModuleId());
        icon.setController(FrescoImageControllerFactory.gifSupportInstance(info.getTitleIcon()));
        moreText.setOnClickListener(new CompactAdsMoreClickListener(this, info));
        List<StuffModeluAdsInfo> ads = info.getAds();
        // Cell n always shows ad n. With three ads, cells 3 to 5 are cleared, and ads after the
        // sixth are ignored.
        bindAd(ads, 0, image0);
        bindAd(ads, 1, image1);
        bindAd(ads, 2, image2);
        bindAd(ads, 3, image3);
        bindAd(ads, 4, image4);
        bindAd(ads, 5, image5);
    }

    /**
     * Out-of-range slots are cleared of any image and listener they had before.
     */
    private void bindAd(List<StuffModeluAdsInfo> adsList, int position, SimpleDraweeView imageView) {
        if (position < adsList.size()) {
            StuffModeluAdsInfo ad = adsList.get(position);
            imageView.setController(FrescoImageControllerFactory.gifSupportInstance(ad.getImgUrl()));
            imageView.setOnClickListener(new CompactAdsItemClickListener(this, ad));
        } else {
            imageView.setController(null);
            imageView.setOnClickListener(null);
        }
    }

}
