/*
 * Forwards a tapped suggestion keyword to the adapter's PhotoPathCallback after reporting the
 * click to the instrumentation trace. The callback is read from the adapter on each click. When it
 * is null, the tap does nothing beyond the trace.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchAutoInfo;

final class SearchAutoClickListener implements View.OnClickListener {
    final SearchAutoInfo autoInfo;
    final SearchAutoAdapter adapter;

    SearchAutoClickListener(SearchAutoAdapter adapter, SearchAutoInfo autoInfo) {
        this.adapter = adapter;
        this.autoInfo = autoInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != adapter.listener) {
            adapter.listener.onPathSelected(autoInfo.getKeyword());
        }
    }
}
