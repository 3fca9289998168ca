/*
 * Runnable that moves the chat adapter's list view to its last row, the newest entry, when the
 * list has any rows.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

final class ScrollToBottomTask implements Runnable {

    ChatListAdapter adapter;

    ScrollToBottomTask(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // The size check keeps an empty list from getting setSelection(-1).
        if (adapter.listView.getCount() > 0) {
            adapter.listView.setSelection(adapter.listView.getCount() - 1);
        }
    }
}
