/*
 * Implements h for TaskHelperAboutMeActivity: the two a overloads that receive a drawable or a
 * bitmap put it straight into the given ImageView, and the other two a overloads have empty
 * bodies.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.bitmapfun.h;

/**
 * 图片加载
 */
final class TaskHelperImageListener implements h {

    final TaskHelperAboutMeActivity activity;

    TaskHelperImageListener(TaskHelperAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageView imageView) {

    }

    @Override
    public void a(Drawable drawable, ImageView imageView, boolean isInCache) {
        // The cache flag is ignored, so cached and freshly delivered drawables are applied the
        // same way.
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void a(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void a() {

    }

}
