/*
 * Passes clicks from a bound view of ReplyMessageActivity to the activity's onClick. Through
 * DebouncingOnClickListener, a click that follows another too closely never reaches doClick.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReplyImageButtonListener extends DebouncingOnClickListener {
    final ReplyMessageActivity$$ViewBinder binder;
    final ReplyMessageActivity target;

    ReplyImageButtonListener(ReplyMessageActivity$$ViewBinder binder, ReplyMessageActivity replyMessageActivity) {
        this.binder = binder;
        this.target = replyMessageActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
