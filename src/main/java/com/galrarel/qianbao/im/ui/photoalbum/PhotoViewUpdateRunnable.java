package com.galrarel.qianbao.im.ui.photoalbum;

import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

/**
 * Very tall or very wide pictures (3:1 or more) open zoomed to fill the screen along their long
 * side, starting at their top or left edge; others keep the fitted view.
 */
final class PhotoViewUpdateRunnable implements Runnable {
    final PhotoPreviewActivity activity;
    final float width;
    final float height;
    final PhotoView photoView;

    PhotoViewUpdateRunnable(PhotoPreviewActivity activity, float width, float height, PhotoView photoView) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.photoView = photoView;
    }

    @Override
    public final void run() {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (height / width >= 3.0f) {
            float p = Math.max(1.0f, height / activity.screenHeight);
            photoView.setMaxScale(p * 3);
            photoView.setMidScale(p);
            photoView.zoomTo(p, photoView.getWidth() / 2, 0, false);
        } else if (width / height >= 3.0f) {
            float p = Math.max(1.0f, width / activity.screenWidth);
            photoView.setMaxScale(p * 3);
            photoView.setMidScale(p);
            photoView.zoomTo(p, 0, photoView.getHeight() / 2, false);
        }
    }
}
