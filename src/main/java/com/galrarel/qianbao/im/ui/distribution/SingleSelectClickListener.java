/*
 * Makes a group of filter views act like single-choice buttons: a click deselects every view in
 * the group and then selects the clicked one.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SingleSelectClickListener implements View.OnClickListener {
    SingleSelectClickListener(DistributionFilterActivity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        //单选处理
        for (View view : views) {
            view.setSelected(false);
        }
        v.setSelected(true);
    }

    final DistributionFilterActivity activity;
    final View[] views;
}
