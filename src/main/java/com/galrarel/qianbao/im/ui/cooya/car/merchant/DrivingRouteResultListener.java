/*
 * Receives Baidu route-planning results for MerchantMapActivity and draws only driving routes,
 * since the walking and transit callbacks do nothing. A missing or failed result shows a short "no
 * result found" toast, and a successful one is drawn as an overlay on the activity's baiduMap.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

final class DrivingRouteResultListener implements OnGetRoutePlanResultListener {

    final MerchantMapActivity activity;

    DrivingRouteResultListener(MerchantMapActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public final void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public final void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // The toast covers every non-success code, including the ambiguous-address case that
        // returns below, so the user is told even when nothing is drawn; other error codes skip
        // both blocks below and draw nothing.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (drivingRouteResult == null) {
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，不绘制路线
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
            // Registering the overlay as the marker click listener lets taps on the route's
            // markers reach the overlay.
            activity.baiduMap.setOnMarkerClickListener(overlay);
            // Only the first route line is drawn, and zoomToSpan then fits the map to that route.
            DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
            overlay.setData(line);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }
}
