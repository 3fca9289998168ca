/*
 * Replaces the owner's goods list with the new display items. The footer items are appended only
 * when that list is non-empty, so a tab with no items shows no footer.
 */
package com.galrarel.qianbao.im.logic.homepage;

import java.util.List;

final  class GoodsListUpdateTask implements Runnable {
    final HomepageDataManager owner;
    final List nodes;
    final List footerList;

     GoodsListUpdateTask(HomepageDataManager owner, List nodes, List footerList) {
        this.owner = owner;
        this.nodes = nodes;
        this.footerList = footerList;
    }

    @Override
    public final void run() {
        owner.goodsList.clear();
        owner.goodsList.addAll(nodes);
        if (footerList != null && !owner.goodsList.isEmpty()) {
            owner.goodsList.addAll(footerList);
        }

    }
}
