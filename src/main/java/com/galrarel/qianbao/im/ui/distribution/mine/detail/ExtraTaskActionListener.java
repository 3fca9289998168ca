/*
 * Handles a click on the extra-task entry of the distribution detail page, and the loaded goods
 * detail decides what happens. Ad-art goods open their art center address in a web screen. Free
 * custom goods start a one-time task through the activity. Any other type does nothing.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.ArtDistributionHtmlActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ExtraTaskActionListener implements DistriExtraTaskBinder.OnTaskClickListener {
    final MyDistributionDetailActivity activity;

    ExtraTaskActionListener(MyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskClick() {
        // goodsDetail is assigned only by the detail response, so a click before that response
        // arrives has no detail to read.
        if(activity.goodsDetail.isAdArtType()){
            String url = activity.goodsDetail.getArtCenterForwardUrl();
            // A null or empty address shows a toast instead of opening an empty page.
            if(TextUtils.isEmpty(url)){
                ShowUtils.showToast(activity.mContext, activity.mContext.getString(R.string.no_select_art_info));
            } else {
                ArtDistributionHtmlActivity.launch(activity.mContext, url);
            }
        } else {
            if(activity.goodsDetail.isFreeCustomType()){
                activity.startOneTimeTask();
            }
        }
    }
}
