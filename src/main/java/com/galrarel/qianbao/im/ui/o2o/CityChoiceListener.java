package com.galrarel.qianbao.im.ui.o2o;

/**
 * Told which city the user picked in the city list.
 */
public interface CityChoiceListener {
    void onCityChosen(int cityId, String cityName);
}
