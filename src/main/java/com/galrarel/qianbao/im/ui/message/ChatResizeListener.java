package com.galrarel.qianbao.im.ui.message;

/**
 * Tells the chat screen when the soft keyboard comes up or goes away, so the panels and the list
 * follow.
 */
final class ChatResizeListener implements ResizeLayout.KeyboardChangeListener {
    final ChatActivity activity;

    ChatResizeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardStateChanged(int state, int newHeight, int oldHeight) {
        if (state == -3) {
            // shown: the face and multimedia panels give way to the keyboard
            activity.uiHandler.sendEmptyMessage(1002);
        } else if (state == -2) {
            activity.uiHandler.sendEmptyMessage(1001);
        }
    }

    @Override
    public final void onLayoutMeasured() {
    }
}
