/*
 * Adapter that shows each cancel reason as one text row and marks as selected any row whose item
 * id equals the stored selected id. Rows are inflated only when no recycled view is passed in, and
 * the text view is cached in a holder kept as the view's tag. setSelectedId only stores the id and
 * does not notify, so the mark moves on the next redraw of the list.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.CancelReasonItem;

import java.util.List;

public final class CancelReasonAdapter extends BaseAdapter {
    private Context context;
    private List<CancelReasonItem> items;

    private LayoutInflater inflater ;

    private String selectedId;

    public CancelReasonAdapter(Context context, List<CancelReasonItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Null matches no id, since equals(null) is false, so no row starts selected.
        selectedId = null;
    }

    public final void setSelectedId(String id) {
        this.selectedId = id;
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
        ReasonViewHolder holder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cancel_reason_item_layout, null) ;
            holder = new ReasonViewHolder();
            holder.reasonName = (TextView) convertView.findViewById(R.id.reason_name_tv) ;
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag() ;
        }

        CancelReasonItem item = items.get(position);
        holder.reasonName.setText(item.getName());
        // Cleared first because a recycled view may still carry another row's selected state.
        holder.reasonName.setSelected(false);
        if (item.getId().equals(selectedId)) {
            holder.reasonName.setSelected(true);
        }
        return convertView;
    }

    final class ReasonViewHolder {
        public TextView reasonName ;
    }
}
