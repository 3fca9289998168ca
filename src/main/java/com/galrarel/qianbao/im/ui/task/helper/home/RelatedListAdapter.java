/*
 * List adapter for related tasks. Each row shows a thumbnail loaded through ImageFetcher, the task
 * name, and a select icon whose selected state mirrors the model. The select icon gets the shared
 * selectListener plus the row position as its tag, which RelatedClickListener reads. Tapping
 * elsewhere on the row opens the goods page through GoodsClickListener. setSelectListener should
 * be called before rows are built. Items stay null until setItems is called.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionRelatedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联列表
 */
public final class RelatedListAdapter extends BaseAdapter {
    private List<DistributionRelatedModel> items;
    private LayoutInflater inflater;
    Context context;
    private com.android.bitmapfun.ImageFetcher imageLoader;
    private View.OnClickListener selectListener;

    public RelatedListAdapter(Context context, com.android.bitmapfun.ImageFetcher imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setSelectListener(View.OnClickListener selectListener) {
        this.selectListener = selectListener;
    }


    public final void setItems(List<DistributionRelatedModel> data) {
        // Null data becomes an empty list. Otherwise the caller's list is kept by reference, so
        // selection changes made on the activity's relatedModels show up after
        // notifyDataSetChanged.
        this.items = (data == null) ? new ArrayList<DistributionRelatedModel>() : data;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Returns zero before the first setItems call.
        return items == null ? 0 : items.size();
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
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the layout params from the item's root view are not
            // applied.
            convertView = inflater.inflate(R.layout.distribution_custom_related_item, null);

            holder = new ViewHolder();

            holder.thumb = (RecyclingImageView) convertView.findViewById(R.id.task_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.task_name);
            holder.selectIv = (ImageView) convertView.findViewById(R.id.task_select);

            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in the tag and are fully rebound below.
            holder = (ViewHolder) convertView.getTag();
        }

        DistributionRelatedModel entity = items.get(position);
        // A placeholder bitmap is decoded from resources on every bind.
        imageLoader.loadImage(entity.getLogoSmallUrl(), holder.thumb, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.thumb_bg));
        holder.nameTv.setText(entity.getTaskName());
        holder.selectIv.setSelected(entity.isSelected());
        holder.selectIv.setOnClickListener(selectListener);
        // The tag is refreshed on every bind, so a recycled icon reports its current position.
        holder.selectIv.setTag(position);
        // A new listener per bind captures this row's entity.
        convertView.setOnClickListener(new GoodsClickListener(this, entity));
        return convertView;
    }

    final class ViewHolder {
        public RecyclingImageView thumb;
        public TextView nameTv;
        public ImageView selectIv;
    }

}
