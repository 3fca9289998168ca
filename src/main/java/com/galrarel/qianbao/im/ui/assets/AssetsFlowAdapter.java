/*
 * Feeds a ViewFlow banner with three fixed pages, each pairing a title string chosen by page index
 * with a text value kept in the inherited items list. resetItems seeds all three values with "0".
 * getView reuses or inflates the assets_view layout, wraps the requested position into the item
 * range, and hands the holder to bindItem, which sets the title and the value together.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.AdBannerAdapter;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.ArrayList;

public class AssetsFlowAdapter extends AdBannerAdapter {
    public AssetsFlowAdapter(BaseActivity context, ViewFlow viewFlow) {
        super(context, viewFlow);
    }

    /**
     * Builds a new list instead of clearing the old one, then passes it to setItems so the base
     * adapter sees exactly three entries.
     */
    @Override
    public final void resetItems() {
        items = new ArrayList<Object>();
        items.add("0");
        items.add("0");
        items.add("0");
        setItems(items);
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssetsViewHolder holder = null;
        if (convertView == null) {
            holder = new AssetsViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.assets_view, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.totalView = (TextView) convertView.findViewById(R.id.total_assets);
            convertView.setTag(holder);
        } else {
            holder = (AssetsViewHolder)convertView.getTag();
        }
        
        // Modulo wraps any position the flow reports onto the three pages; with three items,
        // position 7 gives 7 % 3 = 1. items must be non-empty here, since modulo by zero throws.
        int pos = position % items.size();
        bindItem(holder, pos);
        return convertView;
    }




	/**
	 * Indexes 0, 1 and 2 pick the three income titles. Any other index leaves the title unchanged,
	 * which on a reused view keeps the previous page's title. The value cast requires each item to
	 * be a String.
	 */
	public void bindItem(AssetsViewHolder holder, int pos) {
		switch(pos) {
		case 0:
			holder.titleView.setText(R.string.today_income);
			break;
		case 1:
			holder.titleView.setText(R.string.month_income);
			break;
		case 2:
			holder.titleView.setText(R.string.total_income);
			break;
		default:
			break;
		}

		holder.totalView.setText((String) items.get(pos));
	}


	/**
	 * Caches the two text views of one inflated page so that rebinding skips findViewById.
	 */
	public static final class AssetsViewHolder {
		public TextView titleView;
		public TextView totalView;
	}

}
