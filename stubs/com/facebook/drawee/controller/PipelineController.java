// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.controller;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/** A controller: the request to show and who to tell. */
public class PipelineController implements DraweeController {
    public final ImageRequest request;
    public final ControllerListener listener;
    public final String id;
    private static int next;

    public PipelineController(ImageRequest request, ControllerListener listener) {
        this.request = request;
        this.listener = listener;
        synchronized (PipelineController.class) {
            id = "controller_" + (next++);
        }
    }
}
