/*
 * RecyclerView adapter that shows one row per ServiceInfo, labelled with a running number and the
 * entry's QQ number. Rows are inflated from ash_item_service_list, and a ServiceViewHolder keeps
 * the root layout and the name text. Tapping a row goes through a ServiceItemClickListener to
 * whatever ItemClickCallback is set, with the row's position.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.ash.ServiceInfo;

import java.util.List;

public final class ServiceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ServiceInfo> items;
    /**
     * Package-visible so ServiceItemClickListener can read it when a row is tapped; it may be
     * null.
     */
    ItemClickCallback itemClickCallback;
    private LayoutInflater inflater;

    final class ServiceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView nameView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    interface ItemClickCallback {
        void onItemClick(int i);
    }

    public ServiceListAdapter(Context context, List<ServiceInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.ash_item_service_list, viewGroup, false);
        return new ServiceViewHolder(view);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServiceViewHolder holder = (ServiceViewHolder) viewHolder;
        ServiceInfo item = this.items.get(position);
        if (item != null) {
            // Numbering starts at 1, so position 0 with QQ 12345 shows 客服1：12345.
            holder.nameView.setText("客服" + (position + 1) + "：" + item.getQq());
            // A new listener is attached on every bind so the captured position matches the item a
            // recycled holder now shows.
            holder.rootLayout.setOnClickListener(new ServiceItemClickListener(this, position));
        }
    }

    public final int getItemCount() {
        // The list is kept by reference, so callers that change it must notify the adapter.
        return this.items.size();
    }
}
