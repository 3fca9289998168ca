/*
 * A view animation that turns a view once around one axis through a pivot point, using a Camera to
 * build the 3D rotation matrix for each frame. The angle grows with interpolated time from 0 to
 * 360 degrees. Because depth is fixed at 0, the Z translation has no effect.
 */
package com.galrarel.qianbao.im.ui.subscribe.redpacket;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
    /**
     * Axis selectors compared with equals in applyTransformation; any other value, null included,
     * rotates around Z.
     */
    public static final Byte ROTATE_X = 0;
    public static final Byte ROTATE_Y = 1;
    public static final Byte ROTATE_Z = 2;
    /**
     * 起始角度
     **/
    private final float startAngle;
    /**
     * 结束角度
     **/
    private final float endAngle;
    /**
     * 中点X
     **/
    private final float pivotX;
    /**
     * 中点Y
     **/
    private final float pivotY;
    /**
     * Z轴深度
     **/
    private final float depth;
    /**
     * 是否进入
     **/
    private final boolean zoomIn;
    /**
     * 翻转轴
     **/
    private Byte axis;
    /**
     * 变换摄像机
     **/
    private Camera camera;

    /**
     * 构造器
     *
     * @param pivotX 中点X
     * @param pivotY 中点Y
     * @param axis 翻转轴(X,Y,Z)
     */
    public Rotate3dAnimation(float pivotX, float pivotY, Byte axis) {
        this.startAngle = 0.0f;
        this.endAngle = 360.0f;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = 0.0f;
        this.axis = axis;
        this.zoomIn = true;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation relies on initialize having run
        // first, as the Animation framework does before drawing.
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // 起始角度加上角度施加的影响乘上时间便是当前时间的角度位置
        final float startAngle = this.startAngle;
        final float endAngle = this.endAngle;
        // At interpolated time 0.25 the angle is 90 degrees, so a Y-axis turn shows the view
        // edge-on.
        final float angle = startAngle + interpolatedTime * (endAngle - startAngle);
        // 中点X、Y
        final float centerX = this.pivotX;
        final float centerY = this.pivotY;

        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        // 保存camera状态
        camera.save();
        if (zoomIn) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }

        if (ROTATE_X.equals(axis)) {
            camera.rotateX(angle);
        } else if (ROTATE_Y.equals(axis)) {
            camera.rotateY(angle);
        } else {
            camera.rotateZ(angle);
        }
        // camera 参数放置到matrix
        camera.getMatrix(matrix);
        camera.restore();
        // 以中点为中心进行变换
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
