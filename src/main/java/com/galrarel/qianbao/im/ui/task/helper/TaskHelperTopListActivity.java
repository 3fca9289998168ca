/*
 * Shows a ranked hot-task list that is passed in the launching intent, not fetched from a server.
 * start packs a period type and a serializable list of TaskTopItemModel. initViews picks the title
 * from the type, and initData reads the list back and closes the screen when it is missing or
 * empty. The inner adapter draws each row with alternating background colours, medal icons for the
 * first three and a number for the rest.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskTopItemModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskHelperTopListActivity extends BaseActivity {
	
	private static String EXTRA_TOP_TYPE = "hot_top_type";
	
	private static String EXTRA_TOP_MODELS = "hot_top_model";
	
	List<TaskTopItemModel> items;
	
	private ListView listView;
	
	private LayoutInflater inflater;
	
	private TopListAdapter adapter;
	
	public static void start(Context context,String hotType, ArrayList<TaskTopItemModel> items) {
		Intent it = new Intent(context, TaskHelperTopListActivity.class);
		// Per Android's flag rules, an instance already in the task has the activities above it
		// cleared and, with SINGLE_TOP, gets the intent through onNewIntent instead of being
		// created again.
		it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtra(EXTRA_TOP_TYPE, hotType);
		it.putExtra(EXTRA_TOP_MODELS, items);
		context.startActivity(it);
	}

	@Override
	public void initViews(Context context, View parentView) {
		String hotType = getIntent().getStringExtra(EXTRA_TOP_TYPE);
		// Any other type, including null, gets the weekly title.
		if ("month".equals(hotType)) {
			mActionBar.setTitle("本月热门");
		} else if ("yesterday".equals(hotType)) {
			mActionBar.setTitle("昨日热门");
		} else {
			mActionBar.setTitle("本周热门");
		}
		inflater = LayoutInflater.from(this);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void bindListener() {
		
	}
	
	
	
	@Override
	public void initData() {
		super.initData();
		// The cast relies on start having stored an ArrayList of TaskTopItemModel under this key.
		items = (ArrayList<TaskTopItemModel>) getIntent().getSerializableExtra(EXTRA_TOP_MODELS);
		if (items == null || items.size() == 0) {
			finish();
			return ;
		}
		// The adapter is only created for a non-empty list, so getCount never reads a null items.
		adapter = new TopListAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.taskhelper_hottop_list_activity;
	}
	
	
	final class TopListAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return items.size();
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
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			TopItemViewHolder holder = null;
			// Standard view-holder reuse: a recycled row already carries its holder in the tag, so
			// the views are looked up only when a row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.taskhelper_hot_list_item, null);
				holder = new TopItemViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TopItemViewHolder) convertView.getTag();
			}
			TaskTopItemModel item = items.get(position);
			// Even positions get the first colour and odd ones the second, so rows 0, 2 and 4
			// share one background.
			if (position % 2 == 0) {
				holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				holder.container.setBackgroundColor(Color.parseColor("#f5f9fe"));
			}
			// 复用的条目可能被隐藏过，先恢复可见
			holder.rankImage.setVisibility(View.VISIBLE);
			holder.rankText.setVisibility(View.VISIBLE);
			// Positions 0 to 2 show a medal image and hide the number; from position 3 the image
			// is hidden and the number is position + 1, so position 3 shows "4".
			if (position == 0) {
				holder.rankImage.setImageResource(R.drawable.icon_hot_1);
				holder.rankText.setVisibility(View.GONE);
			} else if (position == 1) {
				holder.rankImage.setImageResource(R.drawable.icon_hot_2);
				holder.rankText.setVisibility(View.GONE);
			} else if (position == 2) {
				holder.rankImage.setImageResource(R.drawable.icon_hot_3);
				holder.rankText.setVisibility(View.GONE);
			} else {
				holder.rankImage.setVisibility(View.GONE);
				holder.rankText.setText("" + (position + 1));
			}
			holder.nameText.setText(item.getName());
			// The receive count is turned into text by string concatenation.
			holder.receiveCountText.setText("" + item.getReceiveCount());
			return convertView;
		}
		
	}
	
	/**
	 * Holds the row's views so getView can refill a recycled row without searching the layout
	 * again.
	 */
	final class TopItemViewHolder {
		private View container;
		private ImageView rankImage;
		private TextView rankText;
		private TextView nameText;
		private TextView receiveCountText;
		
		TopItemViewHolder(View convertView) {
			container = convertView.findViewById(R.id.ll_container);
			rankImage = (ImageView) convertView.findViewById(R.id.iv_rank);
			rankText = (TextView) convertView.findViewById(R.id.tv_rank);
			nameText = (TextView) convertView.findViewById(R.id.tv_name);
			receiveCountText = (TextView) convertView.findViewById(R.id.tv_receive_count);
		}
		
	}

}
