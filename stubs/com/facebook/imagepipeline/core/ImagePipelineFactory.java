// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.imagepipeline.core;

import com.android.bitmapfun.Loader;
import com.facebook.cache.disk.FileCache;

/** Holds the pipeline and its file cache. */
public class ImagePipelineFactory {
    private ImagePipeline pipeline;
    private FileCache fileCache;

    public synchronized ImagePipeline getImagePipeline() {
        if (pipeline == null) pipeline = new ImagePipeline(this);
        return pipeline;
    }

    public synchronized FileCache getMainFileCache() {
        if (fileCache == null) fileCache = new FileCache(Loader.context());
        return fileCache;
    }
}
