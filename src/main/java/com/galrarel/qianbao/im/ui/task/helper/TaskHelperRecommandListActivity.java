/*
 * Lists recommended tasks handed over in the launching intent and opens a detail screen when one
 * is tapped. start puts the list under the "list" extra, and initData reads it back. If the list
 * is null or empty, initData finishes at once; otherwise it feeds the list to a
 * RecommendTaskListAdapter that shares this activity's ImageFetcher.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionDetailActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskHelperRecommandListActivity extends BaseActivity {
    
	private ListView listView;
	private RecommendTaskListAdapter adapter;
	
	List<TaskItemModel> taskItems;
	
	public static void start(Context context, ArrayList<TaskItemModel> taskItems) {
		Intent intent = new Intent(context,TaskHelperRecommandListActivity.class);
		// ArrayList is Serializable, which lets the list travel as an extra; the "list" key must
		// match the one read in initData.
		intent.putExtra("list", taskItems);
		context.startActivity(intent);
	}
	
	@Override
	public void initViews(Context context, View view) {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new RecommendListItemClickListener(this));
	}
	
	@Override
	public void bindListener() {
		
	}
	
	@Override
	public void initData() {
	    mActionBar.setTitle("今日推荐");
		// The fetcher is created before the adapter because the adapter is built with it.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
		mImageFetcher.attachActivity(this);
		
		super.initData();
		taskItems = (List<TaskItemModel>)getIntent().getSerializableExtra("list");
		if (null==taskItems||taskItems.size()==0)
		{
			// finish does not end this method, so the return stops the adapter from being built
			// for a missing or empty list.
			finish();
			return;
		}
		adapter = new RecommendTaskListAdapter(this,mImageFetcher);
		adapter.setTasks(taskItems);
		listView.setAdapter(adapter);
		
	}
	
	public int getLayoutId() {
		return R.layout.taskhelper_recomand_list_activity;
	}

	// 任务类型为0时打开分销详情, 否则打开任务详情
	static void openTaskDetail(TaskHelperRecommandListActivity activity, TaskItemModel model) {
		if (model != null) {
			if (model.getTaskType() == 0) {
				// The task id becomes a string by concatenation, so an id of 42 is passed as "42"
				// to either screen; a null model opens nothing.
				DistributionDetailActivity.start(activity.mContext, "" + model.getTaskId());
			} else {
				DistributionTaskDetailActivity.launch(activity.mContext, "" + model.getTaskId());
			}
		}
	}
}
