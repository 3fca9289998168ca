/*
 * Adapter for the chat screen's bottom buttons: each IntPair gives an image resource id in first
 * and a string resource id in second, and every row gets the same height. setItems and
 * setItemHeight change that state and trigger a redraw, and getView recycles rows through a
 * ViewHolder kept as each view's tag.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;

import java.util.ArrayList;

/**
 * 聊天底部按钮的适配器
 *
 */
public final class BottomItemAdapter extends BaseAdapter {

    /** 存放数据的数组 */
    private ArrayList<IntPair> items = new ArrayList<IntPair>();

    private Context context = null;

    private int itemHeight;

    public BottomItemAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    /**
     * set item data
     *
     * @param data data
     */
    public final void setItems(ArrayList<IntPair> data) {
    	// A null argument empties the current list and keeps it; any other argument becomes the
    	// adapter's list directly, after the old list object is cleared.
    	if (data == null && items != null) {
    		items.clear();
    		notifyDataSetChanged();
    	} else {
    		if (items != null) {
        		items.clear();
        	}
        	items = data;
        	notifyDataSetChanged();
    	}
    }

    public final void setItemHeight(int height) {
    	// Redraws only when the height really changes, because getView applies it to every row.
    	if (itemHeight != height) {
    		itemHeight = height;
    		notifyDataSetChanged();
    	}
    }

    @Override
    public final int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // A position past the end gives null instead of throwing; getView then leaves that row's
        // old content in place.
        return (items != null && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // A new row is built only when none is recycled; storing the holder as the tag lets later
        // binds skip the findViewById lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
        	convertView = LayoutInflater.from(context).inflate(R.layout.chat_bottom_item, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.chat_bottom_layout_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.chat_bottom_layout_item_icon);
            holder.text = (TextView) convertView.findViewById(R.id.chat_bottom_layout_item_text);
            convertView.setTag(holder);
        }
        ViewGroup.LayoutParams lp = holder.layout.getLayoutParams();
        // Applied on every bind, recycled or new, so a height passed to setItemHeight reaches all
        // rows after the redraw.
        lp.height = this.itemHeight;

        IntPair objIem = (IntPair) getItem(position);
        if (objIem != null) {
			// A zero icon id makes the cell INVISIBLE rather than GONE, so it still takes its
			// slot; a zero text id keeps whatever text the recycled view already showed.
			if (objIem.first != 0) {
				holder.icon.setImageResource(objIem.first);
				holder.layout.setVisibility(View.VISIBLE);
			} else {
				holder.layout.setVisibility(View.INVISIBLE);
			}
			if (objIem.second != 0) {
				holder.text.setText(objIem.second);
			}
		}
        return convertView;

    }

    /**
     * Child views of one row, found once and reused through the row's tag.
     */
    final class ViewHolder {

    	View layout;
		ImageView icon;
		TextView text;
    }

}
