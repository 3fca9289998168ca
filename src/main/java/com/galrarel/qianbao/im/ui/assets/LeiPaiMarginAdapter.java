/*
 * Shows margin records in a list, one item_leipai_margin row per LeiPaiMarginItem. Each row has
 * the pledge name, two times placed into string resources, and the pledge amount converted by
 * Utils.formatQBB2RMB. The adapter keeps the list passed to its constructor, so its owner can add
 * or clear entries in place and call notifyDataSetChanged without handing over a new list; the
 * fragment does this with its dataList.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.LeiPaiMargin;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class LeiPaiMarginAdapter extends BaseAdapter
{
    /**
     * Must be non-null, since getCount calls size without a check.
     */
    private List<LeiPaiMargin.LeiPaiMarginItem> items = null;
    private Context context;
    private LayoutInflater inflater;

    public LeiPaiMarginAdapter(Context context, List<LeiPaiMargin.LeiPaiMarginItem> items)
    {
        this.context = context;
        this.items = items;
        // Obtained once from the given context and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    private LeiPaiMargin.LeiPaiMarginItem getMarginItem(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getMarginItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MarginViewHolder holder = null;
        if(convertView == null) {
            // Inflating against parent with attachToRoot false keeps the row's XML layout params
            // without attaching the row itself.
            convertView = inflater.inflate(R.layout.item_leipai_margin, parent, false);
            holder = new MarginViewHolder();
            holder.pledgeNameView = (TextView)convertView.findViewById(R.id.leipai_name);
            holder.receiveTimeView = (TextView)convertView.findViewById(R.id.receive_time_tv);
            holder.actualTimeView = (TextView)convertView.findViewById(R.id.actual_time_tv);
            holder.marginView = (TextView)convertView.findViewById(R.id.margin_tv);
            convertView.setTag(holder);
        }else {
            holder = (MarginViewHolder)convertView.getTag();
        }

        LeiPaiMargin.LeiPaiMarginItem item = getMarginItem(position);
        holder.pledgeNameView.setText(item.getPledgeName());
        // The item times are inserted into format strings as returned, without date formatting
        // here.
        holder.receiveTimeView.setText(context.getString(R.string.margin_leipai_receive_time, item.getCreateTime()));
        holder.actualTimeView.setText(context.getString(R.string.margin_leipai_actual_time, item.getActualStartTime()));
        holder.marginView.setText(Utils.formatQBB2RMB(item.getPledgePay(), true, false, false));

        return convertView;
    }

    /**
     * Caches the four text views of a row so that rebinding skips findViewById.
     */
    private static final class MarginViewHolder
    {
        private TextView pledgeNameView;
        private TextView receiveTimeView;
        private TextView actualTimeView;
        private TextView marginView;
    }
}
