/*
 * Holds the tuning values and the random source for floating-heart animations and builds their
 * paths. buildPath makes two joined cubic curves that rise from the start point near the parent's
 * bottom. They sway through two random x positions and end higher when more hearts are already
 * animating. Subclasses decide how a view follows the path.
 */
package com.galrarel.qianbao.im.ui.live.components.hearts;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class FloatPathProvider {

    public static final class Params {
        // 曲线高度与控制点纵向偏移量的比例
        public int waveFactor;
        /**
         * Exclusive bound of the random x offset added to baseX; it must be positive for nextInt.
         */
        public int horizontalJitter;

        public int spacing;
        public int baseX;
        /**
         * Exclusive bound of the random extra rise; it must be positive.
         */
        public int heightRange;

        public int bottomMargin;


        public int startX;
        public int viewWidth;
        public int viewHeight;
        public int durationMs;
    }

    private final Random random;

    protected final Params config;

    public FloatPathProvider(Params config) {
        this.config = config;
        random = new Random();
    }

    public final float randomOffset() {
        // Uniform in [-14.3, 14.3).
        return 28.6f * random.nextFloat() - 14.3f;
    }

    public abstract void animate(View view, ViewGroup parent);

    public final Path buildPath(AtomicInteger index, View parent) {
        final Random random = this.random;
        final int level = index.intValue();

        int offset1 = random.nextInt(config.horizontalJitter);
        int offset2 = random.nextInt(config.horizontalJitter);

        int bottom = parent.getHeight() - config.bottomMargin;

        // 曲线基础高度随正在播放的动画数量递增
        int byteHeight = level * 15 + (config.spacing << 1);
        // 基础高度加上 [0, heightRange) 内的随机值
        int heightRange = byteHeight + random.nextInt(config.heightRange);

        // Example: 2 running hearts, spacing 50 and a random extra of 100 give 30 + 100 + 100 =
        // 230. With waveFactor 2, which must be non-zero, the control offset is 115. With bottom
        // 950, the curve passes y 835 and ends at y 720.
        int hf = heightRange / config.waveFactor;

        int x1 = config.baseX + offset1;
        int x2 = config.baseX + offset2;

        int y4 = bottom - heightRange;
        int y3 = bottom - (heightRange / 2);

        final Path path = new Path();
        path.moveTo(config.startX, bottom);
        path.cubicTo(config.startX, bottom - hf, x1, y3 + hf, x1, y3);

        path.lineTo(x1, y3);
        path.cubicTo(x1, y3 - hf, x2, y4 + hf, x2, y4);

        return path;
    }

}
