/*
 * Switches the greeting chat list to normal transcript mode, so it scrolls to new items only when
 * the last item is already visible.
 */
package com.galrarel.qianbao.im.ui.near;

import android.widget.AbsListView;

final class GreetingChatTranscriptRunnable implements Runnable {

    final GreetingChatActivity activity;

    GreetingChatTranscriptRunnable(GreetingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    }
}
