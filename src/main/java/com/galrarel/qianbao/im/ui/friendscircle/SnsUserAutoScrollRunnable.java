/*
 * Advances the photo slideshow one step and reposts itself on the slideshow handler after
 * slideshowInterval, so it keeps running until removed from that handler.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

final class SnsUserAutoScrollRunnable implements Runnable {
    final SnsUserActivity activity;

    SnsUserAutoScrollRunnable(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With 3 photos, indices 0 and 1 step forward. At index 2 the slideshow restarts instead.
        if (activity.photoIndex < activity.photoMessages.size() - 1) {
            ++activity.photoIndex;
        } else {
            SnsUserActivity.restartPhotoSlideshow(activity);
        }
        activity.showCurrentPhoto();
        activity.slideshowHandler.postDelayed(this, activity.slideshowInterval);
    }
}
