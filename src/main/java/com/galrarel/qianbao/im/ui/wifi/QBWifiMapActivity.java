/*
 * Shows the Wi-Fi spots on a Baidu map with one of them selected. initViews reads the nearby list
 * and the tapped spot from the intent, adds one marker per spot with its QBWifiInfo in the
 * marker's extra bundle, centres the map on the selected spot and shows its summary in the bottom
 * panel. Every MarkerOptions also goes into overlayOptions, which MarkerOverlayManager returns so
 * that zoomToSpan can fit all points once the map has loaded. After loading, a marker tap swaps
 * the selected icon, pans to that marker and refreshes the panel. The MapView is told about the
 * activity's pause, resume and destroy.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * QBWifi分布地图
 */
public class QBWifiMapActivity extends BaseActivity {

    private static final String TAG = QBWifiMapActivity.class.getSimpleName();
    /**
     * Set to this activity in initViews; MapInfoClickListener starts the detail screen through it.
     */
    Context context;
    // 百度地图视图
    private MapView mapView;

    BaiduMap baiduMap;
    private List<QBWifiInfo> wifiList;

    private LinearLayout detailLayout;
    private TextView titleText;
    private TextView distanceText;
    private TextView addressText;
    private TextView detailText;

    private Marker selectedMarker;
    private List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        // The map is initialised before the layout id is returned, and that layout holds the
        // MapView.
        QianbaoMapUtil.initMap(getApplicationContext());
        return R.layout.qb_wifi_map;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("钱宝WIFI地图");
        LogX.getInstance().i(TAG, "initViews method is Called.");
        this.context = this;
        mapView = (MapView) findViewById(R.id.bmapView);
        detailLayout = (LinearLayout) findViewById(R.id.layout_detail);
        titleText = (TextView) detailLayout.findViewById(R.id.title);
        distanceText = (TextView) detailLayout.findViewById(R.id.distance);
        addressText = (TextView) detailLayout.findViewById(R.id.address);
        detailText = (TextView) detailLayout.findViewById(R.id.tv_detail);
        baiduMap = mapView.getMap(); // 获得baiduMap
        baiduMap.setMapType(1);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        MarkerOverlayManager overlayManager = new MarkerOverlayManager(baiduMap);
        // WifiItemClickListener fills this extra with the activity's nearby list, which contains
        // the tapped spot because only non-header rows open the map.
        wifiList = (List<QBWifiInfo>) getIntent().getSerializableExtra("qb_wifi_list");
        QBWifiInfo selectedInfo = (QBWifiInfo) getIntent().getSerializableExtra("wifi_info");

        for (QBWifiInfo info : wifiList) {
            // Spots are matched by comparing ids. A match sets isSelected, which then picks the
            // highlighted icon and makes that marker selectedMarker.
            if (info.getId().equals(selectedInfo.getId())) {
                info.isSelected = true;
            }
            double lat = info.getLatitude(); // 纬度
            double lng = info.getLongitude(); // 经度
            // 定义Ponit坐标点
            LatLng point = new LatLng(lat, lng);
            // 创建Marker的图标
            BitmapDescriptor bitmap = info.isSelected ? BitmapDescriptorFactory.fromResource(R.drawable.icon_coordinates_01)
                    : BitmapDescriptorFactory.fromResource(R.drawable.icon_coordinates_02);
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmap);
            // Kept in overlayOptions so MarkerOverlayManager can report every point to zoomToSpan.
            overlayOptions.add(option);
            Marker marker = (Marker) baiduMap.addOverlay(option);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("wifi_info", info);
            // The bundle lets onMarkerClick recover the spot from the marker alone.
            marker.setExtraInfo(mBundle);
            if (info.isSelected) {
                selectedMarker = marker;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
                // The selected spot is centred at once; zoomToSpan runs later, when the map
                // finishes loading.
                baiduMap.setMapStatus(update);
                showWifiDetail(info);
            }
        }
        // Registered after every marker exists. MapLoadedListener also installs the marker click
        // listener, so taps are handled only after the map has loaded.
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this, overlayManager));

    }

    @Override
    public void bindListener() {
    }

    // 在地图的下部显示商店的简要信息
    private void showWifiDetail(final QBWifiInfo info) {
        detailLayout.setVisibility(View.VISIBLE);
        detailText.setOnClickListener(new MapInfoClickListener(this, info));
        titleText.setText(info.getWifiName());
        if (info.getDistance() < 1000) {
            distanceText.setText("距离" + (info.getDistance() / 100 + 1) * 100 + "米以内");
        } else {
            distanceText.setText("距离" + (info.getDistance() / 1000 + 1) + "公里以内");
        }
        addressText.setText(info.getAddress());
    }

    /**
     * An inner class, so it can read overlayOptions, selectedMarker and baiduMap from the
     * enclosing activity.
     */
    final class MarkerOverlayManager extends OverlayManager {

        public MarkerOverlayManager(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public final List<OverlayOptions> getOverlayOptions() {
            // Returns the same list that initViews filled, not a copy.
            return overlayOptions;
        }

        @Override
        public final boolean onMarkerClick(final Marker marker) {
            // Reads back the bundle that initViews attached to each marker.
            QBWifiInfo info = (QBWifiInfo) marker.getExtraInfo().getSerializable("wifi_info");
            // 交换点击标记与当前选中标记的图标
            BitmapDescriptor selectedIcon = marker.getIcon();
            // selectedMarker must already be set, which initViews does when a spot matches the
            // passed one. Tapping the selected marker swaps its icon with itself, so nothing
            // changes.
            marker.setIcon(selectedMarker.getIcon());
            selectedMarker.setIcon(selectedIcon);

            selectedMarker = marker;

            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(marker.getPosition());
            baiduMap.animateMapStatus(update);
            showWifiDetail(info);

            // Returning true marks the tap as handled.
            return true;
        }

    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            // MapView has to receive the activity lifecycle calls itself.
            mapView.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            // Cleared so that later null checks skip the destroyed view.
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogX.getInstance().i(TAG, "onSaveInstanceState is Called.");

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogX.getInstance().i(TAG, "onRestoreInstanceState is Called.");

        super.onRestoreInstanceState(savedInstanceState);
    }

}
