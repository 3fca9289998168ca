/*
 * Draws a driving route on the scenic map when the route search returns; walking and transit
 * results are ignored. The overlay is built on the activity's Baidu map.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

final class ScenicRoutePlanListener implements OnGetRoutePlanResultListener {
    
    final ScenicMapActivity activity;

    ScenicRoutePlanListener(ScenicMapActivity a) {
        activity = a;
    }

    @Override
    public final void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override
    public final void onGetTransitRouteResult(TransitRouteResult result) {
        
    }

    @Override
    public final void onGetDrivingRouteResult(DrivingRouteResult result) {
        
        // Any result other than success, including a null one, shows a not-found toast and stops
        // here.
        if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
            // The overlay is also the map's marker click listener, so taps on route markers go to
            // it.
            activity.baiduMap.setOnMarkerClickListener(overlay);
            // Only the first route line is drawn.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // zoomToSpan fits the camera to the whole drawn route.
            overlay.zoomToSpan();
        }
    }

}
