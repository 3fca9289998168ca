/*
 * Shows a paged list of margin records in a pull-to-refresh list. initViews builds the list and
 * adapter and schedules a first refresh half a second later. Pulling down resets maxId and asks
 * for the first page, and pulling up sets maxId to the last loaded id and asks for the next page.
 * Each request carries maxId and a page length of 20. Its listeners call onDataLoaded, which
 * replaces or extends dataList, records totalCount for the end-of-list check, sets the empty view
 * and forwards the page to MarginActivity. The fields are package-visible because the listener
 * classes read and write them directly.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.LeiPaiMargin;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LeiPaiMarginFragment extends BaseFragment
{

    PullToRefreshListView refreshLayout = null;
    EmptyViewLayout emptyView = null;
    protected ListView listView;
	protected LeiPaiMarginAdapter adapter;
    /**
     * Shared with the adapter by reference; onDataLoaded changes it in place and then notifies the
     * adapter.
     */
    List<LeiPaiMargin.LeiPaiMarginItem> dataList = new ArrayList<>();
	/**
	 * Reset by pull-down, and set to the last loaded item's id by pull-up before each request.
	 */
	String maxId = "";
	int pageLength = 20;
	/**
	 * Starts at 0, so a pull-up before any successful load reports no more items and sends no
	 * request.
	 */
	long totalCount;

    // Requests one page of records following maxId.
    void requestMarginList(boolean isRefresh)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("maxId", maxId);
        params.put("length", String.valueOf(pageLength));
        // isRefresh travels to both listeners so that they know whether to replace or append rows.
        getDataFromServer(1, ServerUrl.URL_LEIPAI_MARGIN, params, LeiPaiMargin.class, new LeiPaiMarginSuccessListener(this, isRefresh), new LeiPaiMarginErrorListener(this, isRefresh));
    }

    public static LeiPaiMarginFragment newInstance()
    {
        return new LeiPaiMarginFragment();
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_task_margin;
    }


    @Override
    public final void initViews(Context context, View view)
    {
        refreshLayout = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview);
		// Lets the list keep scrolling while a refresh is running.
		refreshLayout.setScrollingWhileRefreshingEnabled(true);
        listView = refreshLayout.getRefreshableView();
        emptyView = (EmptyViewLayout) view.findViewById(R.id.emptyView);
        // The list shows emptyView whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

		LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshLayout.getLoadingLayoutProxy();
		// Separate pull and release labels are set for the start and end directions.
		proxy.setPullLabel(getString(R.string.pull_load_more), PullToRefreshBase.Mode.PULL_FROM_START);
		proxy.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), PullToRefreshBase.Mode.PULL_FROM_START);
		proxy.setRefreshingLabel("");
		proxy.setPullLabel(getString(R.string.pull_up_load_more), PullToRefreshBase.Mode.PULL_FROM_END);
		proxy.setReleaseLabel(getString(R.string.release_to_getmore), PullToRefreshBase.Mode.PULL_FROM_END);

        adapter = new LeiPaiMarginAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);


		// The first load is triggered after a 500 ms delay on a handler bound to the calling
		// thread's looper.
		new Handler().postDelayed(new RefreshStartRunnable(this), 500);

		refreshLayout.setOnRefreshListener(new LeiPaiMarginRefreshListener(this));
		// Both empty-view buttons route to EmptyViewClickListener, which restarts the refresh.
		emptyView.setButtons(null, "重新加载", new EmptyViewClickListener(this));


    }

	

    /**
     * A null or unsuccessful response sets empty state 1, and an unsuccessful one also toasts its
     * message. A refresh replaces the rows, stamps the last-update label and scrolls to the top. A
     * further page appends rows, or toasts when it brings none. After that, totalCount is updated,
     * empty state 2 is set if no rows remain, and the page goes to MarginActivity.
     */
    public final void onDataLoaded(boolean isRefresh, LeiPaiMargin response) {
        if(null == response)
        {
            emptyView.setState(1);
        }else {

			if(!response.isSuccess()) {
				emptyView.setState(1);
				ShowUtils.showToast(response.getMessage());
			}else {
				// The page object comes from getData on the response and is used without a null
				// check.
				LeiPaiMargin pager = response.getData();
				ArrayList<LeiPaiMargin.LeiPaiMarginItem> list = pager.getDataList();
				if(isRefresh) {
					// Clearing happens even when the new page is empty, so a refresh that returns
					// no records empties the list.
					dataList.clear();
					if(null != list && list.size() > 0)
					{
						dataList.addAll(list);
					}

					adapter.notifyDataSetChanged();
					LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshLayout.getLoadingLayoutProxy();
					proxy.setLastUpdatedLabel(getString(R.string.last_update_time, DateUtil.formatData(System.currentTimeMillis())), PullToRefreshBase.Mode.PULL_FROM_START);
					listView.setSelection(0);
				}else {
					if(list != null && list.size() > 0)
					{
						dataList.addAll(list);
					}else {
						ShowUtils.showToast(R.string.no_more_items);
					}
					adapter.notifyDataSetChanged();
				}
				// Example: with a total of 45 and pages of 20, three loads give 20 + 20 + 5 = 45
				// rows, and the next pull-up stops at the size check in
				// LeiPaiMarginRefreshListener.
				this.totalCount = pager.getTotalCount();
				if(dataList.size() == 0)
				{
					emptyView.setState(2);
				}

				// The cast requires the host activity to be a MarginActivity and throws otherwise.
				MarginActivity activity = (MarginActivity)getActivity();
				activity.updateLeiPaiMargin(pager);
			}
        }
    }

}
