/*
 * Two NumberPicker wheels whose values are indexes: the province wheel indexes the list given to
 * setData, and the city wheel indexes that province's cities. Changing the province, by touch or
 * through setProvinceIndex, rebuilds the city wheel at its first entry; setData rebuilds both
 * wheels and shows the given province and city. An empty list still gets one blank entry, for
 * which getProvince or getCity returns null.
 */
package com.galrarel.qianbao.im.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city wheels: the city wheel offers the cities of the province picked.
 */
public class DistrictPicker extends LinearLayout {

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private List<Province> provinces = new ArrayList<Province>();

    public DistrictPicker(Context context) {
        this(context, null);
    }

    public DistrictPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        for (NumberPicker p : new NumberPicker[]{provincePicker, cityPicker}) {
            p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // No wrapping, so the first and last entries are the ends of the wheel.
            p.setWrapSelectorWheel(false);
            addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        provincePicker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                showCities(null);
            }
        });
    }

    /** Offers the provinces, with the given province and city (matched by id, may be null) shown. */
    public void setData(List<Province> list, Province province, City city) {
        provinces = list != null ? list : new ArrayList<Province>();
        // With no provinces the wheel gets one blank label and a max of 0; with entries, the loop
        // overwrites the blank.
        String[] names = new String[Math.max(provinces.size(), 1)];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < provinces.size(); i++) {
            names[i] = provinces.get(i).getName();
            // Matching is by id, so a province object from elsewhere still selects its list entry;
            // when none matches, index 0 is shown.
            if (province != null && province.getId() != null && province.getId().equals(provinces.get(i).getId())) {
                selected = i;
            }
        }
        // Labels are cleared first, so the old array never has to fit the new range while min and
        // max change.
        provincePicker.setDisplayedValues(null);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(names.length - 1);
        provincePicker.setDisplayedValues(names);
        provincePicker.setValue(selected);
        showCities(city);
    }

    @SuppressWarnings("unchecked")
    private List<City> citiesOf(Province p) {
        // getCities is read as an Object and used only when it is a List; anything else, or no
        // province, gives no cities.
        Object cities = p != null ? p.getCities() : null;
        return cities instanceof List ? (List<City>) cities : new ArrayList<City>();
    }

    private void showCities(City city) {
        // The cities come from the province wheel's current value, so this must run after that
        // wheel is set.
        List<City> cities = citiesOf(getProvince());
        String[] names = new String[Math.max(cities.size(), 1)];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < cities.size(); i++) {
            names[i] = cities.get(i).getName();
            if (city != null && city.getId() != null && city.getId().equals(cities.get(i).getId())) {
                selected = i;
            }
        }
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(names.length - 1);
        cityPicker.setDisplayedValues(names);
        cityPicker.setValue(selected);
    }

    public Province getProvince() {
        int i = provincePicker.getValue();
        // An out-of-range index, including the blank slot of an empty list, gives null.
        return i >= 0 && i < provinces.size() ? provinces.get(i) : null;
    }

    public City getCity() {
        List<City> cities = citiesOf(getProvince());
        int i = cityPicker.getValue();
        return i >= 0 && i < cities.size() ? cities.get(i) : null;
    }

    /**
     * Setting the province by index rebuilds the city wheel, starting at its first city.
     */
    public void setProvinceIndex(int index) {
        provincePicker.setValue(index);
        showCities(null);
    }

    public void setCityIndex(int index) {
        cityPicker.setValue(index);
    }
}
