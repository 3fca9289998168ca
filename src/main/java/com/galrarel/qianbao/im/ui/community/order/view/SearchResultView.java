/*
 * Search results screen contract, with one callback each for goods, topic and community results,
 * each carrying its own result type.
 */
package com.galrarel.qianbao.im.ui.community.order.view;

import com.galrarel.qianbao.im.ui.community.order.beans.SearchCommunityItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchGoodItem;
import com.galrarel.qianbao.im.ui.community.order.beans.SearchTopicItem;

public interface SearchResultView extends BaseView {
    void showGoodResults(SearchGoodItem result);

    void showTopicResults(SearchTopicItem result);

    void showCommunityResults(SearchCommunityItem result);
}
