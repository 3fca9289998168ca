/*
 * Click listener for the floating hover block. It runs the inherited click action and then queues
 * a statistics request built from the fixed Hover constants. It implements HomepageModuleConstants
 * so that HoverConstants can be named without qualification. The floor position is set directly to
 * -1 instead of being resolved from the view, so build does not reject it.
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
 * 悬浮块点击事件
 */
public final class HoverClickAction
        extends ActionClickListener
        implements HomepageModuleConstants {

    public HoverClickAction(ActionElement actionElement, BaseActivity context) {
        super(actionElement, context);
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The inherited action runs first, before the statistics request is built or queued.
        super.onClick(v);
        try {
            HomepageStatisticsRequest statisticsRequest = new HomepageStatisticsRequestBuilder()
                    .setFloorPosition(HoverConstants.typeId)
                    .setFloorType(HoverConstants.typeName)
                    .setModelTag(HoverConstants.typeTag)
                    .build()
                    ;
            QianbaoApplication.getInstance().getRequestQueue().add(statisticsRequest);
        } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
            e.printStackTrace();
        }
    }

}
