package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced forwarder, same behaviour as the first, bound to a different view.
 */
final class ReplyMessageViewClickListener2 extends DebouncingOnClickListener {
    final ReplyMessageActivity$$ViewBinder binder;
    final ReplyMessageActivity target;

    ReplyMessageViewClickListener2(ReplyMessageActivity$$ViewBinder binder, ReplyMessageActivity replyMessageActivity) {
        this.binder = binder;
        this.target = replyMessageActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
