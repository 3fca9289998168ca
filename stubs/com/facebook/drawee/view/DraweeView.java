// Stand-in for Fresco (Facebook image library; its native code does not load under Robolectric): only the members the app calls.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.bitmapfun.Loader;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.controller.PipelineController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/** An ImageView that shows the image of its controller (URL, file or resource URI), the placeholder until then. */
public class DraweeView<DH extends DraweeHierarchy> extends ImageView {
    private DH hierarchy;
    private DraweeController controller;

    public DraweeView(Context context) { super(context); }
    public DraweeView(Context context, AttributeSet attrs) { super(context, attrs); }
    public DraweeView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setHierarchy(DH hierarchy) {
        this.hierarchy = hierarchy;
        // Only the placeholder is shown, and only if the view has no drawable yet; in Fresco the
        // hierarchy's layered drawable becomes the image.
        if (hierarchy instanceof GenericDraweeHierarchy && getDrawable() == null) {
            setImageDrawable(((GenericDraweeHierarchy) hierarchy).getPlaceholderImage());
        }
    }

    public DH getHierarchy() { return hierarchy; }
    public boolean hasHierarchy() { return hierarchy != null; }

    public DraweeController getController() { return controller; }

    @SuppressWarnings("unchecked")
    public void setController(DraweeController controller) {
        this.controller = controller;
        if (!(controller instanceof PipelineController)) return;
        final PipelineController c = (PipelineController) controller;
        final ControllerListener listener = c.listener;
        ImageRequest request = c.request;
        if (listener != null) listener.onSubmit(c.id, null);
        if (request == null || request.getSourceUri() == null || request.getSourceUri().toString().length() == 0) {
            if (listener != null) listener.onFailure(c.id, new IllegalArgumentException("no uri"));
            return;
        }
        // Loading starts at once, attached or not, and the animatable passed on is always null;
        // Fresco submits on attach and passes animatables for animated images.
        Loader.load(request.getSourceUri(), this, placeholder(), 0, 0, new Loader.Callback() {
            @Override
            public void onLoaded(ImageView view, final Bitmap bitmap, boolean fromMemory) {
                view.setImageBitmap(bitmap);
                if (listener != null) {
                    listener.onFinalImageSet(c.id, new ImageInfo() {
                        @Override public int getWidth() { return bitmap.getWidth(); }
                        @Override public int getHeight() { return bitmap.getHeight(); }
                    }, null);
                }
            }

            @Override
            public void onFailed(ImageView view) {
                if (hierarchy instanceof GenericDraweeHierarchy && ((GenericDraweeHierarchy) hierarchy).getFailureImage() != null) {
                    view.setImageDrawable(((GenericDraweeHierarchy) hierarchy).getFailureImage());
                }
                if (listener != null) listener.onFailure(c.id, new java.io.IOException("image not loaded"));
            }
        });
    }

    private android.graphics.drawable.Drawable placeholder() {
        return hierarchy instanceof GenericDraweeHierarchy ? ((GenericDraweeHierarchy) hierarchy).getPlaceholderImage() : null;
    }

    /** Loads the image of a URI (http(s), file, content or resource). */
    @Override
    public void setImageURI(Uri uri) {
        // No controller is set and no listener is told; Fresco's SimpleDraweeView builds a
        // controller for the URI.
        if (uri == null) {
            Loader.load(null, this, placeholder());
        } else {
            Loader.load(uri, this, placeholder());
        }
    }

    public void setImageURI(String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
