/*
 * ListView adapter for red packet records, showing each record's publisher name, receive time, and
 * amount with its unit. Each row is inflated once and reused through a RecordViewHolder stored as
 * the view's tag, so getView only rebinds the text on a recycled view.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.RedPacketRecordBean;

import java.util.ArrayList;

public final class RedPacketRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RedPacketRecordBean.RedPacketRecordItem> records;

    static final class RecordViewHolder {
        private TextView count;
        private TextView publisherName;
        private TextView time;

        public RecordViewHolder(View contentView) {
            this.publisherName = (TextView) contentView.findViewById(R.id.tv_pubname);
            this.time = (TextView) contentView.findViewById(R.id.tv_gettime);
            this.count = (TextView) contentView.findViewById(R.id.tv_getnum);
        }
    }

    public RedPacketRecordAdapter(Context context, ArrayList<RedPacketRecordBean.RedPacketRecordItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, though getItem itself does not check for null.
        return this.records == null ? 0 : this.records.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root does not get its layout
            // params from a parent.
            convertView = View.inflate(this.context, R.layout.item_redpacket_record, null);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        RedPacketRecordBean.RedPacketRecordItem redPacketRecordItem = (RedPacketRecordBean.RedPacketRecordItem) getItem(position);
        if (redPacketRecordItem != null) {
            holder.publisherName.setText(redPacketRecordItem.getPubname());
            holder.time.setText(redPacketRecordItem.getGettime());
            // The unit label is shown right after the award number, with no separator.
            holder.count.setText(redPacketRecordItem.getAwardnum() + redPacketRecordItem.getAwardUnitLabel());
        }
        return convertView;
    }
}
