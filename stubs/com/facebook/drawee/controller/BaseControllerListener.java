// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/** A ControllerListener that does nothing unless overridden. */
public class BaseControllerListener<INFO> implements ControllerListener<INFO> {
    @Override public void onSubmit(String id, Object callerContext) { }
    @Override public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) { }
    @Override public void onIntermediateImageSet(String id, INFO imageInfo) { }
    @Override public void onIntermediateImageFailed(String id, Throwable throwable) { }
    @Override public void onFailure(String id, Throwable throwable) { }
    @Override public void onRelease(String id) { }
}
