/*
 * Adapter that renders each task as a row of the task home list: name, with an icon span for two
 * task types, a thumbnail loaded through the shared ImageFetcher, the group count, reward and
 * margin formatted by Utils.formatQBB2RMB, the baojuan figure, the taken count and a recommend
 * icon. Views are inflated only when none is recycled; the holder then stores every child view,
 * and the width caps of the two income fields are set once per inflated view from the screen
 * width. The task list is kept by reference from the constructor and is not replaced by this
 * class.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.TaskAutoFitTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class TaskAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TaskItem820> tasks;
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    public TaskAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher, ArrayList<TaskItem820> tasks) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        this.tasks = tasks;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public final int getCount() {
        return tasks.size();
    }

    @Override
    public final Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.task_big_home_item, null);
            holder = new TaskViewHolder();

            holder.image = (RecyclingImageView) convertView.findViewById(R.id.task_img);
            holder.name = (TextView) convertView.findViewById(R.id.task_name);
            holder.income = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income);
            holder.baojuanIncome = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income_baojuan);
            holder.adCount = (TextView) convertView.findViewById(R.id.ad_count_tv);
            holder.marginText = (TextView) convertView.findViewById(R.id.task_margin_tv);
            holder.receiveCount = (TextView) convertView.findViewById(R.id.receive_count_tv);
            holder.recommendIcon = (ImageView) convertView.findViewById(R.id.recommod_icon);
            holder.baojuanLayout = convertView.findViewById(R.id.baojuan_layout);

            // A ScreenUtil.getWidth() of 480 or less gets tighter caps, 83 dp for income and 93 dp
            // for baojuanIncome instead of 120 and 130 dp; each field gets the same value for
            // setMaxWidth and setMaxShowWidth.
            if (ScreenUtil.getWidth() <= 480) {
                holder.income.setMaxWidth(Utils.dpToPixel(context, 83));
                holder.income.setMaxShowWidth(Utils.dpToPixel(context, 83));
                holder.baojuanIncome.setMaxWidth(Utils.dpToPixel(context, 93));
                holder.baojuanIncome.setMaxShowWidth(Utils.dpToPixel(context, 93));
            } else {
                holder.income.setMaxWidth(Utils.dpToPixel(context, 120));
                holder.income.setMaxShowWidth(Utils.dpToPixel(context, 120));
                holder.baojuanIncome.setMaxWidth(Utils.dpToPixel(context, 130));
                holder.baojuanIncome.setMaxShowWidth(Utils.dpToPixel(context, 130));
            }
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }


        // Each branch below sets the name text, so a recycled row does not keep the previous row's
        // icon span.
        TaskItem820 task = tasks.get(position);
        // task types 15 and 16 show an icon in place of the leading "[分享]"
        if (task.getTaskType() == 15) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_detailsicon_share);
            ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
            SpannableString spannableString = new SpannableString("[分享] " + task.getTaskName());
            // The span from 0 to 4 covers exactly the four characters of "[分享]", so the icon is
            // drawn in their place and the space at index 4 stays as a gap before the name;
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at index 0 join the span while text at
            // index 4 does not.
            spannableString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.name.setText(spannableString);
        } else if (task.getTaskType() == 16) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_detailsicon_fuli);
            ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
            SpannableString spannableString = new SpannableString("[分享] " + task.getTaskName());
            spannableString.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.name.setText(spannableString);
        } else {
            holder.name.setText(task.getTaskName());
        }

        // thumb_bg is decoded from resources on each bind and passed as the loading bitmap shown
        // until the task image arrives.
        imageFetcher.loadImage(task.getImgUrl(), holder.image, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg));
        // Total count with the unit "组" appended.
        holder.adCount.setText(task.getTotalNum() + "组");


            // Reward and margin use the same formatQBB2RMB flags; appending "" turns the result
            // into a String whatever the method returns.
            holder.income.setText(Utils.formatQBB2RMB(task.getReward(), true, false, false) + "");

        holder.baojuanIncome.setText(Utils.format(task.getBqNum()) + "");
        holder.marginText.setText(Utils.formatQBB2RMB(task.getMargins(), true, false, false) + "");
        holder.receiveCount.setText(task.getTaskCount() + "");
        // Only the value 1 shows the icon; every other value hides it, which also clears it on a
        // recycled row.
        if (task.getIsRecommandTask() == 1) {
            holder.recommendIcon.setVisibility(View.VISIBLE);
        } else {
            holder.recommendIcon.setVisibility(View.GONE);
        }
        // compareTo is used rather than equals because BigDecimal equals also compares scale, so
        // 0.00 would not equal BigDecimal.ZERO; zero or negative counts hide the baojuan block.
        if (task.getBqNumBigDecimal().compareTo(BigDecimal.ZERO) <= 0) {
            holder.baojuanLayout.setVisibility(View.GONE);
        } else {
            holder.baojuanLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    final class TaskViewHolder {
        public RecyclingImageView image;
        public TextView name;
        public TextView adCount,marginText,receiveCount;
        public View baojuanLayout;
        public  TaskAutoFitTextView income,baojuanIncome;
        public ImageView recommendIcon;


    }

}
