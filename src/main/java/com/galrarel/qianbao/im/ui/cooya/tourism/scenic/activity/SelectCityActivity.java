/*
 * Lets the user choose a city and returns it to the caller. startForResult opens the screen,
 * initViews connects the list to a CitySelectAdapter whose item listener gets this activity, and
 * bindListener wires the letter bar and the empty view's button. loadCities fetches the grouped
 * cities from ScenicApi and either fills the adapter or marks the empty view as having no data.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.CitySelectAdapter;
import com.galrarel.qianbao.im.views.BladeView;
import com.galrarel.qianbao.im.views.EmptyViewLayout;

import java.util.List;

/**
 * 选择城市: hot cities, then all cities by initial with a letter bar; a city is handed back as
 * the result under "SELECT_CITY_RESULT_KEY".
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * The screen needs no extras; the caller gets the choice back in onActivityResult under
     * requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), requestCode);
    }

    CitySelectAdapter cityAdapter;
    ListView cityList;
    private EmptyViewLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_select_city_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("选择城市");
        cityList = (ListView) findViewById(R.id.city_list);
        // City taps are not set on the ListView: the adapter itself hands each tap to this
        // listener.
        cityAdapter = new CitySelectAdapter(new SelectCityItemClickListener(this));
        cityList.setAdapter(cityAdapter);
        emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        cityList.setEmptyView(emptyView);
    }

    @Override
    public void bindListener() {
        ((BladeView) findViewById(R.id.letter_bar)).setOnItemClickListener(new CityLetterClickListener(this));
        emptyView.setButtonClickListener(new SelectCityEmptyViewListener(this));
    }

    @Override
    public void initData() {
        loadCities();
    }

    /**
     * Package-private and repeatable: each call puts the empty view back to loading and sends a
     * new request.
     */
    final void loadCities() {
        // This class changes the state only on a successful answer; a failed request goes to
        // mErrorListener.
        emptyView.setState(EmptyViewLayout.state_loading);
        ScenicApi.loadCities(this, mErrorListener, new ScenicApi.CitiesCallback() {
            @Override
            public void onCitiesLoaded(List<List<SelectCityModel.Data>> cities) {
                // A null answer and an empty list are both treated as no data.
                if (cities == null || cities.isEmpty()) {
                    emptyView.setState(EmptyViewLayout.state_no_data);
                } else {
                    // With rows in the adapter, the list hides the empty view by itself, so its
                    // state is not reset here.
                    cityAdapter.setCities(cities);
                }
            }
        });
    }
}
