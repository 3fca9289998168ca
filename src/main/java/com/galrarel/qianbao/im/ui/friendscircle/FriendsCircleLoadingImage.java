/*
 * A loading indicator image drawn through an image matrix. The constructor switches the scale type
 * to MATRIX and installs its own Matrix. It builds an endless linear rotation of two full turns
 * every 1200 ms around the view's centre, a FriendsCircleLoadingAnimation bound to this view, and
 * an accelerate interpolator with factor 1.5. setLoadingDrawable sets the image and records half
 * of its intrinsic size.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class FriendsCircleLoadingImage extends ImageView {

    private static final Interpolator linearInterpolator = new LinearInterpolator();

    private final AccelerateInterpolator accelerateInterpolator;
    private final Animation rotateAnimation;
    private final Animation pulseAnimation;
    private final Matrix matrix;
    private float halfWidth;
    private float halfHeight;

    public FriendsCircleLoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        matrix = new Matrix();
        setImageMatrix(matrix);

        rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setDuration(1200L);
        // A repeat count of -1 is Animation.INFINITE, so the rotation runs until it is cleared.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        pulseAnimation = new FriendsCircleLoadingAnimation(this);
        
        accelerateInterpolator = new AccelerateInterpolator(1.5f);
    }

    /**
     * Created during field initialization, before the constructor body runs.
     */
    private final Animation.AnimationListener rotationListener = new LoadingImageAnimationListener(this);

    public final void setLoadingDrawable(Drawable background) {
        setImageDrawable(background);
        if (null != background) {
            // Halves are rounded to whole pixels; an intrinsic width of 45 gives 23. A null
            // drawable clears the image but keeps the previous halves.
            halfWidth = Math.round((float)(background.getIntrinsicWidth()) / 2.0F);
            halfHeight = Math.round((float)(background.getIntrinsicHeight()) / 2.0F);
        }
    }
}
