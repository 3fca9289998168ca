/*
 * Image-loader callback for one photo in a CommunityPostView. Overloads that receive a Bitmap or a
 * Drawable put the image into the ImageView. They then pass that bitmap, the view's Integer tag
 * and the stored position to CommunityPostView.setPhotoLayoutParams. The other two overloads do
 * nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class CommunityPostImageCallback implements com.android.bitmapfun.h {

    final CommunityPostView view;
    /**
     * Fixed at creation and handed through unchanged on every layout call.
     */
    final int position;

    CommunityPostImageCallback(CommunityPostView view, int position){
        this.view = view;
        this.position = position;
    }

    @Override
    public final void a() {}

    @Override
    public final void a(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // The view's tag must be an Integer or null; any other tag type throws ClassCastException
        // here.
        Integer tag = (Integer)imageView.getTag();
        CommunityPostView.setPhotoLayoutParams(view, imageView, bitmap, tag, position);
    }

    @Override
    public final void a(ImageView imageView) {}

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean flag) {
        imageView.setImageDrawable(drawable);
        // Assumes a BitmapDrawable; any other Drawable subclass makes this cast throw.
        BitmapDrawable bd = (BitmapDrawable)drawable;
        Bitmap bmp = bd.getBitmap();
        Integer tag = (Integer)imageView.getTag();

        CommunityPostView.setPhotoLayoutParams(view, imageView, bmp, tag, position);
    }
}
