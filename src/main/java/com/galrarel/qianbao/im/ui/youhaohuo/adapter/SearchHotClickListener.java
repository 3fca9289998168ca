/*
 * Forwards a tapped hot keyword to the adapter's PhotoPathCallback after reporting the click to
 * the instrumentation trace. The callback is fetched on each click, and when none is set only the
 * trace happens.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchHotInfo;

final class SearchHotClickListener implements View.OnClickListener {
    final SearchHotInfo hotInfo;
    final SearchHotAdapter adapter;

    SearchHotClickListener(SearchHotAdapter adapter, SearchHotInfo hotInfo) {
        this.adapter = adapter;
        this.hotInfo = hotInfo;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != adapter.listener) {
            adapter.listener.onPathSelected(hotInfo.getKey());
        }
    }
}
