/*
 * Supplies rows for a drop-down filter list, each showing a FilterInfo name styled as checked or
 * unchecked. getView reuses recycled rows through a FilterViewHolder stored in the view's tag, so
 * the findViewById lookups run once per inflated row. Selection state lives in the FilterInfo
 * objects, and this adapter only displays it.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

import java.util.List;

public final class FilterAdapter extends BaseAdapter {

    private Context context;

    private List<FilterInfo> filters;

    public FilterAdapter(Context context, List<FilterInfo> drop) {
        this.context = context;
        this.filters = drop;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        //没有使用
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterViewHolder holder;
        if (convertView != null) {
            holder = (FilterViewHolder) convertView.getTag();
        } else {
            // With a null root, the layout params declared on the layout's root element are
            // ignored.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.stuff_item_shop_drop_down, null);
            holder = new FilterViewHolder(convertView);
            convertView.setTag(holder);
        }
        FilterInfo info = filters.get(position);
        holder.title.setText(info.getName());

        // Both branches set background, text color and icon visibility, so a recycled row never
        // keeps styling from the item it showed before.
        if (info.isCheck()) {
            holder.root.setBackgroundResource(R.drawable.stuff_bg_filter_checked);
            holder.title.setTextColor(0xFFFF9600);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.root.setBackgroundResource(R.drawable.stuff_bg_filter_unchecked);
            holder.title.setTextColor(0xFF35353F);
            holder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    static final class FilterViewHolder {

        TextView title;
        ImageView checkIcon;
        LinearLayout root;

        FilterViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.text);
            root = (LinearLayout) view.findViewById(R.id.ll_root);
            checkIcon = (ImageView) view.findViewById(R.id.iv_right);
        }
    }

}
