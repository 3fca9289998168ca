package com.galrarel.qianbao.im.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates around the Y axis about a center point while moving along Z. The center is resolved once
 * in initialize.
 */
public class Rotate3dAnimation extends Animation {

    private final float mFromDegrees;

    private final float mToDegrees;

    private float mCenterX;

    private float mCenterY;

    private final float mDepthZ;

    private final boolean mReverse;

    private Camera mCamera;

    private float mResolvedCenterX;

    private float mResolvedCenterY;

    /**
     * ABSOLUTE is the default, so centerX and centerY are treated as pixels unless the second
     * constructor passes other types.
     */
    private int mCenterXType = ABSOLUTE;

    private int mCenterYType = ABSOLUTE;

    /**
     * Creates a new 3D rotation on the Y axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, defined by a pair of
     * X and Y coordinates, called centerX and centerY. When the animation
     * starts, a translation on the Z axis (depth) is performed. The length of
     * the translation can be specified, as well as whether the translation
     * should be reversed in time.
     * 
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerX the X center of the 3D rotation
     * @param centerY the Y center of the 3D rotation
     * @param depthZ the depth of the Z axis translation
     * @param reverse true if the translation should be reversed, false
     *            otherwise
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    /**
     * Creates a new 3D rotation on the Y axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, defined by a pair of
     * X and Y coordinates, called centerX and centerY. When the animation
     * starts, a translation on the Z axis (depth) is performed. The length of
     * the translation can be specified, as well as whether the translation
     * should be reversed in time.
     * 
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerXType determines how centerX should be interpreted
     * @param centerX the X center of the 3D rotation
     * @param centerYType determines how centerY should be interpreted
     * @param centerY the Y center of the 3D rotation
     * @param depthZ the depth of the Z axis translation
     * @param reverse true if the translation should be reversed, false
     *            otherwise
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees, int centerXType, float centerX,
                             int centerYType, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterXType = centerXType;
        mCenterX = centerX;
        mCenterYType = centerYType;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
        // The resolved pixel center is kept apart from the stored center, so calling initialize
        // again resolves from the original value.
        mResolvedCenterX = resolveSize(mCenterXType, mCenterX, width, parentWidth);
        mResolvedCenterY = resolveSize(mCenterYType, mCenterY, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = mFromDegrees;
        // A linear blend: for 0 to 90 degrees at interpolatedTime 0.5, the angle is 45.
        float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

        final float centerX = mResolvedCenterX;
        final float centerY = mResolvedCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep the camera's state from building up across frames.
        camera.save();
        // With reverse the depth grows from 0 to mDepthZ; without it the depth shrinks from
        // mDepthZ to 0.
        if (mReverse) {
            camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moves the center to the origin before the rotation and back afterwards, so the view
        // pivots about (centerX, centerY) and not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
