/*
 * Builds Fresco DraweeControllers for URI strings and for app resources. Each method parses its
 * source into an ImageRequest and then wraps that request in a controller from Fresco's shared
 * builder, so Fresco must be initialized before any call. The string variants differ in only three
 * ways: whether a ControllerListener is attached, whether progressive rendering is on, and whether
 * animations start by themselves.
 */
package com.galrarel.qianbao.im.views;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageControllerFactory {

    /**
     * A null uri becomes an empty string so Uri.parse never gets null. The listener receives this
     * controller's load events, and animated images start playing once decoded. Unlike the two
     * other string variants, this one leaves progressive rendering off.
     */
    public static DraweeController gifSupportInstanceWithListener(String uri,ControllerListener<ImageInfo> controllerListener){
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri != null ? uri : ""))
                        .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build();
    }

    /**
     * Progressive rendering lets progressively encoded images display in stages as data arrives.
     * Animations autoplay, but no listener is attached.
     */
    public static DraweeController gifSupportInstance(String uri){
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri != null ? uri : ""))
                        .setProgressiveRenderingEnabled(true)
                        .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
    }

    /**
     * Without setAutoPlayAnimations, an animated source is not started automatically.
     */
    public static DraweeController staticInstance(String uri){
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri != null ? uri : ""))
                        .setProgressiveRenderingEnabled(true)
                        .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
    }

    public static DraweeController pngResourceInstance(int resourceId) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + resourceId))
		    .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
    }
}
