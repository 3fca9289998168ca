/*
 * Builds a flat list for a city picker from grouped city data and renders three kinds of rows:
 * section header strings, single cities, and rows of up to four hot cities. setCities fills the
 * inherited items list and a letter-to-index map in one pass. getItemViewType classifies each
 * entry by its Java type, and that code picks the layout, the holder's text view ids and the
 * binding branch. Every text view shares the listener passed to the constructor, and city cells
 * keep their SelectCityModel.Data in the view tag so the listener can tell which city was tapped.
 * getLetterPosition lets a caller jump to a section by its letter.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CitySelectAdapter extends BaseListAdapter {

    /**
     * Holds text views looked up by the given ids, in order, each wired to the shared listener;
     * the number of ids decides the holder's shape: one for headers and single cities, four for
     * hot rows.
     */
    public static final class CityViewHolder extends ViewHolder<Object> {

        private TextView[] textViews;

        public CityViewHolder(View view, View.OnClickListener cl, int... ids) {
            int len = ids.length;
            textViews = new TextView[len];
            for (int i = 0; i < len; ++i) {
                textViews[i] = (TextView) view.findViewById(ids[i]);
                textViews[i].setOnClickListener(cl);
            }
        }

    }

    private View.OnClickListener clickListener = null;

    public CitySelectAdapter(View.OnClickListener cl) {
        this.clickListener = cl;
    }

    /**
     * Maps a section key to the index of its header string in items; it is rebuilt by each
     * non-empty setCities call.
     */
    private Map<String, Integer> letterPositions = new HashMap<String, Integer>();

    /**
     * Null or empty input leaves the current rows and map untouched. Index 0 must be a non-null
     * list of hot cities. Each later group becomes a section headed by its first city's initial,
     * and null or empty groups are skipped. The resulting order is: current-city header (0),
     * current city (1), hot header (2), hot rows, then the letter sections.
     */
    public final void setCities(List<List<SelectCityModel.Data>> hotCities) {
        if (hotCities != null && hotCities.size() > 0) {
            letterPositions.clear();
            items.clear();
            int groupCount;
            List<SelectCityModel.Data> group;

            items.add("当前城市");
            // Synthetic entry for the current city: it has an empty id, and the city name is
            // reused as its name, initial and spell.
            SelectCityModel.Data data = new SelectCityModel.Data();
            String name = QianbaoMapUtil.getCurrentCity();
            data.setId("");
            data.setName(name);
            data.setInitial(name);
            data.setSpell(name);
            items.add(data);
            List<SelectCityModel.Data> list = hotCities.get(0);
            items.add("热门城市");
            letterPositions.put("热", items.size() - 1);
            // hot cities are shown in rows of four
            int cityCount = list.size();
            int countPer = 4;
            // Rounds up: 10 hot cities give 10/4 = 2 plus 1 = 3 rows, and the last row holds
            // indices 8 and 9 with slots 2 and 3 left null; 8 cities give exactly 2 rows.
            int modeCount = (cityCount % countPer == 0) ? 0 : 1;
            int segCount = cityCount / countPer + modeCount;
            for (int i = 0; i < segCount; ++i) {
                SelectCityModel.Data[] per = new SelectCityModel.Data[countPer];
                items.add(per);
                for (int j = 0; j < countPer; ++j) {
                    int index = i * countPer + j;
                    // Stops filling the final partial row; its remaining slots stay null and are
                    // later bound as blank cells.
                    if (index >= cityCount) {
                        break;
                    }

                    per[j] = list.get(index);

                }
            }
            groupCount = hotCities.size();
            for (int i = 1; i < groupCount; ++i) {
                group = hotCities.get(i);
                if (group != null) {
                    if (group.size() > 0) {
                        // The section letter comes from the first city only; if two groups share
                        // an initial, the later header index overwrites the earlier one in
                        // letterPositions.
                        String letter = group.get(0).getInitial();
                        items.add(letter);
                        letterPositions.put(letter, items.size() - 1);
                        items.addAll(group);

                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a letter with no section, so callers must check the result before unboxing
     * it.
     */
    public final Integer getLetterPosition(String letter) {
        return letterPositions.get(letter);
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * Branches on the same 0/1/2 codes that getItemViewType assigns: 0 is a header string, 1 a
     * single city, 2 a row of four.
     */
    @Override
    public final ViewHolder createViewHolder(View view, int position) {
        if (position == 0) {
            return new CityViewHolder(view, clickListener, R.id.letter_text);
        } else if (position == 1) {
            return new CityViewHolder(view, clickListener, R.id.city_text);
        } else {
            return new CityViewHolder(view, clickListener, R.id.city_text1, R.id.city_text2, R.id.city_text3,
                    R.id.city_text4);
        }
    }

    /**
     * Here position is the list index. Index 1 is the current city, tinted green; every other
     * row's first text view is reset to grey so a recycled view does not keep the green.
     */
    @Override
    protected final void onItemBound(int position, ViewHolder viewHolder) {
        CityViewHolder holder = (CityViewHolder) viewHolder;
        super.onItemBound(position, holder);
        if (position == 1) {
            holder.textViews[0].setTextColor(0xff42be76);
        } else {
            holder.textViews[0].setTextColor(0xff666666);
        }
    }

    /**
     * Header strings get text but no tag. In hot rows, a null slot clears both text and tag, so a
     * recycled cell neither shows nor reports a stale city.
     */
    @Override
    public final void bindViewHolder(Object objItem, ViewHolder viewHolder, int position) {
        if (position == 0) {
            CityViewHolder holder = (CityViewHolder) viewHolder;
            String letter = objItem.toString();
            holder.textViews[0].setText(letter);
        } else if (position == 1) {
            CityViewHolder holder = (CityViewHolder) viewHolder;
            SelectCityModel.Data city = (SelectCityModel.Data) objItem;
            holder.textViews[0].setText(city.getName());
            holder.textViews[0].setTag(city);
        } else {
            CityViewHolder holder = (CityViewHolder) viewHolder;
            SelectCityModel.Data[] cities = (SelectCityModel.Data[]) objItem;
            SelectCityModel.Data city;
            for (int i = 0, length = holder.textViews.length; i < length; ++i) {
                city = cities[i];
                if (city == null) {
                    holder.textViews[i].setText("");
                    holder.textViews[i].setTag(null);
                } else {
                    holder.textViews[i].setText(city.getName());
                    holder.textViews[i].setTag(city);
                }
            }

        }
    }

    /**
     * A String is a header and a SelectCityModel.Data is a single city; anything else, here the
     * Data[] hot rows, is type 2.
     */
    @Override
    public final int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof String) {
            return 0;
        } else if (item instanceof SelectCityModel.Data) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Maps each view-type code to its row layout; this must stay in step with the id sets
     * createViewHolder uses for the same code.
     */
    @Override
    public final int getViewType(int position) {
        if (position == 0) {
            return R.layout.tourism_select_city_list_letter_item;
        } else if (position == 1) {
            return R.layout.tourism_select_city_list_city_item;
        } else {
            return R.layout.tourism_select_city_list_hot_item;

        }
    }

}
