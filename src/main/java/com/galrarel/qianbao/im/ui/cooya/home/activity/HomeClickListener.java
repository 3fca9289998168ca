/*
 * Dispatches taps on the home screen for MyHomeActivity. Until the activity reports its data as
 * loaded, every tap only shows an error toast and asks for a reload; after that, the tapped view's
 * id picks the action. The two detail buttons read the charge entry that HomeDataListener left in
 * their tag. Three tiles open pages whose URLs come from the stored account model, three others
 * start fixed activities, and banner images carry their own entry as the tag. Each acting branch
 * reports a click event with a label.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.gene.GeneListActivity;
import com.galrarel.qianbao.im.ui.cooya.medical.activity.RecordManageActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeAccountModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.order.ScenicOrderListActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class HomeClickListener implements View.OnClickListener {
    final MyHomeActivity activity;

    HomeClickListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tap goes to the event-trace instrumentation before any check, so it is recorded even
        // while the data is not yet loaded.
        NBSEventTrace.onClickEvent(v);
        if (!activity.mDataLoaded) {
            ShowUtils.showToast("数据异常请稍后再试！");
            // A tap during loading triggers a reload instead of acting on views whose tags or
            // models may not be filled yet.
            activity.refreshData();
        } else {
            switch (v.getId()) {
                case R.id.phone_detail_button:
                    // The tag is the charge entry set in HomeDataListener.onChargeLoaded; if no
                    // type 1 entry came back it is null and no detail page is opened.
                    MyHomeChargeModel.Data data = (MyHomeChargeModel.Data) v.getTag();
                    if (data != null) {
                        PhoneDetailActivity.launch(activity, data.getMonth());
                    }
                    // The click event is sent even when no tag was set and nothing opens.
                    CooyaEvents.sendClickEvent("手机充值-查看详情", "native");
                    break;
                case R.id.sdm_detail_button:
                    // Same as the phone button, except that the tag holds the type 2 entry.
                    MyHomeChargeModel.Data sdmData = (MyHomeChargeModel.Data) v.getTag();
                    if (sdmData != null) {
                        SdmDetailActivity.launch(activity, sdmData.getMonth());
                    }
                    CooyaEvents.sendClickEvent("水电煤缴费-查看详情", "native");
                    break;
                case R.id.phone_relative:
                    // Assumes onAccountLoaded has stored mAccountModel; null data (which
                    // onAccountLoaded skips) leaves no url, so openFeaturePage shows its hint.
                    MyHomeAccountModel.Data account = activity.mAccountModel.getData();
                    String phoneUrl = account == null ? null : account.getMobile().getUrl();
                    CooyaEvents.sendClickEvent("icon-手机", "native");
                    MyHomeActivity.openFeaturePage(activity, phoneUrl);
                    break;
                case R.id.family_relative:
                    // The account variable declared in the phone case is in scope for the whole
                    // switch block, so it is reassigned here.
                    account = activity.mAccountModel.getData();
                    String familyUrl = account == null ? null : account.getUtility().getUrl();
                    CooyaEvents.sendClickEvent("icon-家庭账户", "native");
                    MyHomeActivity.openFeaturePage(activity, familyUrl);
                    break;
                case R.id.car_relative:
                    account = activity.mAccountModel.getData();
                    String carUrl = account == null ? null : account.getCar().getUrl();
                    CooyaEvents.sendClickEvent("icon-车辆", "native");
                    MyHomeActivity.openFeaturePage(activity, carUrl);
                    break;
                case R.id.medical_relative:
                    RecordManageActivity.start(activity);
                    CooyaEvents.sendClickEvent("icon-健康档案", "native");
                    break;
                case R.id.health_relative:
                    CooyaEvents.sendClickEvent("icon-基因检测", "native");
                    GeneListActivity.start(activity.mContext);
                    break;
                case R.id.tourism_relative:
                    CooyaEvents.sendClickEvent("icon-景点订单", "native");
                    ScenicOrderListActivity.start(activity.mContext);
                    break;
                default:
                    // Any other id acts only when the view is an ImageView tagged with a banner
                    // entry; other views are ignored and send no click event.
                    if (v instanceof ImageView && v.getTag() instanceof MyHomeBannerModel.Data) {
                        String url=((MyHomeBannerModel.Data) v.getTag()).getUrl();
                        MyHomeActivity.openHtmlPage(activity, url);
                        // Unlike the other branches, the second event argument is the banner URL
                        // rather than "native".
                        CooyaEvents.sendClickEvent("底部banner",url);
                    }
                    break;
            }
        }
    }
}
