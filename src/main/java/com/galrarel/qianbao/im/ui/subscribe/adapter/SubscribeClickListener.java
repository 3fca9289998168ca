/*
 * Click handler for the button on a free service row; like DetailClickListener, it opens
 * SubscribeColumnActivity for its bean.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeColumnActivity;

final class SubscribeClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceinfoBean bean;

    SubscribeClickListener(ServiceAdapter adapter, ServiceinfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * The click is recorded with the event trace before the screen starts, and the adapter's cxt
     * serves as the context.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SubscribeColumnActivity.start(adapter.cxt,bean);
    }
}
