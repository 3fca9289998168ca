/*
 * Builds the pages of an income banner on top of the shared banner adapter, each page showing a
 * title and an amount string. getView wraps the position by the item count, so positions past the
 * end repeat the same pages, and it picks the title from that wrapped index. resetItems seeds
 * three "0" amounts, one for each title slot that getView knows.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.goods.AdBannerAdapter;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.ArrayList;

public final class AssetsPagerAdapter extends AdBannerAdapter
{

    public AssetsPagerAdapter(BaseActivity baseactivity, ViewFlow viewflow)
    {
        super(baseactivity, viewflow);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        if (view == null)
        {
            viewholder = new ViewHolder();
            // Inflated without attaching to the parent; the ViewHolder stored as the tag lets
            // recycled views skip the findViewById lookups.
            view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.assets_view, viewgroup, false);
            viewholder.title = (TextView)view.findViewById(R.id.title);
            viewholder.totalAssets = (TextView)view.findViewById(R.id.total_assets);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        // With three items, position 7 gives 7 % 3 = 1, so the view shows the month title and
        // items[1]. Indices 0, 1 and 2 map to today, month and total; any higher index sets no
        // title and keeps whatever text the view already had.
        int j = i % items.size();
        switch (j)
        {
        case 0:
            viewholder.title.setText(R.string.today_income_baoquan);
            break;
        case 1:
            viewholder.title.setText(R.string.month_income_baoquan);
            break;
        case 2:
            viewholder.title.setText(R.string.total_income_baoquan);
            break;
        default:
            break;
        }
        viewholder.totalAssets.setText((String)items.get(j));
        return view;
    }

    @Override
    public final void resetItems()
    {
        // Three zero placeholders, in the same order that getView maps to titles, are handed to
        // the base adapter.
        items = new ArrayList<>();
        items.add("0");
        items.add("0");
        items.add("0");
        setItems(items);
    }

    final class ViewHolder
    {
        TextView title;
        TextView totalAssets;
    }
}
