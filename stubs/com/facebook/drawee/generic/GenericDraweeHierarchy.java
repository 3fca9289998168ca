// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.interfaces.DraweeHierarchy;

/** Placeholder and rounding of a drawee view. */
public class GenericDraweeHierarchy implements DraweeHierarchy {
    Drawable placeholder;
    Drawable failure;
    RoundingParams roundingParams;

    public void setPlaceholderImage(Drawable drawable) { placeholder = drawable; }
    public Drawable getPlaceholderImage() { return placeholder; }
    public void setFailureImage(Drawable drawable) { failure = drawable; }
    public Drawable getFailureImage() { return failure; }
    public void setRoundingParams(RoundingParams params) { roundingParams = params; }
    public RoundingParams getRoundingParams() { return roundingParams; }
}
