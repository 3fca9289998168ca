/*
 * Does the same routing as the four-image row, for a row of five images. The tapped id selects an
 * ad from the list, http urls go to the adapter's openUrl, and any other url is parsed for its
 * scenicId to start the scenic detail screen.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;

import java.util.List;

final class AdvertiseTwoClickListener implements View.OnClickListener {
    final TourismAdapter.AdvertiseViewHolder holder;
    final List advertises;

    AdvertiseTwoClickListener(TourismAdapter.AdvertiseViewHolder holder, List list) {
        this.holder = holder;
        this.advertises = list;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // img0 to img3 map to 0 to 3 and every other id maps to 4, so the fifth image reads the
        // fifth entry and the list needs five items.
        int i = view.getId() == R.id.advertise_2_img0?0:(view.getId() == R.id.advertise_2_img1?1:(view.getId() == R.id.advertise_2_img2?2:(view.getId() == R.id.advertise_2_img3?3:4)));
        String url = ((Advertisement.AdInfosBean)this.advertises.get(i)).getUrl();
        if(url.startsWith("http")) {
            this.holder.adapter.openUrl(url);
        } else {
            // Example: a url ending in ?scenicId=42 gives "42". Without that parameter, the id
            // passed on is null.
            String scenicId = Uri.parse(url).getQueryParameter("scenicId");
            ScenicDetailActivity.start(this.holder.adapter.activity, scenicId);
        }

    }
}
