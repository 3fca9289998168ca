/*
 * Click handler for the upgrade action on a paid row with status 0; after recording the click, it
 * hands the service bean to the adapter's listener if one is set.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;

final class UpgradeClickListener implements View.OnClickListener {
    final ServiceAdapter adapter;
    final ServiceinfoBean bean;

    UpgradeClickListener(ServiceAdapter adapter, ServiceinfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.listener != null) {
            adapter.listener.upgrade(bean);
        }
    }
}
