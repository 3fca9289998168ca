/*
 * Lists the orders for one distribution goods entry. The goods model arrives in the intent;
 * without it the screen finishes, and otherwise its id becomes utId for the userOrderInfo request
 * in loadOrders. Pulls in both directions go to a listener, while responses and errors go to
 * listener classes that hold this activity. showEmptyState and setupRetryButton configure the
 * empty layout. openDailyShare starts the daily share page with request code 0, and a RESULT_OK
 * return from it starts a refresh.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.model.distribution.DistributionOrderRecorder;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Distribution Recorder List Activity
 * 
 */
public class DistributionRecoderActivity extends BaseActivity {

	/**
	 * The intent extra key written by start and read in initData.
	 */
	private static String modelKey = "distribution_model";

	private LayoutInflater inflater;

	/**
	 * UI
	 */
	PullToRefreshListView refreshListView;
	private ListView listView;
	View containerView;
	private EmptyLayout emptyLayout;


	RecoderAdapter adapter;

	/**
	 * Model
	 */
	DistributionGoodsDetailModel goodsDetail;
	private String utId;

	/**
	 * SINGLE_TOP together with CLEAR_TOP reuses an existing instance of this screen and removes
	 * any activities stacked above it.
	 */
	public static void start(Context context, DistributionGoodsDetailModel model) {
		Intent intent = new Intent(context, DistributionRecoderActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(modelKey, model);
		context.startActivity(intent);

	}

	@Override
	public int getLayoutId() {
		return R.layout.distribution_recorder_activity;
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
	}


	@Override
	public void initViews(Context context, View rootView) {
		mActionBar.setTitle("分销订单");
		inflater = LayoutInflater.from(this);
		containerView = findViewById(R.id.ll_container_des);
		refreshListView = (PullToRefreshListView) findViewById(R.id.distribution_task_recorder);
		refreshListView.setDirectReset(true);
		// BOTH allows pulling from the start and from the end, and both pulls go to
		// OrderRecorderPullListener.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        /*
         * 设置下拉刷新和加载更多文字提示
		 */
		LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
		loadingLayoutProxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
		loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
		loadingLayoutProxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
		loadingLayoutProxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
		loadingLayoutProxy.setRefreshingLabel("");
		listView = refreshListView.getRefreshableView();

		emptyLayout = (EmptyLayout) findViewById(R.id.empty_view);
		listView.setEmptyView(emptyLayout);
	}

	@Override
	public void bindListener() {
		refreshListView.setOnRefreshListener(new OrderRecorderPullListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		goodsDetail = getIntent().getParcelableExtra(modelKey);
		// When the activity finishes here, adapter and utId are never set, so loadOrders must not
		// run.
		if(goodsDetail == null){
			finish();
		}
		else{
			utId = goodsDetail.getId();
			adapter = new RecoderAdapter();
			listView.setAdapter(adapter);
			loadOrders();
		}
	}

	final void loadOrders() {
		// While there are no rows yet, the container is hidden and the empty layout is put in
		// state 0.
		if (adapter.getCount() == 0){
			containerView.setVisibility(View.GONE);
			emptyLayout.setState(0);
		}
		HashMap<String, String> params = new HashMap<>(3);
        // utId is the id of the goods detail passed in the intent.
        params.put("utId", utId);
        getDataFromServer(1, "https://mobile-agent.example/agent/api/userOrderInfo", params,
                new OrderRecorderListType(this), new OrderRecorderResponseListener(this), new OrderRecorderErrorListener(this));
	}

	/**
	 * The rows come only from orders. getItem returns null and getItemId returns 0 for every
	 * position, so any code needing a row's data must read orders directly.
	 */
	final class RecoderAdapter extends BaseAdapter {

		List<DistributionOrderRecorder> orders = new ArrayList<>();

		@Override
		public final int getCount() {
			return orders.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder viewHolder;
			View view = convertView;
			if (convertView == null) {
				view = inflater.inflate(R.layout.distribution_recorder_item, null);
				viewHolder = new OrderViewHolder(view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (OrderViewHolder) view.getTag();
			}
			DistributionOrderRecorder order = orders.get(position);
			String date = order.getCreateDtStr();
			// Only the first 10 characters are shown; for example, a 19-character timestamp is cut
			// to 10, and shorter strings stay whole.
			if (date.length() > 10) {
				date = date.substring(0, 10);
			}

			viewHolder.dateText.setText(date);
			String orderNumber = order.getOrderId();
			int left = 0;
			// The order number is split over two lines, with the extra character going to the
			// first line: a length of 7 gives left 4 ("abcd\nefg"), and a length of 8 gives 4 and
			// 4.
			if (orderNumber.length() % 2 == 0) {
				left = orderNumber.length() / 2;
			} else {
				left = orderNumber.length() / 2 + 1;
			}
			String tempNumbe = orderNumber.substring(0, left) + "\n" + orderNumber.substring(left);
			viewHolder.orderNumberText.setText(tempNumbe);
			viewHolder.nameText.setText(order.getProdName());
			viewHolder.stateText.setText(order.getOrderState());

			return view;
		}

	}

	final class OrderViewHolder {
		private TextView orderNumberText;
		private TextView nameText;
		private TextView dateText;
		private TextView stateText;

		OrderViewHolder(View rootview) {
			orderNumberText = (TextView) rootview.findViewById(R.id.order_number);
			nameText = (TextView) rootview.findViewById(R.id.name);
			dateText = (TextView) rootview.findViewById(R.id.date);
			stateText = (TextView) rootview.findViewById(R.id.state);

		}
	}

    public final void showEmptyState(){
        // Status 0 shows a share prompt with a red "去分享" button handled by
        // OrderRecorderRetryClickListener. Any other status shows only the no-order text, with no
        // button listener set.
        if(goodsDetail.getStatus() == 0){
            emptyLayout.setEmptyIcon(getResources().getDrawable(R.drawable.icon_no_data));
            emptyLayout.setEmptyText(getString(R.string.disribution_no_order_share));
            emptyLayout.setEmptyButtonText("去分享");
            //按钮
            TextView textView = emptyLayout.getButton();
            textView.setTextColor(mContext.getResources().getColor(R.color.distribution_subtask_do));
            textView.setBackgroundResource(R.drawable.red_left_right_circle_shape);
            emptyLayout.setState(2);
            emptyLayout.setOnButtonClickListener(new OrderRecorderRetryClickListener(this));
        }
        else{
            emptyLayout.setEmptyIcon(getResources().getDrawable(R.drawable.icon_no_data));
            emptyLayout.setEmptyText(getString(R.string.disribution_no_order));
            emptyLayout.setState(2);
        }
    }

    /**
     * Puts the empty layout in state 3 with a gray reload button handled by
     * OrderRecorderEmptyClickListener.
     */
    public final void setupRetryButton(){
        TextView textView = emptyLayout.getButton();
        textView.setTextColor(mContext.getResources().getColor(R.color.common_gray_text_color));
        textView.setBackgroundResource(R.drawable.btn_reload_selector);
        emptyLayout.setState(3);
        emptyLayout.setOnButtonClickListener(new OrderRecorderEmptyClickListener(this));
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Request code 0 matches the one openDailyShare passes to startForResult.
			case 0:
				// back from the daily share page with a result, reload the orders
				if(resultCode == RESULT_OK)
					refreshListView.setRefreshingOnCreate(null);
				break;
		}


	}

	// Builds the daily share task from the goods detail and opens the share page
	static void openDailyShare(DistributionRecoderActivity activity) {
		boolean hasShared = true;
		// A null goodsDetail does nothing, and the share page is not opened.
		if (activity.goodsDetail != null) {
			DistributionTaskResult result = new DistributionTaskResult();
			result.setTaskId(activity.goodsDetail.getTaskId());
			result.setId(activity.goodsDetail.getId());
			result.setBbSubsidy(activity.goodsDetail.getRmbDailySub());
			result.setBqSubsidy(activity.goodsDetail.getBqDailySub());
			ArrayList<Integer> todayFinishTask = activity.goodsDetail.getTodayFinishTask();
			int progress;
			// Progress starts at 2 if the first entry is nonzero (else 1) and adds 1 if the second
			// entry is nonzero. The share stays marked as done only when the third entry equals 3.
			// For example, [1, 0, 3] gives progress 2 with hasShared true, while [0, 5, 1] gives 2
			// with false. A null list or one with fewer than 3 entries gives progress 1 and not
			// shared.
			if (todayFinishTask != null && todayFinishTask.size() >= 3) {
				if (todayFinishTask.get(0).intValue() != 0) {
					progress = 2;
				} else {
					progress = 1;
				}
				if (todayFinishTask.get(1).intValue() != 0) {
					progress++;
				}
				if (todayFinishTask.get(2).intValue() != 3) {
					hasShared = false;
				}
			} else {
				progress = 1;
				hasShared = false;
			}
			result.setHasShared(hasShared);
			result.setTaskProgress(progress);
			result.setTaskType(3);
			DistributionDailyShareActivity.startForResult(activity, result, 0);
		}
	}
}
