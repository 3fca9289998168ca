/*
 * ListView adapter that binds MyTaskDetailItem rows into the task-helper list item layout. Each
 * getView call reuses a recycled row through ViewHolder, loads the task image with the activity's
 * ImageFetcher, and decorates names for types 15 and 16. It also formats the income, bqNum amount,
 * progress and today's remaining groups, and attaches fresh row and action click listeners. Those
 * listeners reach back into activity and the static isIdBelowLimit to choose which screen to open.
 * getCount and getView read the list passed to the constructor, so changes to that list show up
 * after the next redraw.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.TaskAutoFitTextView;

import java.math.BigDecimal;
import java.util.List;

public final class TaskHelperAdapter extends BaseAdapter{

	/**
	 * Backing rows. getCount and getView read this list directly without a null check.
	 */
	private List<MyTaskDetailItem> items = null;

	Handler handler = null;
	ListView listView = null;
	ImageFetcher imageFetcher;

	/**
	 * Placeholder decoded once and shown while each row's image loads.
	 */
	Bitmap thumbBitmap = null;
	/**
	 * Host screen. It is used for resources, inflation and dp conversion here, and as the launch
	 * context in both click listeners.
	 */
	BaseActivity activity;

	public TaskHelperAdapter(BaseActivity activity, List<MyTaskDetailItem> items){
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thumbBitmap = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.thumb_bg);
		// The fetcher comes from the activity rather than being created here, so every row loads
		// through the activity's fetcher.
		imageFetcher = this.activity.getImageFetcher();
	}

	final public Object getItem(int position) {
		return items.get(position);
	}

	final public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	final public int getCount() {
		return items.size();
	}

	private LayoutInflater inflater;

	/**
	 * Inner and non-static so the constructor can use activity for dp conversion.
	 */
	private final class ViewHolder {
		public RecyclingImageView image;
		public TextView name;
		public TaskAutoFitTextView income;
		public TaskAutoFitTextView incomeBaojuan;
		public TextView progress;
		public TextView todayRemain;
		public View doTask;
		public ImageView recommendIcon;
		public View baojuanLayout;

		public ViewHolder(View view) {
			image = (RecyclingImageView) view.findViewById(R.id.task_img);
			name = (TextView) view.findViewById(R.id.task_name);
			income = (TaskAutoFitTextView) view.findViewById(R.id.task_income);
			incomeBaojuan = (TaskAutoFitTextView) view.findViewById(R.id.task_income_baojuan);
			progress = (TextView) view.findViewById(R.id.progress_tv);
			todayRemain = (TextView) view.findViewById(R.id.today_can_do_tv);
			doTask = view.findViewById(R.id.do_task_tv);
			recommendIcon = (ImageView) view.findViewById(R.id.recommod_icon);
			baojuanLayout = view.findViewById(R.id.baojuan_layout);
			// Width cap for both income views: 93 dp when ScreenUtil width is 480 or less,
			// otherwise 140 dp. For example, a width of 480 gives 93 dp and a width of 720 gives
			// 140 dp.
			if (ScreenUtil.getWidth() <= 480) {
				income.setMaxWidth(Utils.dpToPixel(activity, 93));
				income.setMaxShowWidth(Utils.dpToPixel(activity, 93));
				incomeBaojuan.setMaxWidth(Utils.dpToPixel(activity, 93));
				incomeBaojuan.setMaxShowWidth(Utils.dpToPixel(activity, 93));
			} else {
				income.setMaxWidth(Utils.dpToPixel(activity, 140));
				income.setMaxShowWidth(Utils.dpToPixel(activity, 140));
				incomeBaojuan.setMaxWidth(Utils.dpToPixel(activity, 140));
				incomeBaojuan.setMaxShowWidth(Utils.dpToPixel(activity, 140));
			}
		}
	}

	final public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated and tagged only when nothing is recycled. Otherwise the tag holds
		// the holder created at that row's first inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mytask_helper_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MyTaskDetailItem item = items.get(position);

		final String url = item.getImgUrl();
		CharSequence name = item.getTaskName();
		final String income = item.getReward();

		final int finish = item.getFinishNum();
		final int total = item.getTotalNum();

		imageFetcher.loadImage(url, holder.image, thumbBitmap);
		// The prefix "[分享]" is four characters, so the span over 0..4 replaces exactly the
		// bracketed tag with the icon and keeps the space before the name. Types 15 and 16 use the
		// same text but different icons, and each bind decodes the bitmap anew.
		if (item.getTaskType() == 15) {
			Bitmap bfen = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.icon_hall_share);
			ImageSpan split = new ImageSpan(activity, bfen, ImageSpan.ALIGN_BASELINE);
			// SpannableString对象
			name = new SpannableString("[分享] " + item.getTaskName());
			// 用ImageSpan对象替换你指定的字符串
			((Spannable) name).setSpan(split, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (item.getTaskType() == 16) {
			Bitmap bfen = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.icon_hall_fuli);
			ImageSpan split = new ImageSpan(activity, bfen, ImageSpan.ALIGN_BASELINE);
			// SpannableString对象
			name = new SpannableString("[分享] " + item.getTaskName());
			// 用ImageSpan对象替换你指定的字符串
			((Spannable) name).setSpan(split, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);			
		}
		// Other types show the plain task name. Because the text is set on every bind, a recycled
		// row never keeps an old icon.
		holder.name.setText(name);
		SpannableStringBuilder spanStr = new SpannableStringBuilder();
		// Commas are stripped before formatting; for example, "1,234.50" becomes "1234.50". A null
		// reward is passed through unchanged.
		String noCommaIncome = income;
		if(noCommaIncome != null){
			noCommaIncome = noCommaIncome.replaceAll(",", "");
		}
		spanStr.append(Utils.formatRMBWithSymbol2(noCommaIncome, true, 13, 13));
		holder.income.setText(spanStr);
		holder.incomeBaojuan.setText(Utils.format(item.getBqNum()) + "宝券");
		int remainDays = Utils.getMyTaskRemainDay(item);
		// The remaining count is total minus finish; for example, total 10 and finish 4 give 6. It
		// is shown together with remainDays.
		holder.progress.setText(activity.getString(R.string.task_help_progress_str, total - finish, remainDays));
		holder.todayRemain.setText(item.getTodayRemain() + "组");

		// New listeners are created on each bind, so a recycled row always points at the item
		// currently shown.
		convertView.setOnClickListener(new TaskItemClickListener(this, item));

		holder.doTask.setOnClickListener(new TaskActionClickListener(this, item));

		// Only the value 1 shows the recommend icon. Both branches set the visibility because
		// recycled rows may carry the previous state.
		if(item.getIsRecommandTask() == 1){
			holder.recommendIcon.setVisibility(View.VISIBLE);
		}else{
			holder.recommendIcon.setVisibility(View.GONE);
		}
		// A bqNum of zero or less hides the voucher layout, and a positive value shows it.
		if (item.getBqNumBigDecimal().compareTo(BigDecimal.ZERO) <= 0) {
			holder.baojuanLayout.setVisibility(View.GONE);
		} else {
			holder.baojuanLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Parses the id as an int and compares it with AppConfig.maxCacheBytes. A null, non-numeric or
	 * out-of-int-range id throws NumberFormatException and returns false.
	 */
	public static boolean isIdBelowLimit(String taskId){
		try{
			return Integer.parseInt(taskId) < AppConfig.maxCacheBytes;
		}catch(NumberFormatException e){
			return false;
		}
	}
}
