/*
 * Passes clicks from a bound view of SendGoodActivity to the activity's onClick. Through
 * DebouncingOnClickListener, a click that follows another too closely never reaches doClick.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SendGoodImageButtonListener extends DebouncingOnClickListener {
    final SendGoodActivity$$ViewBinder binder;
    final SendGoodActivity target;

    SendGoodImageButtonListener(SendGoodActivity$$ViewBinder binder, SendGoodActivity sendGoodActivity) {
        this.binder = binder;
        this.target = sendGoodActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
