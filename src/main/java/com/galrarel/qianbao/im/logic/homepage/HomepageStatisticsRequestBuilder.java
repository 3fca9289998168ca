/*
 * Builds a HomepageStatisticsRequest from a floor index, a floor type, a model tag and an optional
 * count. The floor index comes either straight from setFloorIndex or setFloorPosition, or from
 * resolveFloorIndex, which computes it from where a view sits in a HomepageAdapter list. build
 * refuses to run while the index is still unset. Banner, Leipai and ShopRecommand floors also send
 * the count; other floors do not.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomepageAdapter;

public final class HomepageStatisticsRequestBuilder {

    /**
     * Integer.MIN_VALUE marks an unset index, so that exact value can never be sent as a real
     * position.
     */
    private int     floorIndex = Integer.MIN_VALUE; //楼层位置
    private String  floorType; //楼层id
    private String  modelTag;  //单品位置
    private int     count;     //数量

    public final HomepageStatisticsRequest build() throws StatisticsBuildException {
        if (floorIndex == Integer.MIN_VALUE) {
            throw new StatisticsBuildException("数据统计楼层位置 必须设置一个有效值");
        }

        HomepageStatisticsRequest request = new HomepageStatisticsRequest();
        // floorType must be set before build, because equals is called on it. For example,
        // "Leipai" takes the four-value setData with the count, while "Hover" takes the
        // three-value one.
        if (floorType.equals(HomepageModuleConstants.BannerConstants.typeName)
          ||floorType.equals(HomepageModuleConstants.LeipaiConstants.typeName)
          ||floorType.equals(HomepageModuleConstants.ShopRecommandConstants.typeName)) {
            request.setData(floorIndex, floorType, modelTag, count);
        }
        else {
            request.setData(floorIndex, floorType, modelTag);
        }
        request.setDeliverOnUIThread(false);
        return request;
    }

    public final HomepageStatisticsRequestBuilder setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
        return this;
    }

    //此方法方便根据ui view来获得楼层的位置
    public final HomepageStatisticsRequestBuilder resolveFloorIndex(View view) {
        // Walks up the parents until it reaches the first RecyclerView. If the view is not inside
        // one, floorIndex is left unchanged.
        ViewParent p = view.getParent();
        while (p != null) {
            if (p instanceof RecyclerView) {
                RecyclerView rc = (RecyclerView) p;
                // By this point view has been replaced by each parent on the way up, so the
                // position is that of the RecyclerView's direct child that holds the clicked view.
                int pos = rc.getChildAdapterPosition(view);
                RecyclerView.Adapter homepageAdapter = rc.getAdapter();
                if (homepageAdapter instanceof HomepageAdapter) {
                    // Counts the items at positions 0 through pos whose view type is in the list
                    // below, including the clicked item itself. For example, types 0, 9 and 3 at
                    // positions 0 to 2 give a floor index of 2. A child with no adapter position
                    // (-1) skips the loop and gets 0.
                    int mark = 0;
                    HomepageAdapter adapter = (HomepageAdapter) homepageAdapter;
                    for (int i = 0; i <= pos; i++) {
                        int type = adapter.getItemViewType(i);
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 22:
                                mark++;
                                break;
                        }
                    }
                    this.floorIndex = mark;
                }
                // Stops at the first RecyclerView even when its adapter is not a HomepageAdapter.
                // In that case floorIndex stays unset, so build throws.
                break;
            }
            else if (p instanceof View) {
                p = (view = (View) p).getParent();
            } else {
                // A parent that is not a View, such as the window's root, ends the walk.
                break;
            }
        }
        return this;
    }

    public final HomepageStatisticsRequestBuilder setFloorType(String floorType) {
        this.floorType = floorType;
        return this;
    }

    public final HomepageStatisticsRequestBuilder setModelTag(String modelTag) {
        this.modelTag = modelTag;
        return this;
    }

    /**
     * This writes the same field as setFloorIndex, so whichever setter runs last wins.
     */
    public final HomepageStatisticsRequestBuilder setFloorPosition(int position) {
        this.floorIndex = position;
        return this;
    }

    public final HomepageStatisticsRequestBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * An inner, non-static class, so it is created through a builder instance. build throws it
     * when no floor index was set.
     */
    public final class StatisticsBuildException extends Exception {
        public StatisticsBuildException(String detailMessage) {
            super(detailMessage);
        }
    }

}
