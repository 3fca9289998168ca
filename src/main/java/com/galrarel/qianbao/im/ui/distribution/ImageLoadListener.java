/*
 * Image-loading callbacks for OneTimeTaskStudyActivity that log each stage under the "test" tag.
 * When an image arrives, they set it on the view and pick a background: the do_task_loading
 * drawable when the image is null, otherwise the activity's do_task_activity_bg color.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;

/*package*/ final class ImageLoadListener implements com.android.bitmapfun.h {

    final OneTimeTaskStudyActivity activity;

    /*package*/ ImageLoadListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        LogX.getInstance().v("test", "onLoadStarted");
    }

    @Override
    public final void a(ImageView imageview, Bitmap bitmap) {
        LogX.getInstance().v("test", "onLoadSuccess");
        // The bitmap is set before the null check, so a null result clears the old image and
        // leaves the loading drawable showing behind it.
        imageview.setImageBitmap(bitmap);
        if (bitmap == null) {
            imageview.setBackgroundResource(R.drawable.do_task_loading);
        } else {
            imageview.setBackgroundColor(activity.getResources().getColor(R.color.do_task_activity_bg));
        }
    }

    @Override
    public final void a(ImageView imageView) {
        // Nothing on the view changes here; only a log line is written.
        LogX.getInstance().v("test", "onLoadFailed");
    }

    @Override
    public final void a(Drawable drawable, ImageView imageView, boolean hitMemoryCache) {
        LogX.getInstance().v("test", "onSetImageDrawable");
        imageView.setImageDrawable(drawable);
        if (drawable == null) {
            imageView.setBackgroundResource(R.drawable.do_task_loading);
        } else {
            imageView.setBackgroundColor(activity.getResources().getColor(R.color.do_task_activity_bg));
        }
    }

}
