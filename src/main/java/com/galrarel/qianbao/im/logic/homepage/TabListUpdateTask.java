/*
 * Replaces the owner's tab categories with a filtered list and posts a TabListDataUpdateEvent on
 * the default EventBus. The flag is true only when a block was loaded and at least one tab
 * survived filtering. A null block or a list with every tab excluded sends false with the empty or
 * current list.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.galrarel.qianbao.im.model.homepage.TabListBlock;
import com.galrarel.qianbao.im.model.homepage.TabListDataUpdateEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

final class TabListUpdateTask implements Runnable {
    final HomepageDataManager owner;
    final List list;
    final TabListBlock block;

    TabListUpdateTask(HomepageDataManager owner, List list, TabListBlock block) {
        this.owner = owner;
        this.list = list;
        this.block = block;
    }

    @Override
    public final void run() {
       HomepageDataManager ownerRef = owner;
        ownerRef.tabCategories.clear();
        ownerRef.tabCategories.addAll(this.list);
        if (this.block != null && !ownerRef.tabCategories.isEmpty()) {
            TabListDataUpdateEvent event1 = new TabListDataUpdateEvent(true,ownerRef.tabCategories);
            EventBus.getDefault().post(event1);
        } else {
            // 通知主页
            TabListDataUpdateEvent event2 = new TabListDataUpdateEvent(false,ownerRef.tabCategories);
            EventBus.getDefault().post(event2);
        }
    }
}
