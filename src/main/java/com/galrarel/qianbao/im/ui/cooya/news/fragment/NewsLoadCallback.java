/*
 * Applies a loaded page of news to the fragment's list: a refresh replaces the rows and a
 * next-page load appends them. A null or empty list steps the page number back and returns early,
 * leaving the current rows in place. On a refresh it also puts the empty view into its no-data
 * state; otherwise it shows a toast saying no more data exists.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

final class NewsLoadCallback implements HomeApi.NewsCallback {

    final NewsListFragment fragment;
    final boolean isRefresh;

    NewsLoadCallback(NewsListFragment newsListFragment, boolean doRefresh) {
        fragment = newsListFragment;
        isRefresh = doRefresh;
    }

    @Override
    public final void onNewsLoaded(NewsModel model) {
        List<NewsModel.NewsItemModel> list = model.getData().getList();

        if (isRefresh) {
            if (list == null || list.size() == 0) {
                fragment.page--;
                fragment.emptyView.setState(2, R.drawable.icon_nolist, "暂无数据");
                return;
            }
            fragment.adapter.setData(list);
        } else {
            if (list == null || list.size() == 0) {
                fragment.page--;
                ShowUtils.showToast("暂无更多数据");
                return;
            }
            fragment.adapter.addData(list);
        }
    }
}
