/*
 * Shows a merchant on a Baidu map and asks Baidu's route planner for a driving route from the
 * stored request location to the merchant's address in the current city. The MapView follows the
 * activity through resume, pause and destroy, and the route search is destroyed along with it.
 * initData starts the search, and its result reaches routeListener only if bindListener has
 * already registered that listener.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

public class MerchantMapActivity extends BaseActivity {
    BaiduMap baiduMap = null;
    RoutePlanSearch routePlanSearch = null;
    @Bind(R.id.address_text)
    TextView mAddressText;
    @Bind(R.id.map_view)
    MapView mMapView;
    @Bind(R.id.name_text)
    TextView mNameText;
    private CarMerchantModel merchant = null;
    private OnGetRoutePlanResultListener routeListener = new DrivingRouteResultListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.car_merchant_map_layout;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle("商户详情");
        ButterKnife.bind(this);
        this.baiduMap = this.mMapView.getMap();
        // The route search object from newInstance is released with destroy() in onDestroy.
        this.routePlanSearch = RoutePlanSearch.newInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These null checks let teardown proceed even if binding or initViews did not complete.
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }
        ButterKnife.unbind(this);
        if (this.routePlanSearch != null) {
            this.routePlanSearch.destroy();
        }
    }

    @Override
    public void bindListener() {
        this.routePlanSearch.setOnGetRoutePlanResultListener(this.routeListener);
    }

    @Override
    public void initData() {
        super.initData();
        // This screen reads the merchant under "EXTRA_KEY", a different key from the detail
        // screen's, so whatever launches it must use this key.
        this.merchant = (CarMerchantModel) getIntent().getParcelableExtra("EXTRA_KEY");
        this.mNameText.setText(this.merchant.getEntName());
        this.mAddressText.setText(this.merchant.getEntAddress());
        // The start point is the latitude and longitude held in QianbaoMapUtil. The end point is
        // resolved by Baidu from the city name and the address text.
        PlanNode withLocation = PlanNode.withLocation(new LatLng(QianbaoMapUtil.requestLatitude, QianbaoMapUtil.requestlongitude));
        this.routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(withLocation).to(PlanNode.withCityNameAndPlaceName(QianbaoMapUtil.getCurrentCity(), this.merchant.getEntAddress())));
    }

    @OnClick({2131493970})
    public void onClick() {
        try {
            // The geo URI uses 0,0 with a q text of city plus address. If no map app is installed,
            // startActivity throws and the install toast is shown instead.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + QianbaoMapUtil.getCurrentCity() + this.merchant.getEntAddress())));
        } catch (Exception e) {
            ShowUtils.showToast("您的手机里还没有地图应用，请到应用市场下载。");
        }
    }
}
