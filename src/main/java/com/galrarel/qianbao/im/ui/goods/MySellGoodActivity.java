/*
 * Lists one user's goods with status 1 from the server, 20 per page, in a pull-to-refresh list:
 * pulling down reloads page 1 and replaces the list, and pulling up fetches the next page and
 * appends it. The shared goods list backs the adapter, and the page counter tracks which page a
 * pull-up asks for next. The userId comes from the intent extra set by start, so it is read in
 * initData before the first load. Tapping a goods row opens its detail screen by product id.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The goods a user has on sale, 20 a page; a tap opens the goods detail.
 */
public class MySellGoodActivity extends BaseActivity {

    private PullToRefreshListView listView;
    /**
     * Backs the adapter directly, so it is changed only inside the response listener, followed by
     * notifyDataSetChanged.
     */
    private final List<GoodsItem> goods = new ArrayList<>();
    private GoodsItemAdapter adapter;
    private String userId;
    /**
     * Next page a pull-up requests; it is advanced only after a response whose data list is not
     * null.
     */
    private int page = 1;

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, MySellGoodActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_express;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.sell_goods_title);
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (PullToRefreshListView) findViewById(R.id.express_list);
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this); // the adapter loads its pictures with it
        mImageFetcher.addImageCache(this);
        adapter = new GoodsItemAdapter(this, goods);
        listView.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which the listener in bindListener maps to a reload
        // and a next-page load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userId");
        // The first load is a refresh, so it asks for page 1.
        load(true);
    }

    @Override
    public void bindListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the list's own adapter because click positions count
                // against it; a row whose item is not a GoodsItem is ignored.
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof GoodsItem) {
                    Intent intent = new Intent(MySellGoodActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("productId", ((GoodsItem) item).getProductId());
                    startActivity(intent);
                }
            }
        });
    }

    private void load(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", "1");
        // A refresh always asks for page 1 whatever page holds; e.g. after two pages have loaded
        // page is 3, and a pull-down still sends 1.
        params.put("curPage", String.valueOf(refresh ? 1 : page));
        params.put("pageSize", "20");
        getDataFromServer(1, ServerUrl.URL_GOODS_LIST, params, new TypeToken<QBListResponse<GoodsItem>>() {
                },
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        listView.onRefreshComplete();
                        List<GoodsItem> rows = ((QBListResponse<GoodsItem>) response).getData();
                        // The old rows are cleared only when the refresh answer arrives, so the
                        // list keeps showing until then; page resets to 1 and is then advanced to
                        // 2 if rows came back.
                        if (refresh) {
                            goods.clear();
                            page = 1;
                        }
                        if (rows != null) {
                            goods.addAll(rows);
                            page++;
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        listView.onRefreshComplete();
                        Utils.showError(MySellGoodActivity.this, error);
                    }
                });
    }
}
