/*
 * Keeps the scenic rows in a growing items list along with the page number. load(true) resets to
 * page 1, load(false) asks for the next page, and the single listCallback either replaces or
 * extends items. When the API answers with recommendations instead, the adapter switches to header
 * mode and shows those alone, and row clicks then skip position 0. Location and the starting city
 * come from the map utility; a city picked in SelectCityActivity replaces both the city name and
 * the id, then reloads from page 1.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.ScenicHeaderListAdapter;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

/**
 * 景点门票: scenic spots of the chosen city, nearest first; the city can be changed and the
 * search screen opened from the top bar.
 */
public class ScenicActivity extends BaseActivity {

    /**
     * Request code for SelectCityActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CITY = 1;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ScenicActivity.class));
    }

    /**
     * Same as start.
     */
    public static void launch(BaseActivity activity) {
        start(activity);
    }

    private PullToRefreshListView list;
    private ScenicHeaderListAdapter adapter;
    private TextView cityText;
    private String cityName;
    /**
     * Empty until a city is picked, so the first loads send only the city name.
     */
    private String cityId = "";
    /**
     * 1-based page number; load() sets it before each request.
     */
    private int page = 1;
    private final ArrayList<ScenicModel.Data> items = new ArrayList<>();

    /**
     * A single callback serves every load, so the page value when the reply arrives decides
     * whether rows are replaced or appended.
     */
    private final ScenicApi.ScenicListCallback listCallback = new ScenicApi.ScenicListCallback() {
        @Override
        public void onScenicsLoaded(ScenicModel model) {
            // Page 1 means a refresh, so old rows are dropped before the new ones are added.
            if (page == 1) {
                items.clear();
            }
            items.addAll(model.getData());
            // Leaves header mode, so results that follow a recommendations reply lose the header
            // row.
            adapter.setHasHeader(false);
            adapter.setItems(items);
        }

        @Override
        public void onRecommendationsLoaded(ScenicModel model) {
            // Replaces the adapter's rows without touching items; a later page-1 reply clears
            // items and rebuilds normally.
            adapter.setHasHeader(true);
            adapter.setItems(model.getData());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.tourism_scenic_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("景点门票");
        cityName = QianbaoMapUtil.getCurrentCity();
        cityText = (TextView) findViewById(R.id.city_text);
        cityText.setText(cityName);
        list = (PullToRefreshListView) findViewById(R.id.scenic_list);
        list.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ScenicHeaderListAdapter();
        list.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCityActivity.startForResult(ScenicActivity.this, REQUEST_CITY);
            }
        });
        findViewById(R.id.search_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(ScenicActivity.this, cityName);
            }
        });
        list.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In header mode, position 0 is the header row rather than a scenic item.
                if (adapter.getHasHeader() && position == 0) {
                    return;
                }
                ScenicModel.Data item = (ScenicModel.Data) adapter.getItem(position);
                ScenicDetailActivity.start(ScenicActivity.this, item.getScenicId());
            }
        });
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // onRefreshComplete runs right after the request is sent, not when the reply
                // arrives, so the refresh indicator stops at once.
                load(true);
                list.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves to the next page, and the reply is appended.
                load(false);
                list.onRefreshComplete();
            }
        });
    }

    @Override
    public void initData() {
        load(true);
    }

    private void load(boolean refresh) {
        // For example, on page 2 a pull-up asks for page 3, while a pull-down goes back to 1.
        page = refresh ? 1 : page + 1;
        // Longitude comes before latitude. The three empty strings are passed as they are, and
        // cityId stays empty until a city is picked.
        ScenicApi.loadScenics(this, mErrorListener, listCallback, page,
                QianbaoMapUtil.qianbaoLocation.getLongitude(), QianbaoMapUtil.qianbaoLocation.getLatitude(),
                cityName, "", "", "", cityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            // The key must match the one SelectCityActivity uses for its result.
            SelectCityModel.Data city = data.getParcelableExtra("SELECT_CITY_RESULT_KEY");
            if (city != null) {
                cityName = city.getName();
                cityId = city.id;
                cityText.setText(cityName);
                // Reloads from page 1 so the previous city's rows are cleared.
                load(true);
            }
        }
    }
}
