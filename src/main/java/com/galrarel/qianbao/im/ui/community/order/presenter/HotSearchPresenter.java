/*
 * Requests the hot-search tag list with a GET and hands the result to HotSearchCallback.
 */
package com.galrarel.qianbao.im.ui.community.order.presenter;

import com.galrarel.qianbao.im.ui.community.order.beans.HotSearchItem;
import com.galrarel.qianbao.im.ui.community.order.view.HotSearchView;

public final class HotSearchPresenter extends BasePresenter<HotSearchView> {
    /**
     * 加载搜索页面的热门标签分类
     */
    public final void loadHotSearch() {
        // This check only needs a set view; request() also checks that the view is active.
        if (getView() != null) {
            String url = "https://m.shop.example/mobile/hotSearch/vocabularyList.jhtml";
            request(url, HotSearchItem.class, new HotSearchCallback(this));
        }
    }
}
