/*
 * Supplies the pages of an infinite task banner, each showing a task's image, name, RMB and 宝券
 * rewards, margin and days. The list starts empty, setTaskList replaces it, and only the first
 * three tasks are shown. getView builds or recycles pages through a BannerViewHolder kept in the
 * view tag. The whole page reports clicks to the listener given to the constructor, while the
 * checklist image opens an H5 page through BannerClickListener.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter实现的快速ViewHolder绑定数据
 */
public final class TaskBannerAdapter extends InfinitePagerAdapter {

    /**
     * Must be a BaseActivity, because the constructor casts it to obtain the shared image fetcher;
     * BannerClickListener also starts its page from it.
     */
    Context                context;
    protected List<TaskItemModel> taskList;
	private ImageFetcher imageFetcher;
	private View.OnClickListener itemClickListener;

    public TaskBannerAdapter(Context mContext, View.OnClickListener onClickListener) {
        this.context = mContext;
        this.taskList = new ArrayList<TaskItemModel>();
    	this.imageFetcher = ((BaseActivity)context).getImageFetcher();
    	this.itemClickListener = onClickListener;
    }

    /**
     * The list is kept by reference, not copied; a null list makes getItemCount return 0.
     */
    public void setTaskList(List<TaskItemModel> taskList) {
		this.taskList = taskList;
	}
    
	@Override
	public int getItemCount() {
		// The count is capped at three: 0 for a null list, the size for up to three tasks, and 3
		// otherwise, so 5 tasks give 3.
		int itemCount = 0;
		if (taskList == null) {
			itemCount = 0;
		} else {
			if (taskList.size() <= 3) {
				itemCount = taskList.size();
			} else {
				itemCount = 3;
			}
			
		}
		return itemCount;
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as changed makes the pager rebuild all pages after a data change
		// notification.
		return POSITION_NONE;
	}

	// 创建View
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// a)初始化ViewHolder对象
		BannerViewHolder viewHolder = null;
		// A new page inflates the layout, caches its views in a holder and attaches both click
		// listeners; a recycled page reuses the holder from its tag.
		if (convertView == null) {
			viewHolder = new BannerViewHolder();
			convertView = View.inflate(context, R.layout.task_banner_pager_item,
					null);
			 // b)给holder的属性赋值
			viewHolder.taskImg = (ImageView) convertView.findViewById(R.id.task_img);
			viewHolder.checklistImg = (ImageView) convertView.findViewById(R.id.daily_checklist);
			viewHolder.taskName = (TextView) convertView.findViewById(R.id.task_name);
			viewHolder.rmbRewardText = (TextView) convertView.findViewById(R.id.tv_rmb_reward);
			viewHolder.bqRewardText = (TextView) convertView.findViewById(R.id.tv_bq_reward);
			viewHolder.marginText = (TextView) convertView.findViewById(R.id.tv_task_margin);
			viewHolder.daysText = (TextView) convertView.findViewById(R.id.tv_ad_recycler);
			viewHolder.imgContainer = (LinearLayout) convertView.findViewById(R.id.img);
			convertView.setOnClickListener(itemClickListener);
			viewHolder.checklistImg.setOnClickListener(new BannerClickListener(this));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BannerViewHolder) convertView.getTag();
		}

		// Positions stay below getItemCount, so at most index 2 is read.
		final TaskItemModel task = taskList.get(position);
		// The decoded thumb_bg resource serves as the placeholder bitmap for the task image.
		imageFetcher.loadImage(task.getImgUrl(), viewHolder.taskImg,
		        NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg));
		// The subtype maps to a DistributionType; an icon id of 0 means no badge, and only the
		// plain name is shown.
		com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType distributionType = com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType.fromCode(task.getSubType());
		if(distributionType.getIconId() != 0){
		    final Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),distributionType.getIconId());
	        ImageSpan imgSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);  
	        // The text is title, a space, then the name, and the icon is drawn over the title's
	        // characters, so a two-character title shows as the icon, a space and the name.
	        SpannableString spanString = new SpannableString(distributionType.getTitle() + " " + task.getTaskName());  
	        spanString.setSpan(imgSpan, 0, distributionType.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	        viewHolder.taskName.setText(spanString);
		}else{		
			viewHolder.taskName.setText(task.getTaskName());
		}
		// Commas are stripped before formatting, so "1,200.50" is passed on as "1200.50".
		viewHolder.rmbRewardText.setText(Utils.formatRMBWithSymbol2("" + task.getReward().replace(",", ""), false, 12, "元"));
		viewHolder.bqRewardText.setText(Utils.format(task.getBqNum()) + "宝券");
		viewHolder.marginText.setText(task.getMargins() + "元");
		viewHolder.daysText.setText(task.getDays() + "天");

		// Records the page position under a key equal to the root view's id, separate from the
		// holder kept by setTag(Object).
		convertView.setTag(convertView.getId(), position);
		return convertView;
	}
	
	// b)部分控件放入ViewHolder中
    static final class BannerViewHolder {
		/**
		 * Views are looked up once per inflated page, so rebinding skips findViewById.
		 */
		ImageView taskImg;
		ImageView checklistImg;
		TextView taskName;
		TextView rmbRewardText;
		TextView bqRewardText;
		TextView marginText;
		TextView daysText;
		LinearLayout imgContainer;
	}

}
