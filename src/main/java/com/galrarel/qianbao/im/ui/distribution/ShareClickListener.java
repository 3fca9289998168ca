/*
 * On click, if share content has been loaded, reports the share to the server for a task not yet
 * shared and then, in every case, opens the in-site share chooser with the loaded title, text,
 * link and logo.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

import java.util.HashMap;

/**
 * 分享点击监听
 */
final class ShareClickListener implements View.OnClickListener {
    final DistributionDailyShareActivity activity;
    ShareClickListener(DistributionDailyShareActivity distributiondailysharetaskpushoactivity) {
        activity = distributiondailysharetaskpushoactivity;
    }
    @Override
    public final void onClick(View v) {
       NBSEventTrace.onClickEvent(v);
        // Until the share info response arrives shareItem is null and taps do nothing.
        if (activity.shareItem != null) {
            // The server report is sent only while taskResult says the task has not been shared;
            // the share screen opens either way, without waiting for that report.
            if (!activity.taskResult.isHasShared()) {
                HashMap<String, String> parameters = new HashMap<String, String>();
                parameters.put("id", activity.taskResult.getId());
                parameters.put("traceId", HomeUserInfo.getInstance().getTraceId());
                activity.getDataFromServer(1, ServerUrl.URL_SHARE_DISTRIBUTION,parameters, QBStringDataModel.class, new ShareTaskResponseListener(this), activity.mErrorListener);
            }
            String shareTitle = activity.shareItem.getShareTitle();
            String shareContent = activity.shareItem.getShareContent();
            String shareLinkUrl = activity.shareItem.getShareLinkUrl();
            String shareImgUrl = activity.shareItem.getShareLogo();
            QianbaoShareActivity.shareInSiteNoWeixin(activity, "您只需要选择任一种分享方式即可", shareTitle, shareLinkUrl, shareImgUrl, "", shareContent, -1);
        }
    }

}
