/*
 * Shows a paged, pull-to-refresh list of records for one type. initViews builds the list and
 * adapter, then posts a delayed refresh. Pulls go through loadPage, which builds the page
 * parameters and sends either a history request or a list request. The response listeners call
 * back into onRecordsLoaded or onLoadFailed, which update pageNum, the shared records list that
 * the adapter reads, and the empty view state. bindListener uses the views assigned in initViews,
 * so it must run after it.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanModel;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanResult;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BaoQuanListFragment extends BaseFragment
{

    BaoQuanAdapter adapter;
    EmptyViewLayout emptyView;
    /**
     * Handed the result's qhbUrl on each successful load that carries detail info.
     */
    PasswordInputListener listener;
    ListView listView;
    /**
     * Next page to request, counted from 1; reset on refresh and advanced after each successful
     * load.
     */
    int pageNum;
    /**
     * Total pages reported by a history response; while it is 0 or less the page bound in
     * loadHistory is not checked.
     */
    int pageSum;
    PullToRefreshListView pullToRefreshListView;
    /**
     * The same instance the adapter holds, so it is cleared and appended in place, never replaced.
     */
    ArrayList<BaoQuanModel> records = new ArrayList<>();
    int type;

    /**
     * The no-argument constructor, which the system uses to restore the fragment, leaves listener
     * null; the type comes back from the arguments that the two-argument form sets.
     */
    public BaoQuanListFragment()
    {
        emptyView = null;
        pageNum = 1;
    }

    @SuppressLint("ValidFragment")
    public BaoQuanListFragment(int type, PasswordInputListener listener)
    {
        emptyView = null;
        pageNum = 1;
        this.type = type;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public final void bindListener()
    {
        super.bindListener();
        // The retry button leads to the same refresh from the top that EmptyViewClickListener
        // starts for either state.
        emptyView.setButtons(null, "\u91CD\u65B0\u52A0\u8F7D", new EmptyViewClickListener(this));
        pullToRefreshListView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new RecordItemClickListener(this));
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.baoquan_layout;
    }

    @Override
    public final void initViews(Context context, View view)
    {
        emptyView = (EmptyViewLayout)view.findViewById(R.id.emptyView);
        pullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pulltorefreshlistview);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        pullToRefreshListView.setAllowOverScroll(true);
        pullToRefreshListView.setDirectReset(true);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy loadinglayoutproxy = (LoadingLayoutProxy)pullToRefreshListView.getLoadingLayoutProxy();
        loadinglayoutproxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadinglayoutproxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadinglayoutproxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadinglayoutproxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadinglayoutproxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadinglayoutproxy.reset();
        // The argument overrides the field, so a fragment rebuilt through the no-argument
        // constructor gets its type back.
        if (getArguments() != null)
        {
            type = getArguments().getInt("type");
        }
        // Created after the type is restored, because the adapter fixes its row layout by type.
        adapter = new BaoQuanAdapter(records, type);
        listView.setAdapter(adapter);
        (new Handler()).postDelayed(new RefreshRunnable(this), 500L);
    }

    final void loadHistory(boolean flag, HashMap<String, String> hashmap)
    {
        // Requests when the page count is unknown or not yet passed. With pageSum 3, pageNum 1 to
        // 3 are fetched; a fourth pull only stops the spinner and shows a toast, with no request
        // sent.
        if (pageSum <= 0 || pageNum <= pageSum)
        {
            JSONObject jsonobject = new JSONObject();
            // Each parameter goes in as a string value; a key that fails to insert is logged and
            // skipped.
            for (String s : hashmap.keySet())
            {
                try
                {
                    jsonobject.put(s, hashmap.get(s));
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
            }

            // Both listeners carry the refresh flag, so the callback knows whether to replace the
            // rows or append to them.
            getDataFromServer(ServerUrl.URL_BAO_QUAN_HISTORY, jsonobject, new BaoQuanHistoryTypeToken(this), new HistoryResponseListener(this, flag), new HistoryErrorListener(this, flag));
            return;
        } else
        {
            pullToRefreshListView.onRefreshComplete();
            ShowUtils.showToast("\u6682\u65E0\u66F4\u591A");
            return;
        }
    }

    final void loadLists(boolean flag, HashMap<String, String> hashmap)
    {
        JSONObject jsonobject = new JSONObject();
        for (String s : hashmap.keySet())
        {
            try
            {
                jsonobject.put(s, hashmap.get(s));
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }

        // This path has no page-count check, so it always sends a request; the end of the list
        // shows up as an empty page.
        getDataFromServer(ServerUrl.URL_BAO_QUAN_LISTS, jsonobject, new BaoQuanListTypeToken(this), new BaoQuanLoadListener(this, flag), new LoadListsErrorListener(this, flag));
    }

    /**
     * Stops the spinner and reports the error. Only a refresh switches the empty view to state 1,
     * so a failed load-more keeps the rows on screen.
     */
    static void onLoadFailed(BaoQuanListFragment fragment, boolean refresh, com.android.volley.VolleyError error)
    {
        fragment.pullToRefreshListView.onRefreshComplete();
        Utils.showError(fragment.getActivity().getApplicationContext(), error);
        if (refresh)
        {
            fragment.emptyView.setState(1);
        }
    }

    // type 0 loads the history, every other type the per-type list
    static void loadPage(BaoQuanListFragment fragment, boolean refresh)
    {
        // The page size is fixed at 10, and every value is sent as a string.
        HashMap<String, String> hashmap = new HashMap<>();
        if (refresh)
        {
            // A refresh restarts at page 1 before the number is written into the parameters.
            fragment.pageNum = 1;
        }
        hashmap.put("pageNum", "" + fragment.pageNum);
        hashmap.put("pageSize", "10");
        hashmap.put("type", "" + fragment.type);
        if (fragment.type == 0)
        {
            fragment.loadHistory(refresh, hashmap);
        } else
        {
            fragment.loadLists(refresh, hashmap);
        }
    }

    static void onRecordsLoaded(BaoQuanListFragment fragment, boolean refresh, BaoQuanResult result)
    {
        // A null result or missing detail info changes nothing, so pageNum and records stay as
        // they were.
        if (result != null && result.getDetailInfo() != null)
        {
            if (fragment.listener != null)
            {
                fragment.listener.onPasswordInput(result.getQhbUrl());
            }
            List<BaoQuanModel> list = result.getDetailInfo().getRecords();
            // A refresh drops the old rows first; a load-more that brings no rows shows a toast
            // instead.
            if (refresh)
            {
                fragment.records.clear();
            } else
            if (list == null || list.size() == 0)
            {
                ShowUtils.showToast("\u6682\u65E0\u66F4\u591A");
            }
            // Advances even when the page comes back empty; after page 1 loads, pageNum becomes 2
            // for the next pull-up.
            fragment.pageNum = fragment.pageNum + 1;
            if (list != null)
            {
                fragment.records.addAll(list);
            }
            fragment.adapter.notifyDataSetChanged();
            // State 2 is set only when no rows remain; otherwise the list, which took this view
            // through setEmptyView, keeps it hidden.
            if (fragment.records.size() == 0)
            {
                fragment.emptyView.setState(2);
            }
        }
    }

}
