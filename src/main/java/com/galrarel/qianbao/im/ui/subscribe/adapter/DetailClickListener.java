/*
 * Click handler for the button on a paid service row whose status matches none of ServiceAdapter's
 * other cases.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeColumnActivity;

final class DetailClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceinfoBean bean;

    DetailClickListener(ServiceAdapter adapter, ServiceinfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Records the click with the event trace, then opens SubscribeColumnActivity for the bound
     * bean, using the adapter's cxt as the context.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SubscribeColumnActivity.start(adapter.cxt, bean);
    }
}
