/*
 * An image span that keeps CenteredImageSpan's behaviour but turns off its colour filter and
 * text-bound resizing.
 */
package com.galrarel.qianbao.im.views;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class NoTextCenteredImageSpan extends CenteredImageSpan {

    public NoTextCenteredImageSpan(Drawable drawable) {
        super(drawable);
        setEnableColorFilter(false);
    }

    @Override
    protected void resizeTextBound(Drawable drawable, Paint paint) {
        // Leave empty
    }
}
