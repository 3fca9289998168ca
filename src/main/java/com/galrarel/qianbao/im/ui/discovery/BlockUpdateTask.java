/*
 * Applies a freshly built item list to the manager on the main thread and notifies the page's data
 * callback.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.galrarel.qianbao.im.logic.discovery.DiscoveryDataCallback;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;
import com.galrarel.qianbao.im.model.discovery.DiscoveryMultiItem;

import java.util.List;

final class BlockUpdateTask implements Runnable {
    final DiscoveryManager manager;
    final List items;
    final DiscoveryBlock block;

    BlockUpdateTask(DiscoveryManager manager, List items, DiscoveryBlock discoveryBlock) {
        this.manager = manager;
        this.items = items;
        this.block = discoveryBlock;
    }

    @Override
    public final void run() {
        // Cleared and refilled in place rather than replaced, because createAdapter handed this
        // same list to the adapter.
        manager.items.clear();
        manager.items.addAll(items);
        // The callback is reached through a weak reference, so a page that has been collected gets
        // no update on this branch.
        if (block != null && manager.callbackRef != null && manager.callbackRef.get() != null) {
            DiscoveryDataCallback callback = manager.callbackRef.get();
            block.isActive();
            callback.onDataLoaded(manager.items);
        } else {
            // 如果没有则应该展示一个空态。
            if (manager.items.isEmpty()) {
                // Only an empty result reaches this point, so the page gets one placeholder row,
                // built with 6, 4 and an empty string, instead of nothing.
                DiscoveryMultiItem holdplace = new DiscoveryMultiItem<>(6,
                        4, "");
                manager.items.add(holdplace);
                manager.callbackRef.get().onDataLoaded(manager.items);
            }
        }
    }
}
