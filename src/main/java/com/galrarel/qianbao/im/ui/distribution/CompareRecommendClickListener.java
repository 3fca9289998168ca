/*
 * Forwards a click on a compare row's recommend control to the adapter's ItemActionListener as
 * action 1 for the captured position. With no listener set, the click is only traced.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/*package*/ final class CompareRecommendClickListener implements View.OnClickListener {

    final CompareAdapter adapter;
    final int position;

    /*package*/ CompareRecommendClickListener(CompareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.listener != null) {
            adapter.listener.onItemAction(position, 1);
        }
    }

}
