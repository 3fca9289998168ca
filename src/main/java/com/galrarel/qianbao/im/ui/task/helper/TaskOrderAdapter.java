/*
 * Binds task models to rows with a reserve button for a list view. The list comes from the
 * constructor or from setTasks, which turns null into an empty list and redraws. Each getView
 * fills the cached row views and puts an inline icon before the name for task types 15 and 16. It
 * hides the baojuan block when getBqNumBigDecimal is not positive and styles the button by the
 * task's reserve state. One click listener serves every button.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for tasks with a reserve button
 */
public final class TaskOrderAdapter extends BaseAdapter {

    private Context context;

    /**
     * Not null-checked when set by the constructor; getCount and getItem assume it is non-null.
     */
    private List<TaskItemModel> tasks;

    /**
     * Shared by all rows and null until setClickListener is called; it is rebound on every
     * getView, so later binds pick up a new listener.
     */
    private View.OnClickListener clickListener;

    private com.android.bitmapfun.ImageFetcher imageFetcher;

    private LayoutInflater      inflater;

    /**
     * Button labels indexed by the reserve state 0, 1 or 2. It is an instance array, so changing
     * it affects only this adapter.
     */
    private String[]            reserveLabels = {"预约", "已预约", "已领"};

    private TaskOrderAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher, List<TaskItemModel> tasks) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        this.tasks = tasks;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * When bool is true, the labels for states 0 and 1 are replaced and the state 2 label stays.
     * bool must not be null because the if statement unboxes it.
     */
    public TaskOrderAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher, List<TaskItemModel> list, Boolean bool) {
        this(context, imageFetcher, list);
        if (bool) {
            reserveLabels[0] = "立马抢";
            reserveLabels[1] = "已抢";
        }
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setTasks(List<TaskItemModel> list) {
        // A null list becomes an empty one so getCount and getItem work, and the adapter notifies
        // its views at once.
        if (list == null) {
            this.tasks = new ArrayList<>();
        } else {
            this.tasks = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.tasks.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.tasks.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        OrderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.taskhelper_order_item, null);
            holder = new OrderViewHolder();
            holder.image = (RecyclingImageView) view.findViewById(R.id.task_img);
            holder.name = (TextView) view.findViewById(R.id.task_name);
            holder.orderButton = (TextView) view.findViewById(R.id.tv_order);
            holder.rmbReward = (TextView) view.findViewById(R.id.tv_rmb_reward);
            holder.bqReward = (TextView) view.findViewById(R.id.tv_bq_reward);
            holder.adCount = (TextView) view.findViewById(R.id.tv_ad_count);
            holder.margin = (TextView) view.findViewById(R.id.tv_task_margin);
            holder.receiveCount = (TextView) view.findViewById(R.id.tv_receive_count);
            holder.recommendIcon = (ImageView) view.findViewById(R.id.recommod_icon);
            holder.bonusLayout = view.findViewById(R.id.baojuan_layout);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }
        TaskItemModel item = tasks.get(i);
        // The icon span covers the leading four-character label
        if (item.getTaskType() == 15) {
            ImageSpan imageSpan = new ImageSpan(context, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_detailsicon_share), 0);
            SpannableString spannableString = new SpannableString("[分享] " + item.getTaskName());
            spannableString.setSpan(imageSpan, 0, 4, 17);
            holder.name.setText(spannableString);
        } else if (item.getTaskType() == 16) {
            ImageSpan imageSpan2 = new ImageSpan(context, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_detailsicon_fuli), 0);
            SpannableString spannableString2 = new SpannableString("[分享] " + item.getTaskName());
            spannableString2.setSpan(imageSpan2, 0, 4, 17);
            holder.name.setText(spannableString2);
        } else {
            holder.name.setText(item.getTaskName());
        }
        imageFetcher.loadImage(item.getImgUrl(), holder.image, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg));
        holder.adCount.setText(item.getDays() + "天");
        holder.rmbReward.setText(Utils.formatRMBWithSymbol2(item.getReward() + "", true, 12, "元"));
        holder.bqReward.setText(Utils.format(item.getBqNum()) + "宝券");
        holder.margin.setText(Utils.formatQBB2RMB(item.getMargins(), true, false, false) + "元");
        holder.receiveCount.setText(item.getTaskCount() + "");
        // Uses the BigDecimal form of the bq number, so a value of zero or below, such as 0.00,
        // hides the block. Recycled rows need the explicit VISIBLE in the other branch.
        if (item.getBqNumBigDecimal().compareTo(BigDecimal.ZERO) <= 0) {
            holder.bonusLayout.setVisibility(View.GONE);
        } else {
            holder.bonusLayout.setVisibility(View.VISIBLE);
        }
        holder.orderButton.setVisibility(View.VISIBLE);
        int isReserve = item.getIsReserve();
        // Only states 0, 1 and 2 pick a label and style. State 0 is enabled with a red rounded
        // background; states 1 and 2 are disabled on white with green text.
        if (isReserve <= 2) {
            holder.orderButton.setText(reserveLabels[isReserve]);
            if (isReserve == 0) {
                holder.orderButton.setEnabled(true);
                // Compound drawables are cleared because a recycled row may still carry the check
                // icon set for state 2.
                holder.orderButton.setCompoundDrawables(null, null, null, null);
                holder.orderButton.setBackgroundResource(R.drawable.red_round_corner_button);
                holder.orderButton.setTextColor(context.getResources().getColor(R.color.common_color_fd472b));
            } else if (isReserve == 1) {
                holder.orderButton.setEnabled(false);
                holder.orderButton.setCompoundDrawables(null, null, null, null);
                holder.orderButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.orderButton.setTextColor(context.getResources().getColor(R.color.common_color_7bcf54));
            } else if (isReserve == 2) {
                holder.orderButton.setEnabled(false);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_green_complete);
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's bounds, so they are set to
                    // its minimum size first; without bounds the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                holder.orderButton.setCompoundDrawables(drawable, null, null, null);
                holder.orderButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.orderButton.setTextColor(context.getResources().getColor(R.color.common_color_7bcf54));
            }
        }
        holder.orderButton.setOnClickListener(clickListener);
        // The row position stored in the tag is how the shared click listener can tell which task
        // was tapped.
        holder.orderButton.setTag(i);
        return view;
    }

    /**
     * Holds each row's views, looked up once on inflate and kept as the row view's tag.
     */
    final class OrderViewHolder {
        public RecyclingImageView image;
        public TextView          name;
        public TextView          orderButton;
        public TextView          rmbReward;
        public TextView          bqReward;
        public TextView          adCount;
        public TextView          margin;
        public TextView          receiveCount;
        public ImageView         recommendIcon;
        public View              bonusLayout;
    }
}
