// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.controller.PipelineController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/** Builds a controller. */
public class PipelineDraweeControllerBuilder {
    private ImageRequest request;
    private ControllerListener listener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) { this.request = request; return this; }
    public PipelineDraweeControllerBuilder setUri(Uri uri) { this.request = ImageRequest.fromUri(uri); return this; }
    public PipelineDraweeControllerBuilder setUri(String uri) { this.request = ImageRequest.fromUri(uri); return this; }
    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) { this.listener = listener; return this; }
    /**
     * These three setters ignore their argument in this stub; in Fresco they auto-play animations,
     * reuse the old controller and allow tap-to-retry.
     */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) { return this; }
    public PipelineDraweeControllerBuilder setOldController(DraweeController old) { return this; }
    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) { return this; }
    public DraweeController build() { return new PipelineController(request, listener); }
}
