/*
 * List adapter for records, where the type given at construction picks both the row layout and the
 * colouring. Types 0 and 30 share one layout and colour the amount by its sign; 31 and 32 share
 * another layout with a per-type background and a top margin that is larger for the first row. The
 * model list is held by reference, so the owner changes it in place and calls
 * notifyDataSetChanged. For every type the amount, date and summary text are then filled the same
 * way.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanModel;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

public final class BaoQuanAdapter extends BaseAdapter
{

    /**
     * Shared with the owning fragment; a null list reads as zero rows in getCount and getItem.
     */
    List<BaoQuanModel> models;
    /**
     * Fixed at construction. The layout is chosen only when a view is inflated, so recycled views
     * keep the layout picked for this type.
     */
    int type;

    public BaoQuanAdapter(List<BaoQuanModel> list, int type)
    {
        models = list;
        this.type = type;
    }

    /**
     * Gives row 0 a 10dp top gap and every other row 5dp, converted to pixels with the screen
     * density; at density 3 that is 30px against 15px. The cast requires the row's layout params
     * to be LinearLayout params.
     */
    private static void adjustTopMargin(ViewHolder viewholder, int i)
    {
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)viewholder.rootView.getLayoutParams();
        if (i == 0)
        {
            layoutparams.topMargin = (int)(10F * ScreenUtil.SCREEN_DENSITY);
        } else
        {
            layoutparams.topMargin = (int)(5F * ScreenUtil.SCREEN_DENSITY);
        }
        viewholder.rootView.setLayoutParams(layoutparams);
    }

    @Override
    public final int getCount()
    {
        if (models != null)
        {
            return models.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public final Object getItem(int i)
    {
        if (models != null)
        {
            return (BaoQuanModel)models.get(i);
        } else
        {
            return null;
        }
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id; rows have no stable ids.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        if (view == null)
        {
            // Runs only for a new view; a recycled view keeps the layout it was inflated with.
            switch (type)
            {
            case 0:
            case 30:
                view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.baoquan_all, viewgroup, false);
                break;
            case 31:
            case 32:
                view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.baoquan_obtain, viewgroup, false);
                break;
            default:
                break;
            }
            viewholder = new ViewHolder();
            viewholder.rootView = view.findViewById(R.id.root_view);
            viewholder.amount = (TextView)view.findViewById(R.id.amount);
            viewholder.baoQuan = (TextView)view.findViewById(R.id.baoquan);
            viewholder.type = (TextView)view.findViewById(R.id.type);
            viewholder.date = (TextView)view.findViewById(R.id.date);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        // Reads the list directly rather than through getItem, so the list must be non-null
        // whenever rows are bound.
        BaoQuanModel baoquanmodel = models.get(i);
        BigDecimal bigdecimal = baoquanmodel.getAmount();
        // Colours are set on every bind, not only on inflate, because a recycled view may still
        // carry the colours of a row with a different sign.
        switch (type)
        {
        case 0:
        case 30:
            // negative amounts are greyed out
            if (bigdecimal.compareTo(BigDecimal.ZERO) < 0)
            {
                viewholder.amount.setTextColor(Color.parseColor("#888888"));
                viewholder.baoQuan.setTextColor(Color.parseColor("#888888"));
                break;
            }
            // Zero and positive amounts land here, since only compareTo below zero greys the text.
            viewholder.amount.setTextColor(Color.parseColor("#ff9c00"));
            viewholder.baoQuan.setTextColor(Color.parseColor("#ff9c00"));
            break;
        // Margin and background are reapplied on each bind because a recycled view may move from
        // the first row to another, or back.
        case 31:
            adjustTopMargin(viewholder, i);
            viewholder.rootView.setBackgroundResource(R.drawable.bg_baoquan_obtain);
            viewholder.amount.setTextColor(Color.parseColor("#ff9c00"));
            viewholder.baoQuan.setTextColor(Color.parseColor("#ff9c00"));
            viewholder.date.setTextColor(Color.parseColor("#ff9c00"));
            break;
        case 32:
            adjustTopMargin(viewholder, i);
            viewholder.rootView.setBackgroundResource(R.drawable.bg_baoquan_use);
            viewholder.amount.setTextColor(Color.parseColor("#262626"));
            viewholder.baoQuan.setTextColor(Color.parseColor("#262626"));
            viewholder.date.setTextColor(Color.parseColor("#bbbbbb"));
            break;
        default:
            break;
        }
        // The amount text uses the shared prefix formatter whatever the type; only the colours
        // differ.
        viewholder.amount.setText(Utils.formatWithPrefix(bigdecimal));
        viewholder.date.setText(baoquanmodel.getCreateTime());
        viewholder.type.setText(baoquanmodel.getSummary());
        return view;
    }

    final class ViewHolder
    {
        View rootView;
        TextView amount;
        TextView baoQuan;
        TextView type;
        TextView date;
    }

}
