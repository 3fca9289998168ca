/*
 * The success handler for the wall-photo request. It stores the returned door list as the
 * activity's wall photos, then starts the photo slideshow.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.friends.WallPhotos;

final class SnsUserWallPhotosResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;

    SnsUserWallPhotosResponseListener(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        WallPhotos result = (WallPhotos) response;
        SnsUserActivity.setWallPhotos(activity, result.getData().getDoorlist());
        // The photos are set first because the slideshow steps through them by index.
        activity.startPhotoSlideshow();
    }
}
