/*
 * Dims the whole activity with a full-size bitmap filled with bgColor, cuts a transparent hole
 * over a target view, and places the caller's guide view beside that hole. The Builder writes
 * straight into one GuideView, which show() adds to the activity's content frame and hide()
 * removes. On each layout, computeHole maps the target's window position into this view's
 * coordinates, and onLayout moves the guide view next to the hole, kept inside the layer.
 * dispatchDraw then paints the dimming first and the children over it.
 */
package com.galrarel.qianbao.im.views.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dimmed layer over the whole activity with a hole (circle or rectangle) around a target view
 * and a guide view of the caller's placed next to the hole. {@link #show()} puts it up,
 * {@link #hide()} takes it down. Made with a {@link Builder}.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    private final Activity activity;
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    /**
     * An ARGB colour: black with an alpha of 0xCC, so the screen below shows faintly through.
     */
    private int bgColor = 0xCC000000;
    /**
     * Used only with CIRCULAR: the hole becomes a circle whose diameter is the target's longer
     * side.
     */
    private boolean inCircle;
    /**
     * Keeps show() from adding the layer twice; hide() clears it.
     */
    private boolean showing;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();

    GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        // With CLEAR, every pixel this paint draws becomes fully transparent, which is how the
        // hole is cut out.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Being clickable lets the layer take the taps it receives.
        setClickable(true);
    }

    public boolean isShowing() {
        return showing;
    }

    public View getTargetView() {
        return targetView;
    }

    /** Puts the layer over the activity's content. */
    public void show() {
        if (showing) {
            return;
        }
        // This is the frame that holds the activity's content view. If it is missing, show()
        // returns and showing stays false.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // addView throws IllegalStateException for a view that still has a parent, so any earlier
        // parent lets go of the layer first.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The guide view is added only while it has no parent; one already attached somewhere else
        // is left where it is.
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
    }

    private void computeHole() {
        hole.setEmpty();
        // A width of 0 means the target has not been laid out yet. The hole then stays empty, so
        // the dimming covers everything and the guide view is not moved.
        if (targetView == null || targetView.getWidth() == 0) {
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Subtracting the layer's own window position puts the hole in this view's coordinates.
        // For example, a target at (40, 300) in the window and a layer at (0, 75) give a hole
        // whose top-left is (40, 225).
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        if (shape == MyShape.CIRCULAR && inCircle) {
            // Example: a 100x40 target gives r = 50, so the hole becomes a 100x100 square centred
            // on the target, and drawOval turns it into a circle.
            float r = Math.max(hole.width(), hole.height()) / 2f;
            float cx = hole.centerX(), cy = hole.centerY();
            hole.set(cx - r, cy - r, cx + r, cy + r);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout first places the guide view at its usual spot; the layout call at the end of
        // this method then overrides that position.
        super.onLayout(changed, l, t, r, b);
        computeHole();
        if (customGuideView == null || hole.isEmpty()) {
            return;
        }
        int w = customGuideView.getMeasuredWidth(), h = customGuideView.getMeasuredHeight();
        float x, y;
        // Each case sets the guide view's top-left corner against an edge of the hole. For
        // example, LEFT puts its right edge at hole.left with tops aligned, and BOTTOM, also the
        // default, puts it just under the hole with left edges aligned.
        switch (direction) {
            case LEFT: x = hole.left - w; y = hole.top; break;
            case TOP: x = hole.left; y = hole.top - h; break;
            case RIGHT: x = hole.right; y = hole.top; break;
            case LEFT_TOP: x = hole.left - w; y = hole.top - h; break;
            case LEFT_BOTTOM: x = hole.left - w; y = hole.bottom; break;
            case RIGHT_TOP: x = hole.right; y = hole.top - h; break;
            case RIGHT_BOTTOM: x = hole.right; y = hole.bottom; break;
            case BOTTOM:
            default: x = hole.left; y = hole.bottom; break;
        }
        // Keeps the guide view inside the layer: with a layer width of 1080 and w = 400, x = 900
        // becomes 680. If the guide view is wider than the layer, min gives a negative x and max
        // turns it into 0.
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        customGuideView.layout((int) x, (int) y, (int) x + w, (int) y + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // Cutting with CLEAR erases only this bitmap's pixels, so the content below shows
            // through the hole once the bitmap is drawn onto the canvas.
            Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(layer);
            c.drawColor(bgColor);
            if (!hole.isEmpty()) {
                if (shape == MyShape.CIRCULAR) {
                    c.drawOval(hole, clearPaint);
                } else {
                    c.drawRect(hole, clearPaint);
                }
            }
            canvas.drawBitmap(layer, 0, 0, null);
            layer.recycle();
        }
        // Children are drawn after the dimming, so the guide view sits on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer keeps touches from the screen below; its guide view's buttons close it.
        return true;
    }

    public static class Builder {
        private final GuideView guideView;

        public Builder(Context context) {
            // The context must be an Activity, or this cast throws ClassCastException.
            guideView = new GuideView((Activity) context);
        }

        public Builder setTargetView(View target) {
            // Each setter writes into the single instance, so build() returns that same view every
            // time it is called.
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setIsInCricle(boolean inCircle) {
            guideView.inCircle = inCircle;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
