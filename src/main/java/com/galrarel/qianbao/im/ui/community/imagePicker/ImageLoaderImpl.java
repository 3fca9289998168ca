package com.galrarel.qianbao.im.ui.community.imagePicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Decodes the file with a power-of-two sample size so the bitmap is at least {@code size} on its
 * short side, off the UI thread; the view's tag guards against a recycled row getting an old
 * picture.
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void displayImage(final ImageView imageView, final String path, final int size) {
        if (imageView == null || path == null) return;
        imageView.setTag(path);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                int sample = 1;
                int shortSide = Math.min(o.outWidth, o.outHeight);
                while (size > 0 && shortSide / (sample * 2) >= size) sample *= 2;
                o = new BitmapFactory.Options();
                o.inSampleSize = sample;
                return BitmapFactory.decodeFile(path, o);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && path.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
