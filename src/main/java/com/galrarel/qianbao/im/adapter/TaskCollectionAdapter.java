/*
 * Adapter for collected tasks, laid out like the task home row but with a checkbox for
 * multi-select. getView inflates a row only when none is recycled, and the holder constructor
 * finds the child views and caps the two income fields by screen width. Selection mode and the
 * selected id list are set by the owner and read on every bind: in selection mode a row's checkbox
 * is checked when its task id is in that list. None of the setters notify, so changes show once
 * the owner refreshes the list.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.TaskCollection;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.TaskAutoFitTextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class TaskCollectionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TaskCollection> items;
    private com.android.bitmapfun.ImageFetcher imageFetcher;
    /**
     * Decoded once in the constructor and shared as the loading image for every row.
     */
    Bitmap defaultBitmap = null;

    /**
     * Matched against getTaskId with contains, which uses equals; setSelectedIds keeps the
     * caller's list itself, so later changes to it show on the next draw.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();
    private boolean selectionMode = false;

    public TaskCollectionAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher, ArrayList<TaskCollection> items) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg);
    }

    public final void setSelectionMode(boolean b) {
        selectionMode = b;
    }

    public final void setSelectedIds(ArrayList<String> ids) {
        this.selectedIds = ids;
    }

    /**
     * Swaps the backing list by reference without notifying.
     */
    public final void setItems(ArrayList<TaskCollection> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TaskCollectionViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.tasklist_item, null);
            holder = new TaskCollectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TaskCollectionViewHolder) convertView.getTag();
        }

        TaskCollection collection = items.get(position);

        // Both branches set the checkbox state, so a recycled row does not keep the visibility or
        // check mark of another task.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedIds.contains(collection.getTaskId())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        imageFetcher.loadImage(collection.getImgUrl(), holder.image, defaultBitmap);

        holder.name.setText(collection.getTaskName());

        holder.adCount.setText(collection.getTotalNum() + "组");
        // Reward and margin are turned into strings with + "" before formatting, using the same
        // formatQBB2RMB flags as TaskAdapter.
        holder.income.setText(Utils.formatQBB2RMB(collection.getTotalReward()+"",true,false,false ));
        holder.baojuanIncome.setText(Utils.format(collection.getBqNum()));
        holder.marginText.setText(Utils.formatQBB2RMB(collection.getMargins()+"",true,false,false ));
        holder.receiveCount.setText(collection.getTaskCount() + "");

        // compareTo ignores scale, so 0 and 0.00 both count as zero here; zero or negative hides
        // the baojuan block.
        if (collection.getBqNumBigDecimal().compareTo(BigDecimal.ZERO) <= 0) {
            holder.baojuanLayout.setVisibility(View.GONE);
        } else {
            holder.baojuanLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private final class TaskCollectionViewHolder {
        public RecyclingImageView image;
        public TextView name;
        public TextView adCount,marginText,receiveCount;
        public TaskAutoFitTextView income,baojuanIncome;
        public ImageView recommendIcon;
        public View baojuanLayout;
        public CheckBox checkBox;

        /**
         * Runs once per inflated row, so the caps follow the screen width at that moment: 83 and
         * 93 dp when ScreenUtil.getWidth() is 480 or less, 120 and 130 dp above it, each value
         * used for both setMaxWidth and setMaxShowWidth.
         */
        public TaskCollectionViewHolder(View convertView) {
            image = (RecyclingImageView) convertView.findViewById(R.id.task_img);
            name = (TextView) convertView.findViewById(R.id.task_name);
            income = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income);
            baojuanIncome = (TaskAutoFitTextView) convertView.findViewById(R.id.task_income_baojuan);
            adCount = (TextView) convertView.findViewById(R.id.ad_count_tv);
            marginText = (TextView) convertView.findViewById(R.id.task_margin_tv);
            receiveCount = (TextView) convertView.findViewById(R.id.receive_count_tv);
            recommendIcon = (ImageView) convertView.findViewById(R.id.recommod_icon);
            checkBox = (CheckBox) convertView.findViewById(R.id.recommod_select);
            baojuanLayout = convertView.findViewById(R.id.baojuan_layout);
            if (ScreenUtil.getWidth() <= 480) {
                income.setMaxWidth(Utils.dpToPixel(context, 83));
                income.setMaxShowWidth(Utils.dpToPixel(context, 83));
                baojuanIncome.setMaxWidth(Utils.dpToPixel(context, 93));
                baojuanIncome.setMaxShowWidth(Utils.dpToPixel(context, 93));
            } else {
                income.setMaxWidth(Utils.dpToPixel(context, 120));
                income.setMaxShowWidth(Utils.dpToPixel(context, 120));
                baojuanIncome.setMaxWidth(Utils.dpToPixel(context, 130));
                baojuanIncome.setMaxShowWidth(Utils.dpToPixel(context, 130));
            }
        }

    }

}
