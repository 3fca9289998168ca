/*
 * Receives the three home data results and writes them into MyHomeActivity's views. HomeApi
 * delivers them in the order charge, account, banner, each only after the earlier requests
 * succeeded. That makes onBannerLoaded the last step, and it closes the load.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi.HomeDataCallback;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeAccountModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeModel;
import com.galrarel.qianbao.im.utils.Utils;

final class HomeDataListener implements HomeDataCallback {
    final MyHomeActivity activity;

    HomeDataListener(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChargeLoaded(MyHomeChargeModel model) {
        // The model is stored before the null check, so the activity keeps it even when it carries
        // no entries.
        activity.mChargeModel=model;
        if (model.getData() != null) {
            for (MyHomeChargeModel.Data data : model.getData()) {
                // Type 1 fills the phone card and type 2 the utilities card; other types are
                // skipped, and a later entry of the same type overwrites an earlier one.
                switch (data.getType()) {
                    case 1:
                        activity.mPhonePayText.setText(MyHomeActivity.formatBalance(Utils.formatQBB2RMB(data.getArcAmount(), true, false, true)));
                        activity.mPhoneRmbText.setText(MyHomeActivity.formatBalance(Utils.formatQBB2RMB(data.getRmbAmount(), true, false, true)));
                        activity.mPhoneBaoQuanText.setText(data.getBqAmount()+"宝券");

                        // HomeClickListener reads this tag to get the month for the phone detail
                        // page.
                        activity.mPhoneDetailButton.setTag(data);
                        break;
                    case 2:
                        activity.mSdmPayText.setText(MyHomeActivity.formatBalance(Utils.formatQBB2RMB(data.getArcAmount(), true, false, true)));
                        activity.mSdmRmbText.setText(MyHomeActivity.formatBalance(Utils.formatQBB2RMB(data.getRmbAmount(), true, false, true)));
                        activity.mSdmBaoQuanText.setText(data.getBqAmount()+"宝券");

                        activity.mSdmDetailButton.setTag(data);
                        break;
                }
            }
        }
    }

    @Override
    public final void onAccountLoaded(MyHomeAccountModel model) {
        // The model is stored even when its data is null, so the tile clicks in HomeClickListener
        // find it and fall back to a null URL.
        activity.mAccountModel = model;
        MyHomeAccountModel.Data data = model.getData();
        if (data != null) {
            activity.mPhoneCountText.setText(data.getMobile().getCount());
            activity.mFamilyCountText.setText(data.getUtility().getCount());
            activity.mCarCountText.setText(data.getCar().getCount());
            activity.mMedicalCountText.setText(data.getRecord().getCount());
            activity.tourism_count_text.setText(data.getOta().getCount());
            activity.mHealthCountText.setText(data.getHealth().getCount());
        }
    }

    @Override
    public final void onBannerLoaded(MyHomeBannerModel model) {
        activity.mBannerModel = model;
        // The auto-scroll timer is stopped before the items are replaced. It is restarted only
        // when there is at least one banner, so an empty or null list leaves it stopped.
        activity.mAdFlow.stopAutoFlowTimer();
        activity.mAdFlowIndicator.requestLayout();
        activity.mAdFlow.setFlowIndicator(activity.mAdFlowIndicator);
        activity.mAdapter.setItems(model.getData());

        if (model.getData() != null && model.getData().size() > 0) {
            activity.mAdFlow.setDateCount(model.getData().size());
            activity.mAdFlow.startAutoFlowTimer();
        }

        // Marking the load done and hiding the waiting dialog come last because the banner result
        // ends the charge, account, banner chain.
        MyHomeActivity.markDataLoaded(activity);
        activity.hideWaitingDialog();
    }
}
