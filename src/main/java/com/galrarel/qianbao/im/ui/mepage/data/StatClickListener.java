/*
 * Click listener that runs an ActionElement's action and then reports the click, sending category,
 * action and label as floor type, floor index and field tag of a stat request.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Click listener to do the stats
 *
 */
public final class StatClickListener extends ActionClickListener {

    private String category;
    private String action;
    private String label;

    public StatClickListener(ActionElement element,
                             BaseActivity activity, String category, String action, String label) {
        super(element, activity);
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The action runs before the stat is built, so a build failure cannot stop it.
        super.onClick(v);
        try {
            BannerEventRequest request = new FloorRequestBuilder()
                    .setFloorType(category)
                    .setFloorIndex(action)
                    .setFieldTag(label)
                    .build();
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        } catch (FloorRequestBuilder.RequestBuildException e) {
            // A failed build is only printed; no stat request is queued.
            e.printStackTrace();
        }
    }
}
