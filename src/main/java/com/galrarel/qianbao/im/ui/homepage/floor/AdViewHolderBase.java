/*
 * Base holder for homepage ad floors. Subclasses call bindAd once for each picture slot. bindAd
 * loads the ad image with a GIF-capable controller and attaches a click listener that carries the
 * floor, tab, source and position as text. When the list is null or too short for the slot, it
 * resets the slot to a white placeholder with no click. The screen width is read once at
 * construction so subclasses can size their views from it.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

/**
 * 广告封装
 */
public abstract class AdViewHolderBase extends RecyclerView.ViewHolder implements HomepageFloorTypes {
    private BaseActivity activity;
    private int screenWidth;
    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    private int columnCount = 0;
    /**
     * Rewritten on every bindAd call, so a holder with several slots keeps the last slot's values
     * here; each listener receives its own strings when it is created.
     */
    private String positionText, floorIndexText, indexText, sourceText;

    public AdViewHolderBase(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        // Read once per holder; getScreenWidth returns this snapshot, not a fresh value.
        this.screenWidth = ScreenUtil.getWidth();
    }

    /**
     *
     * @param activity 所在的activity
     * @param itemView view
     * @param columnCount holder里包含几列
     */
    public AdViewHolderBase(BaseActivity activity, View itemView, int columnCount) {
        super(itemView);
        this.activity = activity;
        this.columnCount = columnCount;
        this.screenWidth = ScreenUtil.getWidth();
    }

    /** 显示一个楼层的数据，各类楼层自己实现 */
    public void bindData(HomeFloorContentInfo floorContentInfo, int floorType) {
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    protected final void bindAd(List<HomeAdContentInfo> ads, int index, SimpleDraweeView adView, int floorIndex, int tabIndex, int sourceIndex) {
        // A null list or an index at or past the end takes the placeholder branch, e.g. two ads
        // with index 2.
        if (ads != null && index < ads.size()) {
            positionText = String.valueOf(index);
            floorIndexText = String.valueOf(floorIndex);
            indexText = String.valueOf(tabIndex);
            sourceText = String.valueOf(sourceIndex);

            HomeAdContentInfo ad = ads.get(index);

            adView.setController(FrescoImageControllerFactory.gifSupportInstance(ad.getContent().getImgUrl()));
            // The texts are passed in the order floor index, tab index, source index, position.
            adView.setOnClickListener(new ActionElementClickListener(ad.getActionElement(), activity, HomepageFloorTypes.FloorTypeConstants.typeName, floorIndexText, indexText, sourceText, positionText));
        } else {
            // Clearing the listener stops a recycled view from still opening the previous ad.
            adView.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.white_bg));
            adView.setOnClickListener(null);
        }
    }
}
