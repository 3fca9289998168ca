/*
 * Click handler for the subscribe action on a row; it forwards only the service id to the
 * adapter's listener.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;

final class SubscriberClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceinfoBean bean;

    SubscriberClickListener(ServiceAdapter adapter, ServiceinfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // If no listener has been set, the click is recorded and otherwise ignored.
        if (adapter.listener != null) {
            adapter.listener.subsriber(bean.serviceid);
        }
    }
}
