/*
 * Keeps a process-wide list of viewed products. Re-adding a product first removes every earlier
 * entry with the same non-null product id and then appends it, so the newest view sits last.
 */
package com.galrarel.qianbao.im.ui.market;

import com.galrarel.qianbao.im.model.MarKetDetailItem;

import java.util.ArrayList;

/**
 * 集市：记录浏览过的商品，最近看过的排在最后
 */
public class MarketActivity {

    static final ArrayList<MarKetDetailItem> viewedItems = new ArrayList<MarKetDetailItem>();

    /** 加入浏览记录；已有同一商品时移到最后并更新其收藏状态 */
    public static void addOrMoveToEnd(MarKetDetailItem item) {
        for (int i = viewedItems.size() - 1; i >= 0; i--) {
            MarKetDetailItem old = viewedItems.get(i);
            if (old.getProductId() != null && old.getProductId().equals(item.getProductId())) {
                viewedItems.remove(i);
            }
        }
        viewedItems.add(item);
    }
}
