// Stand-in for an image loader library (com.image.loader), handing on to the shared image loader stand-in.
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.android.bitmapfun.Loader;

/** with(context).load(source).placeholder(resId).into(view): the placeholder now, the image when loaded. */
public class ImageLoader {
    private final Context context;
    private Object source;
    private int placeholderRes;

    private ImageLoader(Context context) {
        this.context = context;
        Loader.init(context);
    }

    public static ImageLoader with(Context context) { return new ImageLoader(context); }

    public ImageLoader load(Object source) { this.source = source; return this; }
    public ImageLoader placeholder(int resId) { placeholderRes = resId; return this; }

    public void into(ImageView view) {
        Loader.load(source, view, placeholderRes == 0 ? null : context.getResources().getDrawable(placeholderRes));
    }
}
