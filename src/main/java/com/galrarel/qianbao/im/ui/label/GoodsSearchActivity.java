/*
 * Shows products whose name matches a search key in a pull-to-refresh grid. start passes the key
 * under searchKey. initViews configures the grid and its empty view, then calls
 * setRefreshingOnCreate, the same call the empty view's retry buttons make. Pull-down requests
 * page 1 and pull-up sends pageCondition; both send the same key, page size and user id, and hand
 * results to separate listener classes for refresh and load-more. Tapping an item opens that
 * product's share page.
 */
package com.galrarel.qianbao.im.ui.label;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.MarKetDetailItem;
import com.galrarel.qianbao.im.model.MarKetDetailItemResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.market.MarketDetailAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,EmptyViewLayout.ButtonClickListener,PullToRefreshBase.OnRefreshListener2<GridView>{
	PullToRefreshGridView resultGrid;
	EmptyViewLayout emptyView;
	MarketDetailAdapter adapter;
	/**
	 * Handed to the adapter when it is created, and onItemClick indexes into it by grid position.
	 */
	ArrayList<MarKetDetailItem> items = new ArrayList<MarKetDetailItem>();
	private String searchKey;
	/**
	 * Sent as the pageSize string with every request.
	 */
	private String pageSize = "10";
	/**
	 * The concatenation yields {"page":1}. Pull-up sends whatever this field holds, while
	 * pull-down always sends page 1.
	 */
	String pageCondition = "{\"page\":"+1+"}";
	@Override
	public int getLayoutId() {
		return R.layout.market_detail_fragment;
	}

	@Override
	public void initViews(Context context, View view) {
		searchKey = getIntent().getStringExtra("searchKey");
		// finish does not end this method, so the return is what stops the rest of setup from
		// running with a null key.
		if(searchKey == null){
			Toast.makeText(mContext, "非法参数", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		mActionBar.setTitle(searchKey);
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		resultGrid = (PullToRefreshGridView) findViewById(R.id.gv_market_detail);
		LoadingLayoutProxy proxy = (LoadingLayoutProxy) resultGrid
				.getLoadingLayoutProxy();
		// Pull, release and refreshing labels are set per mode, so pulling from the top and
		// pulling from the bottom can show different prompts.
		proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
				PullToRefreshBase.Mode.PULL_FROM_START);
		proxy.setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label),
				PullToRefreshBase.Mode.PULL_FROM_START);
		proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

		proxy.setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_pull_label2),
				PullToRefreshBase.Mode.PULL_FROM_END);
		proxy.setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label),
				PullToRefreshBase.Mode.PULL_FROM_END);
		proxy.reset();
		emptyView = new EmptyViewLayout(this);
		emptyView.setButtons("", "重新加载", this);
		// The empty view's buttons report back to this activity through loadFailClickListener and
		// noDataClickListener.
		resultGrid.setEmptyView(emptyView);
		resultGrid.setOnRefreshListener(this);
		resultGrid.setOnItemClickListener(this);
		adapter = new MarketDetailAdapter(context, mImageFetcher, items);
		resultGrid.setAdapter(adapter);
		resultGrid.setRefreshingOnCreate(null);
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("proName", searchKey);
		// Always page 1, whatever pageCondition holds, so a pull-down starts again from the first
		// page.
		paramMap.put("pageCondition", "{\"page\":"+1+"}");
		paramMap.put("pageSize", pageSize);
		paramMap.put("userId", HomeUserInfo.getInstance().getUserId());
		getDataFromServer(1, ServerUrl.URL_SEARCH_PRODUNCT,
				paramMap, MarKetDetailItemResponse.class,
				new GoodsSearchRefreshListener(this), new GoodsSearchRefreshErrorListener(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("proName", searchKey);
		// Unlike pull-down, the page here comes from the pageCondition field.
		paramMap.put("pageCondition", pageCondition);
		paramMap.put("pageSize", pageSize);
		paramMap.put("userId", HomeUserInfo.getInstance().getUserId());
		getDataFromServer(1, ServerUrl.URL_SEARCH_PRODUNCT,
				paramMap, MarKetDetailItemResponse.class,
				new GoodsSearchLoadMoreListener(this), new GoodsSearchLoadMoreErrorListener(this));
	}

	@Override
	public void loadFailClickListener(View view) {
		// Both empty-view buttons retry with the same call that initViews ends with.
		resultGrid.setRefreshingOnCreate(null);
	}

	@Override
	public void noDataClickListener(View view) {
		resultGrid.setRefreshingOnCreate(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into items.
		ShoppingCartSupportActivity.openProductShare(this, items.get(position).getProductId());
	}
	/**
	 * The key goes under searchKey, which initViews requires to be non-null.
	 */
	public static final void start(BaseActivity  activity,String searchKey){
		Intent intent = new Intent(activity,GoodsSearchActivity.class);
		intent.putExtra("searchKey", searchKey);
		activity.startActivity(intent);
	}
}
