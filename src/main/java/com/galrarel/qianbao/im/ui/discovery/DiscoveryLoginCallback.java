/*
 * Runs after the login check for a discovery header button and acts on the button's view id. The
 * scan button opens the capture screen, and the promotion button opens the recommendation screen.
 * The nearby button reports a location event and then opens a web page. Each branch then queues a
 * statistics request for the header floor, floor index 0, with module index 0, 1 or 2 in button
 * order.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.discovery.DiscoveryPageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.logic.discovery.FloorTypeConstants;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.customrequest.DiscoveryPageStatisticsRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.LBSHtmlActivity;
import com.galrarel.qianbao.im.ui.recommend.RecommenActivity;
import com.galrarel.qianbao.im.ui.scan.CaptureActivity;

final class DiscoveryLoginCallback implements BaseActivity.LoginResultListener {
    final DiscoveryFragment fragment;
    /**
     * View id of the tapped button, captured by DiscoveryFragment.onClick before the login check.
     */
    final int viewId;

    DiscoveryLoginCallback(DiscoveryFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void onLoginSucess(boolean isVerify2) {
        if(viewId==R.id.discover_scan_it){
            CaptureActivity.launch(fragment.getActivity());
            //扫一扫
            try {
                // The screen is opened before this block, so a failure while building or queuing
                // the statistics request is only printed.
                DiscoveryPageStatisticsRequest discoveryPageStatisticsRequest =new DiscoveryPageStatisticsRequestBuilder().setFloorType(FloorTypeConstants.HeaderFloorConstants.type).setFloorIndex(0).setModuleIndex((String.valueOf(0))).build();
                QianbaoApplication.getInstance().getRequestQueue().add(discoveryPageStatisticsRequest);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(viewId==R.id.discover_promotion){
            RecommenActivity.launch(fragment.getActivity());
            //优惠活动
            try {
                DiscoveryPageStatisticsRequest discoveryPageStatisticsRequest =new DiscoveryPageStatisticsRequestBuilder().setFloorType(FloorTypeConstants.HeaderFloorConstants.type).setFloorIndex(0).setModuleIndex((String.valueOf(1))).build();
                QianbaoApplication.getInstance().getRequestQueue().add(discoveryPageStatisticsRequest);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(viewId==R.id.discover_nearby){
            HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
            // The location event is reported before the page opens, tagged with the logged-in
            // account, user id and trace id.
            RiskManager.getInstance(QianbaoApplication.getInstance()).reportLocationEvent(homeUserInfo.getLoginedAccount(),homeUserInfo.getUserId(),homeUserInfo.getTraceId(),"preNearby");
            LBSHtmlActivity.openUrl(fragment.getActivity(), "https://nearby.example");
            //附近
            try {
                DiscoveryPageStatisticsRequest discoveryPageStatisticsRequest =new DiscoveryPageStatisticsRequestBuilder().setFloorType(FloorTypeConstants.HeaderFloorConstants.type).setFloorIndex(0).setModuleIndex((String.valueOf(2))).build();
                QianbaoApplication.getInstance().getRequestQueue().add(discoveryPageStatisticsRequest);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * A cancelled login opens nothing and sends no statistics.
     */
    @Override
    public void onCancelLogin() {
    }
}
