// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a.d.d.c;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A loaded image as a drawable (short name of GlideBitmapDrawable). */
public class b_2 extends BitmapDrawable {
    public b_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public Bitmap b() {
        return getBitmap();
    }
}
