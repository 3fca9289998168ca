package com.galrarel.qianbao.im.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.PullToRefreshListFragment;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of the seller's goods: "goods_status" 1 listed, 2 waiting to be listed, 3 pending.
 * The flags tell the hosting activity which other tab must refresh after an action here.
 */
public class GoodsListFragment extends PullToRefreshListFragment<GoodsItem> {

    boolean resumed;
    PullToRefreshListView refreshListView;
    boolean downShelfDone;
    boolean upShelfDone;
    boolean deleteDone;
    boolean needsRefresh;
    final List<GoodsItem> goods = new ArrayList<>();
    GoodsItemAdapter adapter;
    int page = 1;

    @Override
    public BaseAdapter createAdapter() {
        adapter = new GoodsItemAdapter((BaseActivity) getActivity(), goods);
        refreshListView = pullRefreshList;
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    final void scrollToTopAndRefresh() {
        listView.setSelection(0);
        pullRefreshList.setRefreshingOnCreate(null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(getArguments() == null ? 1 : getArguments().getInt("goods_status", 1)));
        params.put("curPage", String.valueOf(page));
        params.put("pageSize", "20");
        ((BaseActivity) getActivity()).getDataFromServer(1, ServerUrl.URL_GOODS_LIST, params,
                new TypeToken<QBListResponse<GoodsItem>>() {
                },
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        pullRefreshList.onRefreshComplete();
                        List<GoodsItem> rows = ((QBListResponse<GoodsItem>) response).getData();
                        if (page == 1) {
                            goods.clear();
                        }
                        if (rows != null) {
                            goods.addAll(rows);
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                        emptyLayout.setState(2);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        pullRefreshList.onRefreshComplete();
                        Utils.showError(getActivity(), error);
                        emptyLayout.setState(1);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= goods.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("productId", goods.get(index).getProductId());
        getActivity().startActivityForResult(intent, GoodsFragmentActivity.REQUEST_CODE_GOODS_EDIT);
    }
}
