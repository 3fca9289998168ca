/*
 * View contract for a screen that receives one OrderGoodsListItem to display.
 */
package com.galrarel.qianbao.im.ui.community.order.view;

import com.galrarel.qianbao.im.ui.community.order.beans.OrderGoodsListItem;

public interface GoodsListView extends BaseView {
    void showGoodsItem(OrderGoodsListItem item);
}
