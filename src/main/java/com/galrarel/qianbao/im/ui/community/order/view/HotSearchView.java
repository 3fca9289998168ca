/*
 * Contract the search fragment fills: hot keywords arrive as one HotSearchItem, and history
 * arrives as a string list.
 */
package com.galrarel.qianbao.im.ui.community.order.view;

import com.galrarel.qianbao.im.ui.community.order.beans.HotSearchItem;

import java.util.List;

public interface HotSearchView extends BaseView {

    void showHotSearchItems(HotSearchItem results);

    void showHistory(List<String> history);

    void clearHistory();
}
