/*
 * Receives image-load results for a chat picture bubble and draws the bitmap or drawable into the
 * bubble's picture view. When the message has no stored size, the bubble sizes its view from the
 * loaded image.
 */
package com.galrarel.qianbao.im.ui.message;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ChatPictureImageLoadCallback implements com.android.bitmapfun.h {
    final ChatPictureView view;

    ChatPictureImageLoadCallback(ChatPictureView view) {
        this.view = view;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        view.pictureView.setImageBitmap(bitmap);
        // A zero width or height sends the bitmap to setImageViewParams so the view takes the
        // image's size.
        if (view.picMsg.width == 0 || view.picMsg.height == 0)
            view.setImageViewParams(bitmap);
    }

    @Override
    public final void a(ImageView imageView) {
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean flag) {
        view.pictureView.setImageDrawable(drawable);
        if (view.picMsg.width == 0 || view.picMsg.height == 0) {
            // Sizing needs a BitmapDrawable; any other Drawable type throws ClassCastException at
            // this cast.
            BitmapDrawable d = (BitmapDrawable) drawable;
            view.setImageViewParams(d.getBitmap());
        }
    }
}
