// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.android.bitmapfun.Loader;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/** Entry point: controllers and the pipeline (loading goes to the shared image loader stand-in). */
public class Fresco {
    private static final ImagePipelineFactory FACTORY = new ImagePipelineFactory();

    public static void initialize(Context context) { Loader.init(context); }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() { return new PipelineDraweeControllerBuilder(); }

    public static ImagePipeline getImagePipeline() { return FACTORY.getImagePipeline(); }

    public static ImagePipelineFactory getImagePipelineFactory() { return FACTORY; }
}
