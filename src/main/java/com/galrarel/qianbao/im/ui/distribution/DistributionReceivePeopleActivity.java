/*
 * Shows the people who received a distribution task in a pull-to-refresh list. The task id from
 * the intent is sent by requestReceivePeople, which asks for the page after the current one, or
 * page 1 on refresh. The response and error listeners receive the activity and the refresh flag.
 * initData sets up the image fetcher and adapter, then posts the first load 800 ms later. The
 * adapter reads receivePeopleList directly, so that list is the state shared between server
 * responses and the list rows.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionReceivePeopleInfo;
import com.galrarel.qianbao.im.model.distribution.DistributionReceivePeopleItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistributionReceivePeopleActivity extends BaseActivity {

	PullToRefreshListView pullToRefreshListView = null;
	EmptyViewLayout emptyView = null;

	long itemId;
	ListView listView;
	ReceivePeopleAdapter adapter;
	List<DistributionReceivePeopleInfo> receivePeopleList = new ArrayList<>();
	DistributionReceivePeopleItem item;
	/** 领取总人数 */
	long total;
	String taskId = "";
	/**
	 * Requests always ask for page + 1, so 0 means the next request is for the first page.
	 */
	int page = 0;

	// Requests the next page of receivers; refresh starts again from the first page
	static void requestReceivePeople(DistributionReceivePeopleActivity activity, boolean refresh) {
		// For example, page 2 without refresh requests "3", while a refresh resets page and
		// requests "1".
		if (refresh) {
			activity.page = 0;
		}
		String nextPage = String.valueOf(activity.page + 1);
		String url = ServerUrl.URL_RECEIVE_DISTRIBUTION_PEOPLE;
		HashMap<String, String> params = new HashMap<>();
		// The server key is "agentId", but its value is the taskId taken from the intent.
		params.put("agentId", activity.taskId);
		params.put("page", nextPage);
		activity.getDataFromServer(1, url, params, DistributionReceivePeopleItem.class,
				new ReceivePeopleResponseListener(activity, refresh), new ReceivePeopleErrorListener(activity, refresh));
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		// 16 is ActionBar.DISPLAY_SHOW_CUSTOM, and because the mask is also 16, only the
		// custom-view flag is turned on.
		mActionBar.setDisplayOptions(16, 16);
		mActionBar.setTitle("领取人");
	}
	@Override
	public void initViews(Context context, View rootView) {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
		listView = pullToRefreshListView.getRefreshableView();

		emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
		listView.setEmptyView(emptyView);
		// If the extra is absent, taskId becomes null and is sent as agentId.
		taskId = getIntent().getStringExtra("taskId");
        // Pull and release labels are set separately for the start and end modes, while the
        // refreshing label is blank for both.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) pullToRefreshListView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_load_more), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel("");
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_up_load_more), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.release_to_getmore), PullToRefreshBase.Mode.PULL_FROM_END);

	}

	@Override
	public void initData() {
		// The fetcher must exist before the adapter is attached, because getView calls
		// mImageFetcher.loadImage for every row.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		adapter = new ReceivePeopleAdapter(this, receivePeopleList);
		listView.setAdapter(adapter);
		super.initData();
		// The first load runs 800 ms after initData through a runnable that holds this activity.
		new Handler().postDelayed(new ReceivePeopleRefreshRunnable(this), 800);
	}


	@Override
	public void bindListener() {
		ReceivePeoplePullListener listener = new ReceivePeoplePullListener(this);
		pullToRefreshListView.setOnRefreshListener(listener);
		emptyView.setButtons(null, "重新加载", new ReceivePeopleEmptyListener(this));
		listView.setOnItemClickListener(new ReceivePeopleItemClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_distribution_receive_people;
	}

	/**
	 * infos is the same list object as the activity's receivePeopleList, so rows always reflect
	 * that list's current contents.
	 */
	final class ReceivePeopleAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private BaseActivity activity;
		private List<DistributionReceivePeopleInfo> infos = null;
		ListView listView = null;

		private final class ViewHolder {
			public RecyclingImageView headImg;
			public TextView nameText;
			public TextView timeText;
			public TextView friendText;
			public ViewHolder(View root) {
				headImg = (RecyclingImageView) root.findViewById(R.id.head_img);
				nameText = (TextView) root.findViewById(R.id.name_tv);
				timeText = (TextView) root.findViewById(R.id.time_tv);
				friendText = (TextView) root.findViewById(R.id.is_friend_tv);
			}
		}

		/**
		 * Decoded once per adapter and passed to every avatar load as the default image.
		 */
		Bitmap defaultHead = null;

		public ReceivePeopleAdapter(BaseActivity a, List<DistributionReceivePeopleInfo> inf) {
			activity = a;
			infos = inf;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            defaultHead = NBSBitmapFactoryInstrumentation.decodeResource(a.getResources(), R.drawable.login_head_def);

		}

		@Override
		public final Object getItem(int position) {
			return infos.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public final int getCount() {
			return infos.size();
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;
			// New rows are inflated once and carry a ViewHolder tag, while recycled rows reuse the
			// holder's views.
			if (convertView == null) {
				view = inflater.inflate(R.layout.distribution_receive_people_list_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			DistributionReceivePeopleInfo item = infos.get(position);
			String avata = item.getUserImg();
			mImageFetcher.loadImage(avata, holder.headImg, defaultHead);
			holder.nameText.setText(item.getUserName());
			holder.timeText.setText(item.getReceiveTimeStr());
			// The friend label is hidden on every row.
			holder.friendText.setVisibility(View.GONE);
			return view;
		}

	}

}
