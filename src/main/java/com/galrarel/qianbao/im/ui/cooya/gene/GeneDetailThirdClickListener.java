/*
 * A third debounced click listener on the gene detail screen; rapid repeat taps are filtered by
 * the base class, and each accepted click goes to the activity's shared onClick.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GeneDetailThirdClickListener extends DebouncingOnClickListener {
    final GeneDetailActivity$$ViewBinder binder;
    final GeneDetailActivity activity;

    GeneDetailThirdClickListener(GeneDetailActivity$$ViewBinder binder, GeneDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
