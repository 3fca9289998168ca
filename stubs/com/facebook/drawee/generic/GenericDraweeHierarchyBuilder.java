// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Builds a GenericDraweeHierarchy. */
public class GenericDraweeHierarchyBuilder {
    private final Resources resources;
    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy();

    public GenericDraweeHierarchyBuilder(Resources resources) { this.resources = resources; }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) { return new GenericDraweeHierarchyBuilder(resources); }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams params) { hierarchy.roundingParams = params; return this; }
    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable drawable) { hierarchy.placeholder = drawable; return this; }
    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resId) { hierarchy.placeholder = resources.getDrawable(resId); return this; }
    public GenericDraweeHierarchyBuilder setFailureImage(Drawable drawable) { hierarchy.failure = drawable; return this; }
    public GenericDraweeHierarchyBuilder setFailureImage(int resId) { hierarchy.failure = resources.getDrawable(resId); return this; }
    /**
     * Every build() returns the same hierarchy, which later setter calls still change; Fresco's
     * build() makes a new hierarchy each call.
     */
    public GenericDraweeHierarchy build() { return hierarchy; }
}
