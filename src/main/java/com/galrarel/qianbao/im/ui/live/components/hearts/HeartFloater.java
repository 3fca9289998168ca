/*
 * Floats a heart view up a random curve inside a parent. The view is added, and a path is built
 * from the number of hearts already animating. A PathAnimation then moves the view along that path
 * while rotating, scaling and fading it. When it ends, FloatAnimListener lowers the count and
 * posts the view's removal to the main-thread handler created here.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

public final class HeartFloater extends FloatPathProvider {

     final AtomicInteger pendingCount = new AtomicInteger(0);
     Handler handler;

    public HeartFloater(Params config) {
        super(config);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 将 value 从区间 [fromLow, fromHigh] 线性映射到区间 [toLow, toHigh]
     */
    private static float scale(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // Example: value 1/30 is halfway through [0, 2/30], so it maps to 0.2 + 0.5 × 0.9 = 0.65.
        return (float) ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow) + toLow);
    }

    @Override
    public final void animate(View heartView, ViewGroup parent) {
        parent.addView(heartView, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));

        // pendingCount at this moment is the number of hearts started and not yet finished, and
        // each one raises this path by 15 px.
        Path pathBezier = buildPath(pendingCount, parent);
        // The rotation target is a random angle of up to about 14.3 degrees either way, reached at
        // the end of the animation.
        Animation animation = new PathAnimation(pathBezier, randomOffset(), parent, heartView);
        animation.setDuration(config.durationMs);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new FloatAnimListener(this, parent, heartView));
        animation.setInterpolator(new LinearInterpolator());
        heartView.startAnimation(animation);
    }

    static final class PathAnimation extends Animation {
        private PathMeasure mPathMeasure;
        private float rotation;
        private float mPathMeasureLength;
        private View target;

        /**
         * @param path        animation path
         * @param rotation    drawable rotation
         * @param container   animation container
         * @param shapeDrawer animated view
         */
        public PathAnimation(Path path, float rotation, View container,
                View shapeDrawer) {
            mPathMeasure = new PathMeasure(path, false);
            mPathMeasureLength = mPathMeasure.getLength();
            this.target = shapeDrawer;
            this.rotation = rotation;

            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected final void applyTransformation(float timePercent,
                Transformation t) {
            Matrix matrix = t.getMatrix();
            // POSITION_MATRIX_FLAG writes only a translation to the point at this fraction of the
            // path length, so the view moves along the curve without turning with it.
            mPathMeasure.getMatrix(mPathMeasureLength * timePercent,
                    matrix, PathMeasure.POSITION_MATRIX_FLAG);
            target.setRotation(rotation * timePercent);

            // 开始阶段先从0.2倍放大到1.1倍，再回落到1倍
            float scale = 1;
            // The thresholds are fractions of progress, not real milliseconds: growth ends at 2/30
            // and settling at 3/30 of the run, whatever durationMs is.
            float time = timePercent * 3000;
            if (time < 200) {
                scale = HeartFloater.scale(timePercent, 0, 2f / 30, 0.2f, 1.1f);
            } else if (time < 300) {
                scale = HeartFloater.scale(timePercent, 2f / 30, 3f / 30, 1.1f, 1f);
            }

            target.setScaleX(scale);
            target.setScaleY(scale);
            t.setAlpha(1f - timePercent);
        }
    }

}
