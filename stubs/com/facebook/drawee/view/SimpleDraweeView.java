// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/** A drawee view with a generic hierarchy. */
public class SimpleDraweeView extends DraweeView<GenericDraweeHierarchy> {
    public SimpleDraweeView(Context context) { super(context); setHierarchy(new GenericDraweeHierarchy()); }
    public SimpleDraweeView(Context context, AttributeSet attrs) { super(context, attrs); setHierarchy(new GenericDraweeHierarchy()); }
    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); setHierarchy(new GenericDraweeHierarchy()); }
}
