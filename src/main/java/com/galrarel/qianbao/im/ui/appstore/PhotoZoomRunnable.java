/*
 * Sets the zoom of a PhotoView for very tall or very wide content once its width and height are
 * known; content whose aspect ratio stays under 3:1 either way is left unchanged.
 */
package com.galrarel.qianbao.im.ui.appstore;

import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PhotoZoomRunnable implements Runnable {
    final AppPicturePreviewActivity activity;
    final float viewWidth;
    final float viewHeight;
    final PhotoView photoView;

    PhotoZoomRunnable(AppPicturePreviewActivity activity, float viewWidth, float viewHeight, PhotoView photoView) {
        this.activity = activity;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.photoView = photoView;
    }

    @Override
    public void run() {
        float ratioWh = viewWidth / viewHeight;
        float ratioHw = viewHeight / viewWidth;
        // Example: content 1080 wide and 4000 high on a screen 1920 high gives a ratio of 3.7 and
        // a scale of 4000/1920≈2.08. Max scale becomes about 6.25 and mid scale 2.08, zoomed at
        // the top centre. Content shorter than the screen has its scale clamped up to 1.
        if (ratioHw >= 3) {
            float maxScale = viewHeight / activity.screenHeight;
            if (maxScale < 1.0f) {
                maxScale = 1.0f;
            }
            photoView.setMaxScale(3 * maxScale);
            photoView.setMidScale(maxScale);
            photoView.zoomTo(maxScale, photoView.getWidth() / 2, 0.0f, false);
        } else if (ratioWh >= 3) {
            float maxScale = viewWidth / activity.screenWidth;
            if (maxScale < 1.0f) {
                maxScale = 1.0f;
            }
            photoView.setMaxScale(3 * maxScale);
            photoView.setMidScale(maxScale);
            photoView.zoomTo(maxScale, 0.0f, photoView.getHeight() / 2, false);
        }
    }
}
