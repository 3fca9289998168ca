/*
 * Click listener for discovery page elements that performs the element's normal action and then
 * reports which floor and module was clicked. The floor type, floor index and module index given
 * at construction are fed into DiscoveryPageStatisticsRequestBuilder, and the built request is
 * added to the application's request queue.
 */
package com.galrarel.qianbao.im.logic.discovery;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.net.customrequest.DiscoveryPageStatisticsRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;

public final class DiscoveryFieldStatisticsClickListener extends ActionClickListener
{
    private String floorType;
    private int floorIndex;
    private int moduleIndex;

    public DiscoveryFieldStatisticsClickListener(ActionElement element, String floorType, int floorIndex, int moduleIndex, BaseActivity baseActivity)
    {
        super(element, baseActivity);
        this.floorType = floorType;
        this.floorIndex = floorIndex;
        this.moduleIndex = moduleIndex;
    }

    @Override
    public final void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // The action runs before reporting, so a failed report cannot block it.
        super.onClick(v);

        LogUtils.e(String.format("DiscoveryFieldStatisticsClickListener: floorType=%s,floorIndex=%d,moduleIndex=%d", this.floorType, this.floorIndex, this.moduleIndex));

        // Catches MissingFloorIndexException when floorIndex is Integer.MIN_VALUE, and the
        // NullPointerException that build throws when floorType is null; in either case the click
        // is simply not reported.
        try
        {
            DiscoveryPageStatisticsRequest request = new DiscoveryPageStatisticsRequestBuilder().setFloorType(this.floorType).setFloorIndex(this.floorIndex).setModuleIndex(String.valueOf(this.moduleIndex)).build();
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
