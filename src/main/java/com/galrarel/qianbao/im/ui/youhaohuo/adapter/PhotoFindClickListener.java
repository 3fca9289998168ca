/*
 * Forwards a photo tap to the PhotoFindAdapter's listener with the photo's image URL, read from
 * the photo object at click time. When no listener is set, only the NBSEventTrace report happens.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoFindInfo;

final class PhotoFindClickListener implements View.OnClickListener {

    final PhotoFindInfo photo;
    final PhotoFindAdapter adapter;

    PhotoFindClickListener(PhotoFindAdapter photoFindAdapter, PhotoFindInfo photo) {

        this.adapter = photoFindAdapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (adapter.listener != null) {
            adapter.listener.onImageClick(photo.getImgUrl());
        }
    }
}
