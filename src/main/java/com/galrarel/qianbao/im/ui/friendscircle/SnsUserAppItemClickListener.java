package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.appstore.AppItem;
import com.galrarel.qianbao.im.ui.appstore.AppDetailLauncher;

/**
 * Opens the detail page of the tapped game.
 */
final class SnsUserAppItemClickListener implements View.OnClickListener {
    final SnsUserActivity activity;

    SnsUserAppItemClickListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be set; its text is checked, then it is cast to Integer as the list index,
        // so a tag that is not an Integer throws.
        if (!TextUtils.isEmpty(v.getTag().toString())) {
            AppItem item = (AppItem) activity.gameList.getApps().get((Integer) v.getTag());
            new AppDetailLauncher(activity.mContext).setUrl(item.detailPageUrl).setActivity(activity).launch();
        }
    }
}
