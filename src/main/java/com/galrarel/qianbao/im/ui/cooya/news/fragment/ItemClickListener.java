/*
 * Handles a tap on a news row. The item's click count goes up by one both in the model and in the
 * row's text. The item is then opened through CooyaShareHtmlViewActivity, and
 * HomeApi.clickConnection is sent the item id.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.CooyaShareHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;
import com.galrarel.qianbao.im.ui.cooya.news.adapter.NewsListItemAdapter;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final NewsListFragment fragment;

    ItemClickListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the holder set by NewsListItemAdapter, so its model is the item this row
        // currently shows.
        NewsListItemAdapter.ViewHolder itemHolder = (NewsListItemAdapter.ViewHolder) view.getTag();
        NewsModel.NewsItemModel model = itemHolder.model;
        // Updated locally, so a count of 12 shows 13 at once, without waiting for a reload.
        model.setClickCount(model.getClickCount() + 1);
        itemHolder.clickCount.setText(model.getClickCount() + "");

        CooyaShareHtmlViewActivity.startWithModel((BaseActivity) fragment.getActivity(), itemHolder.model);
        // 链接点击次数
        HomeApi.clickConnection((BaseActivity) fragment.getActivity(), itemHolder.model.getId());
    }
}
