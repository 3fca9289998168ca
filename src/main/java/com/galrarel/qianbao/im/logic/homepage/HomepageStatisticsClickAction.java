/*
 * Click listener that runs the inherited click action and then queues a homepage statistics
 * request describing where the click happened. The floor index comes from the clicked view's
 * position in its RecyclerView. Floor type, model tag and count come from the constructor. A
 * failed build is only printed.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 首页数据统计 点击事件
 */
public final class HomepageStatisticsClickAction
        extends ActionClickListener {

    private String floorType;
    private String modelTag;
    /**
     * Stays 0 when the four-argument constructor is used. The builder sends it only for the
     * Banner, Leipai and ShopRecommand floor types.
     */
    private int count;

    public HomepageStatisticsClickAction(ActionElement actionElement, BaseActivity context
            , String floorType, String modelTag) {
        super(actionElement, context);
        this.floorType = floorType;
        this.modelTag = modelTag;
    }

    public HomepageStatisticsClickAction(ActionElement actionElement, BaseActivity context
            , String floorType, String modelTag, int count) {
        this(actionElement, context, floorType, modelTag);
        this.count = count;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The inherited action runs before any statistics work, so nothing in the statistics step
        // can stop it.
        super.onClick(v);
        try {
            HomepageStatisticsRequest statisticsRequest = new HomepageStatisticsRequestBuilder()
                    .resolveFloorIndex(v)
                    .setFloorType(floorType)
                    .setModelTag(modelTag)
                    .setCount(count)
                    .build()
                    ;
            QianbaoApplication.getInstance().getRequestQueue().add(statisticsRequest);
        } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
            e.printStackTrace();
        }
    }
}
