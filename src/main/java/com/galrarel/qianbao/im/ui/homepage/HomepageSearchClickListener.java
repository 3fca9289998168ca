/*
 * Opens the search screen with the top bar's current keyword text as its hint, then reports a
 * search-button statistics event through the app's request queue.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage.HomepageStatisticsRequestBuilder;
import com.galrarel.qianbao.im.net.customrequest.HomepageStatisticsRequest;
import com.galrarel.qianbao.im.ui.homepage.microbusinesssearch.MicroBusinessSearchActivity;

final class HomepageSearchClickListener implements View.OnClickListener {

    final HomepageFragment fragment;

    HomepageSearchClickListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        CharSequence hintText = fragment.searchText.getText();
        // A null text becomes an empty hint instead of being passed on.
        String hint = hintText != null ? hintText.toString() : "";
        MicroBusinessSearchActivity.start(fragment.getActivity(), hint);

        //统计
        try {
            // Statistics are sent after navigation, so a build failure, which is caught and only
            // printed, never stops the search screen from opening. The floor index, type and tag
            // come from the search constants.
            HomepageStatisticsRequest homepageStatisticsRequest = new HomepageStatisticsRequestBuilder()
                    .setFloorIndex(HomepageModuleConstants.SearchConstants.typeId)
                    .setFloorType(HomepageModuleConstants.SearchConstants.typeName)
                    .setModelTag(HomepageModuleConstants.SearchConstants.btn1Tag)
                    .build();
            QianbaoApplication.getInstance().getRequestQueue().add(homepageStatisticsRequest);
        } catch (HomepageStatisticsRequestBuilder.StatisticsBuildException e) {
            e.printStackTrace();
        }
    }

}
