/*
 * Forwards clicks on a bound view of SendGoodActivity to the activity's onClick, which picks the
 * action from the view. DebouncingOnClickListener calls doClick only for clicks it does not drop.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SendGoodEmojiButtonListener extends DebouncingOnClickListener {
    final SendGoodActivity$$ViewBinder binder;
    final SendGoodActivity target;

    SendGoodEmojiButtonListener(SendGoodActivity$$ViewBinder binder, SendGoodActivity sendGoodActivity) {
        this.binder = binder;
        this.target = sendGoodActivity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
