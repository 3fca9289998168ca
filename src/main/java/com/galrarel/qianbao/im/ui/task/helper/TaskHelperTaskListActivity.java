/*
 * Paged, pull-to-refresh list of task helper tasks, filtered by a tag passed in the launching
 * intent. initViews maps the tag to a title and a filter string, sets pull labels for both ends,
 * attaches a TaskAdapter over taskItems and starts the first refresh. Pulling down resets page to
 * 1 and reloads, while pulling up requests the current page. Both post the sort, search, filter
 * and page fields and hand the result to TaskHelperListResponseListener with a flag for the
 * direction. page and taskItems are package-visible state shared with code in this package.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.TaskAdapter;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskHelperTaskListActivity extends BaseActivity
implements AdapterView.OnItemClickListener,
	com.galrarel.qianbao.im.views.EmptyViewLayout.ButtonClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>{
	
	public ListView listView;
	public PullToRefreshListView pullToRefreshListView;
	public EmptyViewLayout emptyViewLayout;
	TaskAdapter adapter;
	
	private String orderType = "";
	private String orderBy = "";
	private String searchKey = "";
	
	private String filterParams="";
	
	/**
	 * The next page to request; this class only ever resets it to 1, so any advance after a load
	 * happens outside this class.
	 */
	int page = 1;
	
	
	ArrayList<TaskItem820> taskItems = new ArrayList<TaskItem820>();
	
	
	//标签id
	public static void start(Context context, String tag){
		Intent it = new Intent();
		// The tag travels under the extra key "ty", which initViews reads back.
		it.putExtra("ty",tag);
		it.setClass(context,TaskHelperTaskListActivity.class);
		context.startActivity(it);
	}
	
	public int getLayoutId() {
		return R.layout.taskhelper_recommend_list_activity;
	}



	@Override
	public void initViews(Context context, View parentView) {
		pullToRefreshListView = ((PullToRefreshListView) findViewById(R.id.ptr_task));
		// An unknown or missing tag matches no branch, leaving the title as it was and
		// filterParams empty, so the list is requested without a filter.
		String tag=getIntent().getStringExtra("ty");
		// set title
		if ("zero".equals(tag)){
			mActionBar.setTitle("福利任务");
			filterParams="{'ty':'zero'}";
		} else if ("adv".equals(tag)){
			mActionBar.setTitle("广告任务");
			filterParams="{'ty':'adv'}";
		} else if ("share".equals(tag)){
			mActionBar.setTitle("分享任务");
			filterParams="{'ty':'share'}";
		} else if ("newest".equals(tag)){
			mActionBar.setTitle("上新任务");
			filterParams="{'ty':'newest'}";
		} else if ("fine".equals(tag)){
			// "fine" filters on the isSuperTask field instead of ty.
			filterParams="{'isSuperTask':'true'}";
			mActionBar.setTitle("精品");
		}
		
		
		LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) pullToRefreshListView
				.getLoadingLayoutProxy();
		loadingLayoutProxy.setPullLabel("下拉加载", Mode.PULL_FROM_START);
		loadingLayoutProxy.setReleaseLabel(
				getString(R.string.release_to_notifyDateChanged),
				Mode.PULL_FROM_START);
		loadingLayoutProxy.setRefreshingLabel("");
		// 上拉加载更多事件
		loadingLayoutProxy.setPullLabel("加载更多", Mode.PULL_FROM_END);
		loadingLayoutProxy.setReleaseLabel(
				getString(R.string.release_to_getmore), Mode.PULL_FROM_END);
		listView = pullToRefreshListView.getRefreshableView();
		emptyViewLayout = new EmptyViewLayout(this);
		// The buttons report to this activity, whose loadFailClickListener and noDataClickListener
		// both restart the refresh.
		emptyViewLayout.setButtons("", "重新加载", this);
		pullToRefreshListView.setEmptyView(emptyViewLayout);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnItemClickListener(this);
		
		// 图片
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
		mImageFetcher.addImageCache(this);
		adapter = new TaskAdapter(context,mImageFetcher,taskItems);
		pullToRefreshListView.setAdapter(adapter);
		
		orderType = "ti";
		orderBy="d";
		searchKey = "";
		filterParams = filterParams;
		page = 1;
		pullToRefreshListView.setRefreshingOnCreate(null);
	}
	

	@Override
	public void bindListener() {


	}


	@Override
	public void loadFailClickListener(View view) {
		pullToRefreshListView.setRefreshingOnCreate(null);
		
	}

	@Override
	public void noDataClickListener(View view) {
		pullToRefreshListView.setRefreshingOnCreate(null);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		HuodongDetailActivity820.start(this, taskItems.get(position)
				.getTaskId()+"");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always starts again from the first page.
		page = 1;
		loadTasks(true);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is sent unchanged here, so loading further pages depends on page having been
		// advanced after the previous response.
		loadTasks(false);
	}
	
	private void loadTasks(final boolean isPTR){
		Map<String, String> params = new HashMap<String, String>();
		params.put("or", orderType);
		params.put("orBy", orderBy);
		params.put("sk", searchKey);
		params.put("f", filterParams);
		// page is sent as a decimal string, for example 3 becomes "3".
		params.put("page", page+"");
		
		// isPTR is passed to the response listener, true for a pull-down and false for a pull-up.
		getDataFromServer(1, "https://mtask.taskapp.example/v34/task/assistant/list", 
				params,TaskItem820.class,
					new TaskHelperListResponseListener(this,isPTR), 
						new TaskHelperListErrorListener(this));
		
	}
	
}
