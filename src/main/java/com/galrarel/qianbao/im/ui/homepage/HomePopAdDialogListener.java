/*
 * Handles the two buttons of the home pop-up ad dialog. A click on the ad runs the ad's action
 * element in the fragment's activity, queues a homepage statistics request tagged with the pop-ad
 * constants on the application request queue, then dismisses the dialog; the close button only
 * dismisses.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.view.AdDialogFragment;

final class HomePopAdDialogListener implements AdDialogFragment.AdDialogListener {
    final HomePopAdShowRunnable runnable;
    final AdDialogFragment dialog;

    HomePopAdDialogListener(HomePopAdShowRunnable runnable, AdDialogFragment dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void onAdClick() {
        // The action runs before the statistics request is built, so it still fires if building
        // that request fails.
        new ActionClickListener(runnable.popAd.getActionElement(), (BaseActivity) runnable.outer.fragment.getActivity()).onClick(null);
        // A failure to build the statistics request is only printed, so the dialog is still
        // dismissed afterwards.
        try {
            HomepageStatisticsRequest request = new HomepageStatisticsRequestBuilder()
                    .setFloorIndex(HomepageModuleConstants.PopAdConstants.typeId)
                    .setFloorType(HomepageModuleConstants.PopAdConstants.typeName)
                    .setModelTag(HomepageModuleConstants.PopAdConstants.typeTag)
                    .build();
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    @Override
    public final void onCloseClick() {
        dialog.dismiss();
    }
}
