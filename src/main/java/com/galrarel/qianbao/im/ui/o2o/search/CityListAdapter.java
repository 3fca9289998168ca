/*
 * Backs a ListView whose rows are either section labels or city entries of several model types,
 * all taken from one shared list of Objects. getItemViewType and isEnabled both test for
 * LabelItem, so labels get their own recycling pool and cannot be selected. getView reads the name
 * and id from whichever city type the row holds, and wires a click that reports that pair to the
 * CityChoiceListener.
 */
package com.galrarel.qianbao.im.ui.o2o.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.o2o.O2OCityAssociateBaidu;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;
import com.galrarel.qianbao.im.ui.o2o.CityChoiceListener;
import com.galrarel.qianbao.im.ui.o2o.search.model.CityRecord;
import com.galrarel.qianbao.im.ui.o2o.search.model.LabelItem;

import java.util.List;

/**
 * The city list: the current city, section headers and cities; a tap on a city reports it.
 */
public final class CityListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later changes show after
     * notifyDataSetChanged. Entries may be LabelItem, CityRecord, O2OSupportCity or
     * O2OCityAssociateBaidu.
     */
    private final List<Object> items;
    private final CityChoiceListener listener;

    public CityListAdapter(Context context, List<Object> items, CityChoiceListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is for labels and type 1 for everything else; both values must stay below the 2
        // returned by getViewTypeCount.
        return items.get(position) instanceof LabelItem ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return !(items.get(position) instanceof LabelItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.o2o_city_associate_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.city_name);
        Object item = items.get(position);
        // These stay null and 0 for an item that matches none of the types below, so such a row
        // shows no text and a tap reports id 0 with a null name.
        String name = null;
        int id = 0;
        if (item instanceof LabelItem) {
            text.setText(((LabelItem) item).getLabel());
            text.setTextColor(Color.GRAY);
            // A recycled view may come from a city row, so its click listener is removed here. The
            // gray color is likewise set again on every bind.
            convertView.setOnClickListener(null);
            return convertView;
        } else if (item instanceof CityRecord) {
            name = ((CityRecord) item).getCityName();
            id = ((CityRecord) item).getCityId();
        } else if (item instanceof O2OSupportCity) {
            name = ((O2OSupportCity) item).getCityName();
            id = ((O2OSupportCity) item).getCityId();
        } else if (item instanceof O2OCityAssociateBaidu) {
            name = ((O2OCityAssociateBaidu) item).getCityName();
            id = ((O2OCityAssociateBaidu) item).getCityId();
        }
        text.setText(name);
        // Reset to black because a recycled view may have been a gray label.
        text.setTextColor(Color.BLACK);
        // Final copies let the anonymous listener capture this row's values.
        final String cityName = name;
        final int cityId = id;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so a null listener makes taps do nothing.
                if (listener != null) {
                    listener.onCityChosen(cityId, cityName);
                }
            }
        });
        return convertView;
    }
}
