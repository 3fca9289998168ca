/*
 * Shows a search screen's history list and hot-keyword grid, and hands whichever keyword the user
 * taps to the hosting CommunitySearchActivity. initContent creates the list adapter, which
 * onViewCreated and setSearchType then clear before calling loadData. loadData asks the presenter
 * for hot keywords, which are shown through showHotSearchItems. It also reads stored history for
 * the current searchType, which is shown through showHistory. The clear button deletes that same
 * type's stored history and empties the list.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.activity.CommunitySearchActivity;
import com.galrarel.qianbao.im.ui.community.order.beans.HotSearchItem;
import com.galrarel.qianbao.im.ui.community.order.history.HistorySearchDbUtils;
import com.galrarel.qianbao.im.ui.community.order.presenter.HotSearchPresenter;
import com.galrarel.qianbao.im.ui.community.order.util.CollectionUtils2;
import com.galrarel.qianbao.im.ui.community.order.view.HotSearchView;
import com.galrarel.qianbao.im.ui.community.order.widgets.FixGridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * App 搜索页面历史搜索记录和热门关键词部分
 */

public class CommunitySearchFragment extends BaseMvpFragment<HotSearchPresenter> implements HotSearchView {


    @Bind(R.id.grid_layout)
    FixGridLayout mGridLayout;
    @Bind(R.id.recycler_view)
    ListView mRecyclerView;
    @Bind(R.id.clear_histories)
    TextView mCleanHistory;
    /**
     * Created in initContent, so every clear or addAll on it assumes initContent has already run.
     */
    ArrayAdapter adapter;
    /**
     * Chooses which stored history set loadData reads and onClick deletes. It stays 0 until
     * setSearchType is called.
     */
    private int searchType;

    // 将选中的关键词交给搜索页面
    final void startSearch(String keyword) {
        // The keyword is dropped when the fragment is detached or is hosted by any other activity
        // type.
        if (isAdded() && getActivity() != null && getActivity() instanceof CommunitySearchActivity) {
            ((CommunitySearchActivity) getActivity()).search(keyword);
        }
    }

    public static CommunitySearchFragment newInstance() {
        CommunitySearchFragment mFragment = new CommunitySearchFragment();

        return mFragment;
    }

    /**
     * Reloads immediately only when the fragment is attached and its view exists. Otherwise the
     * new type is used on the next view creation.
     */
    public final void setSearchType(int searchType) {
        this.searchType = searchType;
        if (isAdded() && getView() != null) {
            // Clearing is needed here because loadData leaves the list untouched when the new type
            // has no history, so the old type's entries would otherwise remain.
            adapter.clear();
            mGridLayout.removeAllViews();
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.clear();
        mGridLayout.removeAllViews();
        loadData();
    }

    @Override
    protected final void loadData() {
        getPresenter().loadHotSearch();
        HotSearchPresenter presenter = getPresenter();
        int searchType = this.searchType;
        // History is read only while the presenter has a view, and that view's context is used for
        // the database lookup.
        if (presenter.getView() != null) {
            HistorySearchDbUtils.getInstance();
            List<String> history = HistorySearchDbUtils.queryHistory(presenter.getView().getContext(), searchType);
            if (!CollectionUtils2.isEmpty(history) && presenter.getView() != null) {
                presenter.getView().showHistory(history);
            }
        }
    }

    @Override
    protected final void initContent() {
        adapter = new CenteredTextAdapter(this, getActivity(), new ArrayList<>());
        mRecyclerView.setOnItemClickListener(new HistoryItemClickListener(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_search_history;
    }

    @OnClick(R.id.clear_histories)
    public void onClick() {
        // Nothing is deleted when the presenter has no view. Otherwise the current type's stored
        // history is removed and the list is emptied to match.
        HotSearchPresenter presenter = getPresenter();
        int searchType = this.searchType;
        if (presenter.getView() != null) {
            HistorySearchDbUtils.getInstance();
            HistorySearchDbUtils.deleteHistory(presenter.getView().getContext(), searchType);
            presenter.getView().clearHistory();
        }
    }

    @Override
    public final void showHotSearchItems(HotSearchItem results) {
        // Old tags are removed first, so a second set of results replaces the grid rather than
        // appending to it.
        mGridLayout.removeAllViews();
        if (!CollectionUtils2.isEmpty(results.data)) {
            // 逐个添加到gridlayout
            for (HotSearchItem.HotSearchItemInfo item : results.data) {
                TextView itemView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_community_search_item_view, null);
                String text = item.name;
                itemView.setText(text);
                // Each tag's listener is given its own keyword text, which is the word passed on
                // when that tag is tapped.
                itemView.setOnClickListener(new TagClickListener(this, text));
                mGridLayout.addView(itemView);
            }
        }
    }

    @Override
    public final void showHistory(List<String> history) {
        // Replaces the whole list, so an empty history leaves it empty.
        adapter.clear();
        if (!CollectionUtils2.isEmpty(history)) {
            adapter.addAll(history);
        }
    }

    @Override
    public final void clearHistory() {
        adapter.clear();
    }
}
