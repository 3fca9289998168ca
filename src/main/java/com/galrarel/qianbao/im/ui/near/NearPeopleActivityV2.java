package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.NearPeopleInfo;
import com.galrarel.qianbao.im.model.near.NearPeopleList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的人：按性别筛选条件分页加载附近的用户。
 */
public class NearPeopleActivityV2 extends BaseNearActivity {

    PullToRefreshListView pullListView;
    EmptyViewLayout emptyView;
    NearPeopleAdapter adapter;
    int page = 1;

    void load(final boolean reset) {
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo", reset ? 1 : page + 1);
            params.put("gender", new NearbyPrefs().getGenderFilter().getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.URL_INTEREST_FINDNEARBY_FRIENDS, params, NearPeopleList.class,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object result) {
                        pullListView.onRefreshComplete();
                        NearPeopleList list = (NearPeopleList) result;
                        if (reset) {
                            page = 1;
                            adapter.replaceItems(list.getData());
                        } else if (list.getData() != null && !list.getData().isEmpty()) {
                            page++;
                            adapter.addItems(list.getData());
                        } else {
                            ShowUtils.showToast("暂无更多");
                        }
                        if (adapter.isDataEmpty()) emptyView.setState(2);
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        pullListView.onRefreshComplete();
                        if (reset) emptyView.setState(1);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_box;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("附近的人");
    }

    @Override
    public void initViews(Context self, View layout) {
        com.android.bitmapfun.ImageFetcher fetcher = new com.android.bitmapfun.ImageFetcher(this);
        fetcher.addImageCache(this);
        mImageFetcher = fetcher;
        pullListView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        ListView listView = pullListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new NearPeopleAdapter(this, fetcher);
        listView.setAdapter(adapter);
        load(true);
    }

    @Override
    public void bindListener() {
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        pullListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof NearPeopleInfo) {
                    GreetingChatActivity.start(NearPeopleActivityV2.this, ((NearPeopleInfo) item).getUserId(), null);
                }
            }
        });
    }
}
