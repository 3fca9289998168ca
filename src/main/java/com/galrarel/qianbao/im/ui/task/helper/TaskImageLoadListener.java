/*
 * Reacts to image loading on the do-task page. The no-argument and failure callbacks only log. The
 * two result callbacks put the drawable or bitmap into the view and swap its background between
 * the loading drawable and the page colour.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.bitmapfun.h;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;

final class TaskImageLoadListener implements h {
    final DoTaskActivity activity;

    TaskImageLoadListener(DoTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LogX.getInstance().v("test", "onLoadStarted");
    }

    /**
     * On failure the view is left unchanged; only a log line is written.
     */
    @Override
    public void a(ImageView view) {
        LogX.getInstance().v("test", "onLoadFailed");
    }

    @Override
    public void a(Drawable drawable, ImageView view, boolean success) {
        LogX.getInstance().v("test", "onSetImageDrawable");
        view.setImageDrawable(drawable);
        // Without a drawable the loading drawable becomes the background; a real image gets the
        // page background colour, as in the bitmap callback.
        if (drawable == null) {
            view.setBackgroundResource(R.drawable.do_task_loading);
        } else {
            view.setBackgroundColor(activity.getResources().getColor(R.color.do_task_activity_bg));
        }
    }

    @Override
    public void a(ImageView imageView, Bitmap bitmap) {
        LogX.getInstance().v("test", "onLoadSuccess");
        imageView.setImageBitmap(bitmap);
        // A null bitmap puts the loading drawable behind the empty image so a placeholder still
        // shows. A real bitmap gets the page background colour instead.
        if (bitmap == null) {
            imageView.setBackgroundResource(R.drawable.do_task_loading);
        } else {
            imageView.setBackgroundColor(activity.getResources().getColor(R.color.do_task_activity_bg));
        }
    }
}
