/*
 * Plans a driving route between two points on a Baidu map. start() passes four doubles; initViews
 * takes the BaiduMap from the MapView and creates a RoutePlanSearch, bindListener attaches
 * ScenicRoutePlanListener, and initData sends one driving search whose result reaches that
 * listener. The listener gets the activity and can draw on the package-private baiduMap. The
 * lifecycle overrides forward to the MapView, and onDestroy releases the search object.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 景点地图: the driving route from the user's position to the scenic spot.
 */
public class ScenicMapActivity extends BaseActivity {

    private static final String EXTRA_FROM_LONGITUDE = "fromLongitude";
    private static final String EXTRA_FROM_LATITUDE = "fromLatitude";
    private static final String EXTRA_TO_LONGITUDE = "toLongitude";
    private static final String EXTRA_TO_LATITUDE = "toLatitude";

    public static void start(BaseActivity activity, double fromLongitude, double fromLatitude,
                             double toLongitude, double toLatitude) {
        Intent intent = new Intent(activity, ScenicMapActivity.class);
        intent.putExtra(EXTRA_FROM_LONGITUDE, fromLongitude);
        intent.putExtra(EXTRA_FROM_LATITUDE, fromLatitude);
        intent.putExtra(EXTRA_TO_LONGITUDE, toLongitude);
        intent.putExtra(EXTRA_TO_LATITUDE, toLatitude);
        activity.startActivity(intent);
    }

    /**
     * Package-private, unlike the other two fields, so the route listener that gets this activity
     * can draw the result on it.
     */
    BaiduMap baiduMap;
    private MapView mapView;
    private RoutePlanSearch routePlanSearch;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_scenic_map_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("景点地图");
        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        routePlanSearch = RoutePlanSearch.newInstance();
    }

    @Override
    public void bindListener() {
        // This listener must be attached before drivingSearch in initData, or the route result has
        // nowhere to go.
        routePlanSearch.setOnGetRoutePlanResultListener(new ScenicRoutePlanListener(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // LatLng takes latitude first, while start() takes longitude first, so each pair is
        // swapped back here; an extra that is missing reads as 0.
        PlanNode from = PlanNode.withLocation(new LatLng(intent.getDoubleExtra(EXTRA_FROM_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_FROM_LONGITUDE, 0)));
        PlanNode to = PlanNode.withLocation(new LatLng(intent.getDoubleExtra(EXTRA_TO_LATITUDE, 0),
                intent.getDoubleExtra(EXTRA_TO_LONGITUDE, 0)));
        // The search is asynchronous: this call returns at once and the route arrives later
        // through the listener.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to be told about resume, pause and destroy by its activity, or the
        // map does not manage its rendering and resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // After destroy() the search object must not be used again, so this stays the last call in
        // the screen's life.
        routePlanSearch.destroy();
    }
}
