// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/** Told how the image of a controller loads. */
public interface ControllerListener<INFO> {
    void onSubmit(String id, Object callerContext);
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);
    void onIntermediateImageSet(String id, INFO imageInfo);
    void onIntermediateImageFailed(String id, Throwable throwable);
    void onFailure(String id, Throwable throwable);
    void onRelease(String id);
}
