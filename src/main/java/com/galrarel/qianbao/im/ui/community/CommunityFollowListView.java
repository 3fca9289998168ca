/*
 * Shows the community forums as one pull-to-refresh list of titles, in three groups. A pull from
 * the top asks the owner for new data through RefreshCallback. The owner answers with bindData, or
 * with finishRefresh on failure, and both stop the pull animation. Tapping a row opens that
 * forum's url in CommunityHTMLViewerActivity.
 */
package com.galrarel.qianbao.im.ui.community;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galrarel.qianbao.im.model.community.CommunityData;
import com.galrarel.qianbao.im.model.community.CommunityItem;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 社区“关注”页：最近访问、已关注和推荐的版块，下拉由 RefreshCallback 刷新，点击打开版块网页。
 */
public class CommunityFollowListView extends FrameLayout {

    /** Asks the owner to reload the forum lists. */
    public interface RefreshCallback {
        void requestRefresh();
    }

    private final PullToRefreshListView refreshList;
    /**
     * Kept parallel to the adapter's strings: row i shows forums[i]'s title, which the click
     * handler relies on.
     */
    private final ArrayList<CommunityItem> forums = new ArrayList<CommunityItem>();
    private final ArrayAdapter<String> adapter;

    public CommunityFollowListView(Context context, final RefreshCallback callback) {
        super(context);
        refreshList = new PullToRefreshListView(context);
        // Only pull-down refresh; this list has no paging.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        addView(refreshList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = refreshList.getRefreshableView();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are subtracted and the index bounds-checked, so taps on headers or
                // stale rows do nothing, and nothing opens for a forum without a url.
                int index = position - refreshList.getRefreshableView().getHeaderViewsCount();
                if (index >= 0 && index < forums.size() && forums.get(index).getUrl() != null)
                    CommunityHTMLViewerActivity.start(getContext(), forums.get(index).getUrl());
            }
        });
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                callback.requestRefresh();
            }
        });
    }

    /** Shows recent, subscribed, then recommended forums; null shows nothing. */
    public void bindData(CommunityData data) {
        // Stops the pull animation before rebinding, for a pull-started or a direct refresh alike.
        refreshList.onRefreshComplete();
        forums.clear();
        if (data != null) {
            if (data.getLastItems() != null) forums.addAll(data.getLastItems());
            if (data.getSubscribeItems() != null) forums.addAll(data.getSubscribeItems());
            if (data.getRecommendItems() != null) forums.addAll(data.getRecommendItems());
        }
        adapter.clear();
        // A null title is added as "" rather than skipped, so rows stay aligned with forums.
        for (CommunityItem f : forums) adapter.add(f.getTitle() == null ? "" : f.getTitle());
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the forums and the rows; the refresh callback stays set.
     */
    public void reset() {
        forums.clear();
        adapter.clear();
    }

    /** Ends the pull animation (after a failed load). */
    public void finishRefresh() {
        refreshList.onRefreshComplete();
    }
}
