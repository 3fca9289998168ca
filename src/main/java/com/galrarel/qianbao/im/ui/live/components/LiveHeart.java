/*
 * Floats "like" icons up from the bottom of this layout. emitHeart adds a HeartView with one of
 * eight random drawables. It then builds a HeartFloater from the layout's styled attributes, with
 * dimension-resource defaults, and lets it animate the view inside this layout. onMeasure
 * recomputes the size-based start position. A click on the view with id img emits a heart only
 * when the HeartEmitListener from setOnHearLayoutListener allows it. setAnimator and
 * clearAnimation remove all current hearts.
 */
package com.galrarel.qianbao.im.ui.live.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.components.hearts.FloatPathProvider;
import com.galrarel.qianbao.im.ui.live.components.hearts.HeartFloater;
import com.galrarel.qianbao.im.ui.live.components.views.HeartView;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.Random;

public class LiveHeart extends Component implements View.OnClickListener {
    private FloatPathProvider animator;
    private int viewWidth;
    private int viewHeight;

    private int anchorY;
    private int xOffset;
    private int maxXOffset;
    private Random random;
    private int heartWidth;
    private int heartHeight;
    private HeartEmitListener listener;

    /**
     * These initializers run after Component's constructor has already called initViews, and the
     * constructor then sets attributeSet and random. initViews must therefore not use either
     * field.
     */
    private AttributeSet attributeSet = null;
    private int defStyleAttr = 0;

    private static int[] heartIcons = {
            R.drawable.dianzan_icon_hanbao,
            R.drawable.dianzan_icon_jitui,
            R.drawable.dianzan_icon_kafei,
            R.drawable.dianzan_icon_meigui,
            R.drawable.dianzan_icon_regou,
            R.drawable.dianzan_icon_shutiao,
            R.drawable.dianzan_icon_tang,
            R.drawable.dianzan_icon_qiaokeli
    };

    public interface HeartEmitListener {
        boolean canEmitHeart();
    }

    public LiveHeart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributeSet = attrs;
        random = new Random();
    }

    public void setOnHearLayoutListener(HeartEmitListener l) {
        listener = l;
    }

    @Override
    int getLayoutId() {
        // The live_periscope layout is inflated by Component's constructor, so its views are
        // children of this layout alongside the hearts.
        return R.layout.live_periscope;
    }

    @Override
    final void initViews(Context context) {
        heartWidth = Utils.dpToPixel(context, 25);
        heartHeight = Utils.dpToPixel(context, 25);
        //锚点
        anchorY = (int) (20.0f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f) + heartWidth / 2;
        xOffset = heartHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Half the free width, e.g. (300 - 50) / 2 = 125 for a 300px view and a 50px heart.
        // emitHeart uses it as the default startX.
        maxXOffset = viewWidth / 2 - heartHeight / 2;
    }

    public FloatPathProvider getAnimator() {
        return animator;
    }

    public void setAnimator(FloatPathProvider animator) {
        // Any provider set here is replaced by a new HeartFloater on the next emitHeart.
        clearAnimation();
        this.animator = animator;
    }

    @Override
    public void clearAnimation() {
        // Each child's animation is stopped before all children are removed, including views
        // inflated from the layout.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.clearAnimation();
        }
        removeAllViews();
    }

    public static void release() {
    }

    public final void emitHeart() {
        // A heart is added only while there are at most 50 children, so this method can raise the
        // count to at most 51. Layout children count toward the limit.
        if (getChildCount() <= 50) {
            HeartView heart = new HeartView(getContext());
            heart.setDrawable(heartIcons[random.nextInt(heartIcons.length)]);

            AttributeSet attrs = attributeSet;
            int style = defStyleAttr;
            // The attributes come from the constructor's AttributeSet and the Q styleable. Each
            // getDimension or getInteger index falls back to the given default when the XML does
            // not set it. The array is recycled once the params are read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Q, style, 0);

            if (xOffset <= maxXOffset && xOffset >= 0) {
                xOffset -= 10;
            } else if (xOffset >= -maxXOffset && xOffset <= 0) {
                xOffset += 10;
            } else {
                xOffset = maxXOffset;
            }

            // Because of this reset, baseX passed to the path is 0 on every emit.
            xOffset = 0;
            float defaultStartX = (float) maxXOffset;
            float defaultBottomMargin = (float) anchorY;
            int baseX = xOffset;
            // Width takes heartHeight and height takes heartWidth. Both are 25dp, so the values
            // are equal.
            int width = heartHeight;
            int height = heartWidth;
            Resources resources = a.getResources();
            FloatPathProvider.Params params = new FloatPathProvider.Params();
            params.startX = (int) a.getDimension(0, defaultStartX);
            params.bottomMargin = (int) a.getDimension(1, defaultBottomMargin);
            params.horizontalJitter = (int) a.getDimension(2,
                    (float) resources.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            params.spacing = (int) a.getDimension(5,
                    (float) resources.getDimensionPixelOffset(R.dimen.heart_anim_length));
            params.heightRange = (int) a.getDimension(3,
                    (float) resources.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            // The defaults are a wave factor of 10 and a duration of 1500ms.
            params.waveFactor = a.getInteger(8, 10);
            params.baseX = baseX;
            params.viewWidth = width;
            params.viewHeight = height;
            params.durationMs = a.getInteger(9, 1500);
            animator = new HeartFloater(params);
            a.recycle();

            animator.animate(heart, this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The click is traced first. A heart is emitted only when a listener is set and
        // canEmitHeart returns true.
        if (v.getId() == R.id.img && listener != null && listener.canEmitHeart()) {
            emitHeart();
        }

    }


    final static int[] countLimits = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, Integer.MAX_VALUE};
}
