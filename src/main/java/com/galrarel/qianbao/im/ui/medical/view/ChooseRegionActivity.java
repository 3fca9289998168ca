/*
 * A two-pane picker. The TYPE intent extra selects regions (provinces, then their cities) or
 * departments (top-level, then child departments). initData shows a waiting dialog and requests
 * the first-level list. ProvinceDataListener fills provinces and at once requests the children of
 * the first entry, which CityDataListener puts into cities. RegionErrorListener handles a failure
 * of either request, and bindListener attaches a click listener to each adapter.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.RegionListModel;
import com.galrarel.qianbao.im.model.medical.doctor.RegionModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.adapter.RegionAdapter;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择区域/科室页面
 */
public class ChooseRegionActivity extends BaseActivity {
    /** Result extras: the chosen second-level RegionModel and its first-level parent. */
    public static final String EXTRA_REGION_MODEL = "REGION_MODEL";
    public static final String EXTRA_PARENT_MODEL = "PARENT_MODEL";
    private ListView provinceListView;
    private ListView cityListView;

    private TextView locationView;
    private RelativeLayout locationLayout;

    RegionAdapter provinceAdapter;
    RegionAdapter cityAdapter;

    /**
     * For departments these two lists hold the top-level and child departments; the field names
     * stay the same.
     */
    List<RegionModel> provinces = new ArrayList<RegionModel>();
    List<RegionModel> cities = new ArrayList<RegionModel>();

    /**
     * Type 0 uses provinceUrl for the first level and cityUrl for the second. Any other type uses
     * departmentUrl for both levels, and the levels differ only in the request body.
     */
    public final String provinceUrl = "/api/qbdc/mobile/common/province.html";
    public final String cityUrl = "/api/qbdc/mobile/common/city.html";
    public final String departmentUrl = "/api/qbdc/mobile/common/department.html";

    /**
     * Stays -1 until initViews reads TYPE. Any value other than 0, including a missing extra,
     * takes the department path.
     */
    int type = -1;
    // 0:地区，1:科室

    @Override
    public int getLayoutId() {
        return R.layout.medical_choose_region_activity;
    }

    @Override
    public void initViews(Context context, View mContextView) {
        type = getIntent().getIntExtra("TYPE", -1);
        provinceListView = (ListView) findViewById(R.id.province_list);
        cityListView = (ListView) findViewById(R.id.city_list);
        locationView = (TextView) findViewById(R.id.current_location);
        locationLayout = (RelativeLayout) findViewById(R.id.current_location_layout);
        provinceAdapter = new RegionAdapter(mContext, 0);
        cityAdapter = new RegionAdapter(mContext, 1);

        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        if (type == 0) {
            mActionBar.setTitle("选择地区");
        } else {
            mActionBar.setTitle("选择科室");
            // Only the region picker keeps this row, which shows the city text set in initData.
            locationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {
        provinceAdapter.setOnRegionSelectedListener(new ProvinceClickListener(this));
        cityAdapter.setOnRegionSelectedListener(new CityClickListener(this));
    }

    @Override
    public void initData() {
        // When the map utility has no city (null or empty), a fixed city name is used. Every 市
        // character is then removed before the text is shown.
        String currentCity = QianbaoMapUtil.getCurrentCity();
        if (TextUtils.isEmpty(currentCity)) {
            currentCity = "北京";
        }
        locationView.setText(currentCity.replace("市", ""));

        String url = null;
        if (type == 0) {
            url = ServerUrl.SERVER + ServerUrl.VC + provinceUrl;
        } else {
            url = ServerUrl.SERVER + ServerUrl.VC + departmentUrl;
        }
        // This dialog is hidden in CityDataListener, after the second-level list arrives, or in
        // RegionErrorListener when a request fails.
        showWaitingDialog();
        JSONObject data = new JSONObject();
        try {
            data.put("provinceId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(url, data, RegionListModel.class, new ProvinceDataListener(this), errorListener);
    }

    /**
     * Initialized when the activity is constructed, before any lifecycle call. It is shared by the
     * first-level request here and the second-level one in ProvinceDataListener.
     */
    Response.ErrorListener errorListener = new RegionErrorListener(this);
}
