/*
 * Adapts a list of distribution appointment items into rows for the assistant's appointment lists.
 * Each row shows the task name, with an icon tag for type 4 tasks, the logo, the cycle in days,
 * RMB and 宝券 rewards, the join fee and a status button. listType 1 adds the order date next to the
 * cycle. The button's visibility is first set from listType and then overridden by the reserve
 * status when that status is 0 to 3. Every row's button gets the listener passed to
 * setOnItemClickListener and carries its row position as a tag.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 小助手——我的预约列表的适配器
 */
public final class TaskHelperOrderAdapter extends BaseAdapter {
    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    final class OrderItemViewHolder {
        public RecyclingImageView image;
        public TextView       name;
        public TextView       orderButton;
        public TextView       rmbReward;
        public TextView       bqReward;
        public TextView       adCount;
        public TextView       taskMargin;
        public TextView       receiveCount;
        public ImageView      recommendIcon;
        public View baojuanLayout;
    }

    /**
     * Replaced by setItems; getCount and getView read it directly.
     */
    private List<DistributionAppointmentItem> items;
    private Context                 context;
    private LayoutInflater          inflater;
    private View.OnClickListener    itemClickListener;
    private com.android.bitmapfun.ImageFetcher imageLoader;
    /**
     * Compared with 0 and 1 in getView; fixed at construction.
     */
    private int                     listType    = 0;
    /**
     * Button labels indexed by reserve status 0 to 3: reserve, receiving, cancelled, receive
     * failed.
     */
    private String[]      statusTexts = { "预约", "领取中", "已取消", "领取失败" };

    /**
     * The list is kept by reference, not copied.
     */
    public TaskHelperOrderAdapter(Context c, com.android.bitmapfun.ImageFetcher loader, List<DistributionAppointmentItem> listItems,
            int type) {
        super();
        this.context = c;
        this.imageLoader = loader;
        this.items = listItems;
        this.listType = type;
        this.inflater = LayoutInflater.from(c);
    }

    public final void setOnItemClickListener(View.OnClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * A null list becomes an empty one so getCount keeps working, and the list view refreshes at
     * once.
     */
    public final void setItems(List<DistributionAppointmentItem> listItems) {
        this.items = listItems == null ? new ArrayList<DistributionAppointmentItem>() : listItems;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are positions, so they are not stable across setItems calls.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is built once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taskhelper_order_item, null);
            holder = new OrderItemViewHolder();
            holder.image = (RecyclingImageView) convertView.findViewById(R.id.task_img);
            holder.name = (TextView) convertView.findViewById(R.id.task_name);
            holder.orderButton = (TextView) convertView.findViewById(R.id.tv_order);
            holder.rmbReward = (TextView) convertView.findViewById(R.id.tv_rmb_reward);
            holder.bqReward = (TextView) convertView.findViewById(R.id.tv_bq_reward);
            holder.adCount = (TextView) convertView.findViewById(R.id.tv_ad_count);
            holder.taskMargin = (TextView) convertView.findViewById(R.id.tv_task_margin);
            holder.receiveCount = (TextView) convertView.findViewById(R.id.tv_receive_count);
            holder.recommendIcon = (ImageView) convertView.findViewById(R.id.recommod_icon);
            holder.baojuanLayout = convertView.findViewById(R.id.baojuan_layout);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) convertView.getTag();
        }

        DistributionAppointmentItem item = (DistributionAppointmentItem) items.get(position);
        // Only task type 4 gets an icon prefix. The other types show the plain name.
        if (item.getTaskType() == 4) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                    R.drawable.icon_distribution_appointment);
            ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
            SpannableString ss = new SpannableString("[预约] " + item.getTaskName());
            // The span covers indexes 0 to 4, exactly the four characters of "[预约]", so the icon
            // replaces that tag while the following space stays as text.
            ss.setSpan(span, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.name.setText(ss);
        } else {
            holder.name.setText(item.getTaskName());
        }
        // The thumb_bg bitmap is decoded on each call to serve as the placeholder while the logo
        // loads.
        imageLoader.loadImage(item.getLogoSmallUrl(), holder.image,
                NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg));
        String date = item.getOrderDate();
        // Example: in list type 1, with a cycle of 7 and a non-empty date, the text reads "7天 |
        // 领取时间：" followed by the formatted date; an empty date falls back to "7天".
        if (listType == 1 && !TextUtils.isEmpty(date)) {
            StringBuilder builder = new StringBuilder();
            builder.append(item.getTaskCycle()).append("天").append(" | 领取时间：")
                    .append(DateUtil.formatDateYMD(date));
            holder.adCount.setText(builder);
        } else {
            holder.adCount.setText(item.getTaskCycle() + "天");
        }
        holder.rmbReward.setText(Utils.formatRMBWithSymbol2("" + item.getRmbSubsidy(), false, 12, "元"));
        holder.bqReward.setText(Utils.format(item.getBqSubsidy()) + "宝券");

        holder.taskMargin.setText(Utils.formatRMBWithSymbol2("" + item.getJoinFee(), false, 12, "元"));
        // The 宝券 row is hidden when the subsidy, compared as a BigDecimal, is zero or negative.
        if (item.getBqSubsidyBigDecimal().compareTo(BigDecimal.ZERO) <= 0) {
            holder.baojuanLayout.setVisibility(View.GONE);
        } else {
            holder.baojuanLayout.setVisibility(View.VISIBLE);
        }
        holder.orderButton.setVisibility(View.VISIBLE);
        // This listType setting only stands when the status is outside 0 to 3, because the status
        // branches below set visibility again.
        if (listType == 0) {
            holder.orderButton.setVisibility(View.GONE);
        } else {
            holder.orderButton.setVisibility(View.VISIBLE);
        }
        TextView orderButton = holder.orderButton;
        int status = item.getReserveStatus();
        // Statuses above 3 keep whatever text and colours the recycled button already had.
        if (status <= 3) {
            orderButton.setText(this.statusTexts[status]);

            // Status 0 always hides the button, even in list type 1, while still preparing its
            // enabled red look.
            if (status == 0) {
                orderButton.setVisibility(View.GONE);
                orderButton.setEnabled(true);
                orderButton.setCompoundDrawables(null, null, null, null);
                orderButton.setBackgroundResource(R.drawable.red_round_corner_button);
                orderButton.setTextColor(context.getResources().getColor(R.color.common_color_fd472b));
            } else if (status == 1) {
                orderButton.setVisibility(View.VISIBLE);
                orderButton.setEnabled(false);
                orderButton.setCompoundDrawables(null, null, null, null);
                orderButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                orderButton.setTextColor(context.getResources().getColor(R.color.common_color_7bcf54));
            } else if (status == 2) {
                orderButton.setVisibility(View.VISIBLE);
                orderButton.setEnabled(false);
                orderButton.setCompoundDrawables(null, null, null, null);
                orderButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                orderButton.setTextColor(context.getResources().getColor(R.color.common_gray_text));
            } else if (status == 3) {
                orderButton.setVisibility(View.VISIBLE);
                orderButton.setEnabled(false);
                orderButton.setCompoundDrawables(null, null, null, null);
                orderButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                orderButton.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // Every row's button shares one listener; the position tag set next tells it which item
        // was tapped.
        holder.orderButton.setOnClickListener(itemClickListener);
        holder.orderButton.setTag(position);
        return convertView;
    }
}
