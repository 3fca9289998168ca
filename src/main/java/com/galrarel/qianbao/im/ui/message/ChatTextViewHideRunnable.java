/*
 * Delayed task that hides the menu of the ChatTextView held by its ChatTextViewCallback.
 */
package com.galrarel.qianbao.im.ui.message;

final class ChatTextViewHideRunnable implements Runnable {
    final ChatTextViewCallback callback;
    ChatTextViewHideRunnable(ChatTextViewCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run () {
        ChatTextView.hideMenu(callback.view);
    }
}
