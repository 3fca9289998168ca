/*
 * Relays keyboard and layout events from the chat's resizing layout to the greeting chat activity:
 * keyboard states -3 and -2 become handler messages 996 and 997, and each measured layout may show
 * or hide the bottom layout before scrolling to the latest message.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.ui.message.ResizeLayout;

final class GreetingChatResizeListener implements ResizeLayout.KeyboardChangeListener {

    final GreetingChatActivity activity;

    GreetingChatResizeListener(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardStateChanged(int state, int w, int h) {
        // Any other keyboard state sends no message.
        if (state == -3) {
            activity.handler.sendEmptyMessage(996);
        } else if (state == -2) {
            activity.handler.sendEmptyMessage(997);
        }
    }

    @Override
    public final void onLayoutMeasured() {
        // After layout, scrollMode 1 passes false and scrollMode 2 passes true; any other mode
        // skips that call, and scrollToLatest always runs.
        if (activity.scrollMode == 1) {
            GreetingChatActivity.setBottomLayoutVisible(activity, false);
        } else if (activity.scrollMode == 2) {
            GreetingChatActivity.setBottomLayoutVisible(activity, true);
        }
        GreetingChatActivity.scrollToLatest(activity);
    }
}
