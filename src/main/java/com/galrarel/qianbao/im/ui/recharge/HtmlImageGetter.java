/*
 * Supplies images for Html text rendering in InfoActivity. For each source URL it first calls
 * ImageCache.b. If that returns null, it downloads the image, passes it with the source to the
 * cache instance's a method, and then sizes the drawable to its bitmap. It returns null when both
 * the cache call and the download yield nothing.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class HtmlImageGetter implements Html.ImageGetter {
    final InfoActivity.InfoImageHost host;

    HtmlImageGetter(InfoActivity.InfoImageHost host) {
        this.host = host;
    }

    @Override
    public final Drawable getDrawable(String source) {
        Drawable drawable = null;
        InputStream in;
        Bitmap bitmap = null;

        // Obtains the cache instance with the activity's context before b is called.
        com.android.bitmapfun.ImageCache.getInstance((Context) host.infoActivity.mContext, (com.android.bitmapfun.ImageCacheParams) null);

        drawable = com.android.bitmapfun.ImageCache.b(source);
        if (drawable != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            URL url;
            try {
                url = new URL(source);
                // The connection and download run synchronously on whatever thread calls
                // getDrawable.
                URLConnection urlcon = NBSInstrumentation.openConnection(url.openConnection());
                urlcon.connect();
                in = urlcon.getInputStream();
                drawable = Drawable.createFromStream(in, "111");
                in.close();

            } catch (IOException e) {
                // On an I/O error the drawable stays null, so nothing is handed to the cache and
                // null is returned.
                e.printStackTrace();
            }

            if (drawable != null) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                bitmap = bd.getBitmap();
                com.android.bitmapfun.ImageCache.getInstance((Context) host.infoActivity.mContext, (com.android.bitmapfun.ImageCacheParams) null).a(
                        source, null, bd, true);
            }
        }
        // Drawables start with empty bounds, so without this step the image would render at zero
        // size.
        if (drawable != null && bitmap != null) {
            // Bounds start at 0 and span the bitmap's pixel size.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return drawable;
    }
}
