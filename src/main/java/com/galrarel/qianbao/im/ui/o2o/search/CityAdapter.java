package com.galrarel.qianbao.im.ui.o2o.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;

import java.util.List;

/**
 * City names found by the associate search, one row each.
 */
public final class CityAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<O2OSupportCity> cities;

    public CityAdapter(Context context, List<O2OSupportCity> cities) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public O2OSupportCity getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.o2o_city_associate_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.city_name)).setText(getItem(position).getCityName());
        return convertView;
    }
}
