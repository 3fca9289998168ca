/*
 * Keeps two matrices for an ImageView: baseMatrix fits the drawable, centred, into the padded
 * view, and suppMatrix holds the user's zoom and pan on top; their product becomes the image
 * matrix. Each touch event goes first to a ScaleGestureDetector for pinches, then to a
 * GestureDetector for taps, double taps, drags and long presses. Every change ends in applyMatrix,
 * which first shifts suppMatrix so the picture stays in bounds. update resets both matrices and
 * refits, and runs again whenever the view's size changes.
 */
package com.galrarel.qianbao.im.views.photoalbum;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an {@link ImageView}: the picture is first fitted into the view; pinching
 * scales it between the minimum (1) and {@link #setMaxScale maximum}, a double tap steps through
 * 1, mid and max, a drag moves a zoomed picture within its edges, and a single tap is reported to
 * the {@link OnViewTapListener}.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * These are factors of suppMatrix alone, so 1 is the fitted picture; a double tap steps
     * through all three.
     */
    static final float DEFAULT_MIN_SCALE = 1.0f;
    static final float DEFAULT_MID_SCALE = 1.75f;
    static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale fills on each call instead of allocating one.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private OnViewTapListener onViewTapListener;
    private View.OnLongClickListener onLongClickListener;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                // The factor is cut so the result lands on the limit: at scale 2.8 with max 3 and
                // a pinch factor of 1.2 the target is 3.36, so the factor becomes 3 / 2.8 ≈ 1.071.
                if (target > maxScale) factor = maxScale / getScale();
                if (target < minScale) factor = minScale / getScale();
                // Scaling about the focus keeps the point between the fingers fixed on screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // True on the down event makes onTouch return true, so the view keeps receiving
                // the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(imageView, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // With the defaults, a scale below 1.75 goes to 1.75, one from 1.75 up to below 3
                // goes to 3, and 3 returns to 1.
                float next = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                zoomTo(next, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pinching also moves the fingers; skipping the scroll then keeps panning from
                // fighting the scale.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the last finger movement reversed, hence the
                // negation; applyMatrix then pulls the picture back inside its edges.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                RectF rect = getDisplayRect();
                // When the finger moves right with the picture's left edge already in view, or
                // left with its right edge in view, the parent may intercept again and can take
                // over the drag.
                if (rect != null && imageView.getParent() != null
                        && ((distanceX < 0 && rect.left >= 0) || (distanceX > 0 && rect.right <= imageView.getWidth()))) {
                    imageView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(imageView);
                }
            }
        });
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    public void setMinScale(float scale) {
        minScale = scale;
    }

    public void setMidScale(float scale) {
        midScale = scale;
    }

    public void setMaxScale(float scale) {
        maxScale = scale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMidScale() {
        return midScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /** The zoom over the fitted picture (1: fitted). */
    public float getScale() {
        // The length of the matrix's first column gives the scale even when skew terms are
        // present; with pure scaling it equals MSCALE_X.
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to the scale around the focal point of the view (the animation is not drawn here). */
    public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
        // The target is clamped, then turned into a relative factor because postScale multiplies
        // onto the current zoom: going from 1.75 to 3 gives a factor of about 1.714.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        applyMatrix();
    }

    /** Fits the (new) picture into the view again, unzoomed. */
    public void update() {
        Drawable d = imageView.getDrawable();
        // Resetting both matrices drops any zoom and pan, even when nothing can be fitted.
        baseMatrix.reset();
        suppMatrix.reset();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Fitting needs a measured view and a drawable with a real size; a drawable that reports
        // -1 for its size is left unfitted.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // CENTER keeps the aspect ratio and centres the picture in the padded area.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Where the picture is drawn now, in view coordinates, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Mapping the drawable's own bounds through the combined matrix gives its on-screen
        // rectangle.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    Matrix getDrawMatrix() {
        // One reused object: the returned matrix changes on the next call.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        // suppMatrix is corrected before the view gets the matrix, so no out-of-bounds frame is
        // drawn.
        keepInBounds();
        imageView.setImageMatrix(getDrawMatrix());
    }

    /** Keeps a picture larger than the view covering it, and a smaller one centred. */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        float dx = 0, dy = 0;
        // Example: a picture 600 tall in a view 1000 tall with its top at 0 gets dy = (1000 − 600)
        // / 2 − 0 = 200; a taller picture moves only when a gap shows at its top or bottom.
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // A zoomed picture keeps the drag from the parent (a pager) until it reaches an edge.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        }
        // The scale detector goes first, so isInProgress is current by the time onScroll checks
        // it.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits; a pure move keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
