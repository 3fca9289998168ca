/*
 * Lists frozen-amount records with two row kinds, chosen from each FreezeItem's own type: a detail
 * row for type 0 and a description footer for type 1. Callers assign the items list directly and
 * then call notifyDataSetChanged; until then the adapter is empty. getView inflates the layout for
 * the row's type once, stores one holder with whichever views that layout has, and binds only the
 * fields for that type.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.FreezeItem;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class FreezeItemAdapter extends BaseAdapter
{
	/**
	 * Package-visible so a response listener can replace it; null counts as zero rows.
	 */
	List<FreezeItem> items = null;

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    private FreezeItem getFreezeItem(int position) {
        // With a non-null list, an out-of-range position throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getFreezeItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, here 0 and 1.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        FreezeItem item = getFreezeItem(position);
        // The item's own type selects the row layout, and the base adapter's value is used only
        // when the item is null. For example, three records followed by the appended footer give
        // types 0, 0, 0, 1.
        return item == null ? super.getItemViewType(position) : item.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        FreezeViewHolder holder = null;
        if(convertView == null) {
            holder = new FreezeViewHolder();
            switch(type) {
                case 0:
                    // Inflating with a null parent means the root layout params from the XML are
                    // not applied.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.freeze_item, null);
                    holder.titleView = (TextView)convertView.findViewById(R.id.title);
                    holder.amountView = (TextView)convertView.findViewById(R.id.frozen_amount);
                    holder.frozenTimeView = (TextView)convertView.findViewById(R.id.frozen_time);
                    holder.unfrozenTimeView = (TextView)convertView.findViewById(R.id.unfrozen_time);
                    break;
                case 1:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.freeze_amount_foot, null);
                    holder.descView = (TextView)convertView.findViewById(R.id.freeze_description);
                    break;
                default:
                    break;
            }

            convertView.setTag(holder);

        }else {
            holder = (FreezeViewHolder)convertView.getTag();
        }

        FreezeItem item = getFreezeItem(position);
        // Only the holder fields filled for this type are touched; the fields belonging to the
        // other type stay null.
        switch(type) {
            case 0:
                holder.titleView.setText(item.getFrozenDesc());
                holder.amountView.setText(Utils.formatQBB2RMB(item.getPersonFrozenAmount(), true, false, false));
                // Fixed label prefixes are joined to the raw time strings; no date formatting
                // happens here.
                holder.frozenTimeView.setText("冻结时间 " + item.getFrozenTime());
                holder.unfrozenTimeView.setText("解冻时间 " + item.getUnFrozenTime());
                break;
            case 1:
                holder.descView.setText(item.getDesc());
                break;
            default:
                break;
        }

        return convertView;
    }

	final class FreezeViewHolder
    {
		TextView titleView;
		TextView amountView;
		TextView frozenTimeView;
		TextView unfrozenTimeView;
		TextView descView;
	}

}
