/*
 * Forwards clicks on a bound view of ReplyMessageActivity to the activity's own onClick, which
 * picks the action from the view passed in. DebouncingOnClickListener calls doClick only for
 * clicks it does not drop.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReplyEmojiButtonListener extends DebouncingOnClickListener {
    final ReplyMessageActivity$$ViewBinder binder;
    final ReplyMessageActivity target;

    ReplyEmojiButtonListener(ReplyMessageActivity$$ViewBinder binder, ReplyMessageActivity replyMessageActivity) {
        this.binder = binder;
        this.target = replyMessageActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
