package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced forwarder for SendGoodActivity, bound to another view.
 */
final class SendGoodViewClickListener2 extends DebouncingOnClickListener {
    final SendGoodActivity$$ViewBinder binder;
    final SendGoodActivity target;

    SendGoodViewClickListener2(SendGoodActivity$$ViewBinder binder, SendGoodActivity sendGoodActivity) {
        this.binder = binder;
        this.target = sendGoodActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
