/*
 * Opens the target of one area card when it is tapped. An http url is handed to the adapter's
 * openUrl, and any other url is read as a URI whose scenicId parameter starts the scenic detail
 * screen.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.model.TourismAreaModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;

final class AreaClickListener implements View.OnClickListener {
    final TourismAdapter.AreaHolder holder;
    final TourismAreaModel area;

    AreaClickListener(TourismAdapter.AreaHolder holder, TourismAreaModel model) {
        this.holder = holder;
        this.area = model;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The url must be non-null. The prefix test also matches https, which takes the web path.
        if(this.area.getUrl().startsWith("http")) {
            this.holder.adapter.openUrl(this.area.getUrl());
        } else {
            String scenicId = Uri.parse(this.area.getUrl()).getQueryParameter("scenicId");
            ScenicDetailActivity.start(this.holder.adapter.activity, scenicId);
        }

    }
}
