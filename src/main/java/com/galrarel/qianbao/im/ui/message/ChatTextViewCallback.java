/*
 * Click interceptor for a ChatTextView's spans. It schedules the view's menu to hide and blocks
 * the span click after a long press.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.logic.chat.BaseClickableSpan;

final class ChatTextViewCallback implements BaseClickableSpan.ClickInterceptor {
    final ChatTextView view;
    ChatTextViewCallback(ChatTextView view) {
        this.view = view;
    }
    @Override
    public boolean intercept(String result) {
        boolean isLongClick = view.longPressed;
        // The hide runs 500 ms later whether or not the click is blocked.
        ChatTextView.handler.postDelayed(new ChatTextViewHideRunnable(this), 500);
        return isLongClick;
    }
}
