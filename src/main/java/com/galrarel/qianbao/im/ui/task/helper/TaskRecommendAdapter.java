/*
 * List adapter for recommended tasks, with one row per TasksRecommendItem. Each row shows a
 * thumbnail, a numbered title with a type label, the deposit and reward totals, an optional
 * baoquan total, the day count and a claim result. Rows reuse their views through a ViewHolder
 * stored in the view tag. Each total is followed by a breakdown of unit amount times count,
 * coloured by highlightRange. Thumbnails load through the host activity's ImageFetcher, with a
 * placeholder bitmap shown meanwhile.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.content.Context;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TasksRecommendModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class TaskRecommendAdapter extends BaseAdapter
{
    /**
     * Caches a row's child views so that getView looks them up only once per inflated row.
     */
    private final class ViewHolder
    {

        public RecyclingImageView image;
        public TextView availableCount;
        public TextView order;
        public TextView title;
        public TextView totalDeposit;
        public TextView totalReward;
        public TextView totalBq;
        public TextView recyclerText;
        public TextView statusText;

        public ViewHolder(View view) {
            order = (TextView)view.findViewById(R.id.task_order);
            availableCount = (TextView)view.findViewById(R.id.task_availiable_count);
            title = (TextView)view.findViewById(R.id.task_title);
            image = (RecyclingImageView)view.findViewById(R.id.task_img);
            totalDeposit = (TextView)view.findViewById(R.id.tv_task_total_deposit);
            totalReward = (TextView)view.findViewById(R.id.tv_task_total_reward);
            totalBq = (TextView)view.findViewById(R.id.tv_task_total_bq);
            recyclerText = (TextView)view.findViewById(R.id.tv_task_recycler);
            statusText = (TextView)view.findViewById(R.id.tv_get_task_status);
        }
    }

    /**
     * Never null: setItems replaces null with an empty list, so getCount then returns 0.
     */
    private List<TasksRecommendModel.TasksRecommendItem> items;
    private LayoutInflater inflater;
    private BaseActivity context;
    ImageFetcher imageFetcher;
    Bitmap placeholderBitmap;

    public TaskRecommendAdapter(BaseActivity ctx) {
        items = new ArrayList<TasksRecommendModel.TasksRecommendItem>();
        placeholderBitmap = null;
        context = ctx;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Decoded once here and reused for every row while its picture loads.
        placeholderBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg);
        imageFetcher = context.getImageFetcher();
    }

    /**
     * The given list is kept as it is, not copied, so later changes to it show after the next
     * notifyDataSetChanged.
     */
    public final void setItems(List<TasksRecommendModel.TasksRecommendItem> list) {
        if (list == null) {
            items = new ArrayList<TasksRecommendModel.TasksRecommendItem>();
        } else {
            items = list;
        }
        notifyDataSetChanged();
    }
    
    /**
     * Colours the characters from start up to end with 0xFF90909B. The inclusive flags extend the
     * colour to text inserted at either edge.
     */
    private static Spannable highlightRange(String s, int start, int end){
    	Spannable ssb = new SpannableString(s);
    	ssb.setSpan(new ForegroundColorSpan(0xFF90909B), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    	return ssb;
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the list's layout params are not applied at inflate
            // time.
            view = inflater.inflate(R.layout.taskhelper_recommend_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        TasksRecommendModel.TasksRecommendItem item = items.get(i);
        imageFetcher.loadImage(item.getPicture(), holder.image, placeholderBitmap);
        StringBuilder nameBuilder = new StringBuilder(item.getName());
        // Codes 1 to 4 are the values TaskTypeCheckedListener assigns. Each appends its own
        // bracketed label, and any other code leaves the name bare.
        if (item.getTaskType() == 1) {
            nameBuilder.append("(\u56FE\u7247)");
        } else if (item.getTaskType() == 2) {
            nameBuilder.append("(\u89C6\u9891)");
        } else if (item.getTaskType() == 3) {
            nameBuilder.append("(\u5206\u4EAB)");
        } else if (item.getTaskType() == 4) {
            nameBuilder.append("(\u5206\u9500)");
        }
        // Numbering starts at 1, so position 0 shows as 1.
        holder.order.setText(""+(i+1) + "\u3001\u53EF\u9886");
        holder.availableCount.setText(item.getCount() + "\u4E2A");
        holder.title.setText(nameBuilder.toString());
        // the part appended after the formatted total is shown in grey
        int index = (new StringBuilder(context.getString(R.string.taskhelper_total_deposit, item.getTotalMargins()))).length();
        StringBuilder temp = new StringBuilder(context.getString(R.string.taskhelper_total_deposit, item.getTotalMargins()));
        temp.append("(\uFFE5"+item.getMargins()+"x"+item.getCount()+")");
        int count = temp.length();
        holder.totalDeposit.setText(highlightRange(temp.toString(),index,count));

        index = (new StringBuilder(context.getString(R.string.taskhelper_total_reward, item.getTotalReward()))).length();
        StringBuilder temp2 = new StringBuilder(context.getString(R.string.taskhelper_total_reward, item.getTotalReward()));
	    temp2.append("(\uFFE5"+item.getReward()+"x"+item.getCount()+")");
	    count = temp2.length();
	    holder.totalReward.setText(highlightRange(temp2.toString(),index,count));
        
        // A total of "0" hides the line with INVISIBLE, which keeps its space in the layout. Any
        // other value, including null, shows the line.
        if (!"0".equals(item.getTotalRewardBaoquan())) {
            index = (new StringBuilder(context.getString(R.string.taskhelper_total_bq, item.getTotalRewardBaoquan()+"宝券"))).length();
            StringBuilder temp4 = new StringBuilder(context.getString(R.string.taskhelper_total_bq, item.getTotalRewardBaoquan()+"宝券"));
            temp4.append("("+item.getRewardBaoquan()+"宝券x"+item.getCount()+")");
            count = temp4.length();
            holder.totalBq.setVisibility(View.VISIBLE);
            holder.totalBq.setText(highlightRange(temp4.toString(),index,count));
        } else {
            holder.totalBq.setVisibility(View.INVISIBLE);
        }
        holder.recyclerText.setText(context.getString(R.string.taskhelper_task_recycler, new StringBuilder().append(item.getDays()).toString()));
	    // Status -1 hides the label, 1 shows a success text in one colour and 0 shows a failure
	    // text in another. Any other value leaves the recycled view as it was.
	    if (item.getStatus() == -1){
        	holder.statusText.setVisibility(View.GONE);
	    }
	    else if (item.getStatus() == 1){
        	holder.statusText.setVisibility(View.VISIBLE);
        	holder.statusText.setText("领取成功");
        	holder.statusText.setTextColor(context.getResources().getColor(R.color.common_color_7bcf54));
	    }
	    else if (item.getStatus() == 0){
        	holder.statusText.setVisibility(View.VISIBLE);
        	holder.statusText.setText("领取失败");
        	holder.statusText.setTextColor(context.getResources().getColor(R.color.common_color_fd472b));
	    }
        return view;
    }
}
