/*
 * Lists BaoyueCity items in the baoyue_city_item layout and keeps a BaoyueCityItemHolder in each
 * row's tag, so recycled rows skip the view lookups. A row shows its initial as a header only when
 * that initial differs from the previous city's, so the list has to arrive grouped by initial for
 * each letter to appear once.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.baoyue.BaoyueCity;
import com.galrarel.qianbao.im.model.baoyue.BaoyueCityItemHolder;

import java.util.List;

/**
 * The 包月 cities: the name of each, and its initial above the first city of each initial.
 */
public class CityAdapter extends BaseAdapter {

    private final Context context;
    private final List<BaoyueCity> cities;

    public CityAdapter(Context context, List<BaoyueCity> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public BaoyueCity getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaoyueCityItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.baoyue_city_item, parent, false);
            holder = new BaoyueCityItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaoyueCityItemHolder) convertView.getTag();
        }
        BaoyueCity city = getItem(position);
        holder.getTvBaoyueCityItemName().setText(city.getCity());
        String initial = city.getCityChar();
        String previous = position > 0 ? getItem(position - 1).getCityChar() : null;
        // Example: with initials A, A, B, only rows 0 and 2 get a header. Row 0 compares against
        // null, so any non-empty initial shows there. An empty or null initial never shows a
        // header.
        boolean header = !TextUtils.isEmpty(initial) && !initial.equals(previous);
        holder.getTvBaoyueCityItemPiny().setVisibility(header ? View.VISIBLE : View.GONE);
        holder.getTvBaoyueCityItemPiny().setText(header ? initial : "");
        return convertView;
    }
}
