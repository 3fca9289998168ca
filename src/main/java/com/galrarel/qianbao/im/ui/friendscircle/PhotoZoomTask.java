/*
 * Sets the initial zoom of a PhotoView for very tall or very wide images, anchoring tall ones at
 * the top centre and wide ones at the left middle. Other shapes keep their current zoom.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

final class PhotoZoomTask implements Runnable {
    final SnsPhotoWallPreviewActivity activity;
    final float imageWidth;
    final float imageHeight;
    final PhotoView photoView;

    PhotoZoomTask(SnsPhotoWallPreviewActivity previewActivity, float imageWidth, float imageHeight, PhotoView photoView) {
        this.activity = previewActivity;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.photoView = photoView;
    }

    @Override
    public final void run() {
        boolean keepScale = true;
        float scale = this.imageWidth / this.imageHeight;
        // 长图从顶部放大，宽图从左侧放大
        if(this.imageHeight / this.imageWidth >= 3.0F) {
            scale = this.imageHeight / this.activity.screenHeight;
            if(scale < 1.0F) {
                keepScale = false;
            }

            if(!keepScale) {
                scale = 1.0F;
            }

            this.photoView.setMaxScale(3.0F * scale);
            this.photoView.setMidScale(scale);
            this.photoView.zoomTo(scale, (float)(this.photoView.getWidth() / 2), 0.0F, false);
        } else if(scale >= 3.0F) {
            scale = this.imageWidth / this.activity.screenWidth;
            if(scale < 1.0F) {
                keepScale = false;
            }

            if(!keepScale) {
                scale = 1.0F;
            }

            this.photoView.setMaxScale(3.0F * scale);
            this.photoView.setMidScale(scale);
            this.photoView.zoomTo(scale, 0.0F, (float)(this.photoView.getHeight() / 2), false);
        }

    }
}
