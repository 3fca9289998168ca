/*
 * Click handler for a row's unsubscribe button. It passes the whole service bean to the adapter's
 * listener, and when no listener is set it does nothing beyond recording the click.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;

final class UnsubscribeClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceinfoBean bean;

    UnsubscribeClickListener(ServiceAdapter adapter, ServiceinfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(adapter.listener != null){
            adapter.listener.unsubscriber(bean);
        }
    }
}
