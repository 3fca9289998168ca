/*
 * Sets zoom limits for very tall or very wide images in the preview and zooms in so the long side
 * starts out filled, pinned to its top or left edge.
 */
package com.galrarel.qianbao.im.ui.message;

import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PreviewZoomRunnable implements Runnable {
    final ChatPicturePreviewActivity activity;
    final float width;
    final float height;
    final PhotoView photoView;

    PreviewZoomRunnable(ChatPicturePreviewActivity activity, float width, float height,
                        PhotoView photoView) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.photoView = photoView;
    }

    @Override
    public final void run() {
        float ratio = width / height;
        float hRatio = height / width;
        // Tall case, where height is at least three times width: a 300x1200 image on a 1920-pixel
        // screen height gives p = 0.625, which is clamped to 1, so mid scale is 1, max scale is 3
        // and the zoom is pinned at top centre.
        if (hRatio >= 3.0f) {
            float p = height / activity.screenHeight;
            if (p < 1.0f)
                p = 1.0f;
            photoView.setMaxScale(p * 3);
            photoView.setMidScale(p);
            photoView.zoomTo(p, photoView.getWidth() / 2, 0, false);
        } else if (ratio >= 3.0f) {
            // The wide case mirrors this against the screen width and pins to the left middle;
            // images with both ratios below 3 keep the default zoom.
            float p = width / activity.screenWidth;
            if (p < 1.0f)
                p = 1.0f;
            photoView.setMaxScale(p * 3);
            photoView.setMidScale(p);
            photoView.zoomTo(p, 0, photoView.getHeight() / 2, false);
        }
    }
}
