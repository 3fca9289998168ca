/*
 * Binds one ad-grid module row of a RecyclerView: six ad cells, each with an image and a name,
 * laid out in two rows whose height comes from the screen width. The constructor looks up every
 * view once and sizes both rows. bind then sets the module icon, attaches an
 * AdsGridMoreClickListener to the more text, and fills cells 0 to 5 in order from the module's ad
 * list through bindAd. The context and moduleId fields are package-visible because the click
 * listeners read them at click time.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModeluAdsInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffModuleItemInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.ScreenUtils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class AdsGridViewHolder extends RecyclerView.ViewHolder {

    Context context;
    /**
     * Set by bind to the decimal string of the module id. It stays null until the first bind.
     */
    String moduleId;
    private int lineHeight;
    private SimpleDraweeView icon;
    private TextView moreText;
    private LinearLayout line1, line2;
    private RelativeLayout layout0, layout1, layout2, layout3, layout4, layout5;
    private SimpleDraweeView image0, image1, image2, image3, image4, image5;
    private TextView text0, text1, text2, text3, text4, text5;

    public AdsGridViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Holds the screen width, not a height. Integer division gives each row one third of it: a
        // 1080 px wide screen gives 360 px rows, and a 1000 px screen gives 333.
        lineHeight = ScreenUtils.getScreenWidth(this.context);
        icon = itemView.findViewById(R.id.iv_module_icon);
        moreText = itemView.findViewById(R.id.tv_more);
        line1 = itemView.findViewById(R.id.layout_line1);
        line2 = itemView.findViewById(R.id.layout_line2);
        //设置面板的高度和宽度
        line1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight * 1 / 3));
        // Both rows get the same height, so the grid is two thirds of the screen width tall in
        // all.
        line2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight * 1 / 3));
        layout0 = itemView.findViewById(R.id.layout_0);
        layout1 = itemView.findViewById(R.id.layout_1);
        layout2 = itemView.findViewById(R.id.layout_2);
        layout3 = itemView.findViewById(R.id.layout_3);
        layout4 = itemView.findViewById(R.id.layout_4);
        layout5 = itemView.findViewById(R.id.layout_5);
        image0 = itemView.findViewById(R.id.iv_0);
        image1 = itemView.findViewById(R.id.iv_1);
        image2 = itemView.findViewById(R.id.iv_2);
        image3 = itemView.findViewById(R.id.iv_3);
        image4 = itemView.findViewById(R.id.iv_4);
        image5 = itemView.findViewById(R.id.iv_5);
        text0 = itemView.findViewById(R.id.tv_0);
        text1 = itemView.findViewById(R.id.tv_1);
        text2 = itemView.findViewById(R.id.tv_2);
        text3 = itemView.findViewById(R.id.tv_3);
        text4 = itemView.findViewById(R.id.tv_4);
        text5 = itemView.findViewById(R.id.tv_5);
    }

    public void bind(StuffModuleItemInfo info) {
        // Assigned before any listener is created, so clicks report the module that is being
        // shown.
        moduleId = String.valueOf(info.getModuleId());
        icon.setController(FrescoImageControllerFactory.gifSupportInstance(info.getTitleIcon()));
        moreText.setOnClickListener(new AdsGridMoreClickListener(this, info));
        List<StuffModeluAdsInfo> ads = info.getAds();
        // Cells are filled by index, so the ad at list position n always lands in cell n, and ads
        // past the sixth are never shown.
        bindAd(ads, 0, text0, image0);
        bindAd(ads, 1, text1, image1);
        bindAd(ads, 2, text2, image2);
        bindAd(ads, 3, text3, image3);
        bindAd(ads, 4, text4, image4);
        bindAd(ads, 5, text5, image5);
    }

    /**
     * Slots past the end of the list are cleared, so a recycled holder does not show an
     * older ad there.
     */
    private void bindAd(List<StuffModeluAdsInfo> adsList, int position, TextView textView, SimpleDraweeView imageView) {
        // For example, with four ads, positions 0 to 3 are filled, and 4 and 5 take the else
        // branch.
        if (position < adsList.size()) {
            StuffModeluAdsInfo ad = adsList.get(position);
            textView.setText(ad.getName());
            imageView.setController(FrescoImageControllerFactory.gifSupportInstance(ad.getImgUrl()));
            imageView.setOnClickListener(new AdsGridItemClickListener(this, ad));
        } else {
            textView.setText(null);
            imageView.setController(null);
            imageView.setOnClickListener(null);
        }
    }

}
