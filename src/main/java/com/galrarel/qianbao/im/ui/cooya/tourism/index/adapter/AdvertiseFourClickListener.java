/*
 * Handles a tap on one of four advertisement images. The tapped view's id picks an entry from the
 * ad list, and that entry's url either opens as a web page through the adapter or, for any other
 * scheme, starts the scenic detail screen with the url's scenicId.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.model.Advertisement;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;

import java.util.List;

final class AdvertiseFourClickListener implements View.OnClickListener {
    final TourismAdapter.AdvertiseViewHolder holder;
    final List advertises;

    AdvertiseFourClickListener(TourismAdapter.AdvertiseViewHolder holder, List list) {
        this.holder = holder;
        this.advertises = list;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // img0, img1 and img2 map to 0, 1 and 2. Any other id, the fourth image included, falls to
        // 3, so the list must hold at least four entries.
        int i = view.getId() == R.id.advertise_4_img0?0:(view.getId() == R.id.advertise_4_img1?1:(view.getId() == R.id.advertise_4_img2?2:3));
        String url = ((Advertisement.AdInfosBean)this.advertises.get(i)).getUrl();
        if(url.startsWith("http")) {
            this.holder.adapter.openUrl(url);
        } else {
            String scenicId = Uri.parse(url).getQueryParameter("scenicId");
            ScenicDetailActivity.start(this.holder.adapter.activity, scenicId);
        }

    }
}
