/*
 * Draws and animates an on/off toggle on a canvas. onSizeChanged derives the track and knob
 * geometry from the view size. onDraw paints the track, a shrinking or growing white cover, the
 * knob shadow and the knob, all from the current state and two progress counters that drop by 0.1
 * each frame. A tap moves a settled state to a mid state and notifies the listener; animateTo or
 * setOpened then moves it to STATE_OPEN or STATE_CLOSE. Only the opened flag is saved with the
 * instance state.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 动画效果的开关实现
 */
public class SwitchView extends View {
    /* draw */
    private final Paint paint = new Paint();
    /* 宽 */
    private int width;
    /* 高 */
    private int height;
    /* 轨道顶部 */
    private float trackTop;
    /* 轨道左侧 */
    private float trackLeft;
    /* 轨道底部 */
    private float trackBottom;
    /* 轨道右侧 */
    private float trackRight;
    /* 轨道宽度 */
    private float trackWidth;
    /* 轨道高度 */
    private float trackInnerWidth;
    /* 轨道path */
    private final Path trackPath = new Path();

    /* 滑块顶部 */
    private float thumbTop;
    /* 滑块左侧 */
    private float thumbLeft;
    /* 滑块底部 */
    private float thumbBottom;
    /* 滑块右侧 */
    private float thumbRight;
    /* 滑块尺寸 */
    private float knobSize;
    /* 边框宽度 */
    private float borderWidth;
    /* 滑块path */
    private final Path knobPath = new Path();
    /* X位置的最大值 */
    private float maxX;
    /* X位置的最小值 */
    private float minX;
    /* X位置的中值 */
    private float midLeft;
    /* X位置的中值 */
    private float midRight;
    /* 滑块Y轴位置 */
    private float translateY;
    /* 动画速度 */
    private final AccelerateInterpolator interpolator = new AccelerateInterpolator(2f);

    /* 中心坐标 */
    private float centerX;
    private float centerY;

    /**
     * The scale of the white cover when it fully covers the track. The geometry in onSizeChanged
     * makes this 0.95 for any size.
     */
    private float scaleFactor;
    private float shadowOffset;

    /* 当前开关状态 */
    private int state = STATE_CLOSE;
    /**
     * Changes only when a settled state is entered; mid states leave it as it is. This is the
     * value saved with the instance state.
     */
    private boolean opened = false;
    private OnStateChangedListener stateListener = new SwitchStateListener(this);

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The height follows the width: a spec 100 px wide gives 65 px, whatever the height spec says.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * 0.65f));
    }

    /**
     * For a 100 x 65 view: trackBottom 59.15, knob travel maxX 40.85, knobRadius about 28.10,
     * shadowOffset about 5.62, final borderWidth about 2.96, midRight about 35.23, translateY
     * 5.85.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;

        trackTop = 0;
        trackLeft = 0;
        trackRight = width;
        trackBottom = height * 0.91f;
        trackWidth = trackRight - trackLeft;
        trackInnerWidth = trackBottom - trackTop;
        centerX = (trackRight + trackLeft) / 2f;
        centerY = (trackBottom + trackTop) / 2f;
        translateY = height - trackBottom;
        thumbTop = 0;
        thumbLeft = 0;
        thumbBottom = trackBottom;
        thumbRight = trackBottom;
        knobSize = thumbRight - thumbLeft;
        borderWidth = (trackBottom - trackTop) / 2f;
        knobRadius = borderWidth * 0.95f;
        shadowOffset = knobRadius * 0.2f;
        // borderWidth first held half the track height so knobRadius could be derived from it.
        // Here it becomes twice the gap between the two, so these lines must stay in this order.
        borderWidth = 2 * (borderWidth - knobRadius);

        maxX = trackWidth - knobSize;
        midRight = maxX - shadowOffset;
        minX = 0;
        midLeft = 0;
        scaleFactor = 1 - borderWidth / trackInnerWidth;

        // The outline is a left half-circle in a square of side trackBottom and a right
        // half-circle in the matching square at the right end, closed into one rounded shape.
        RectF arc = new RectF(trackLeft, trackTop, trackBottom, trackBottom);
        trackPath.reset();
        // 左边圆
        trackPath.arcTo(arc, 90, 180);
        // 右半圆
        arc.left = trackRight - trackBottom;
        arc.right = trackRight;
        trackPath.arcTo(arc, 270, 180);
        trackPath.close();

        knobRect.left = thumbLeft;
        knobRect.right = thumbRight;
        knobRect.top = thumbTop + borderWidth / 2f;
        knobRect.bottom = thumbBottom - borderWidth / 2f;
    
        // Fades from black at the knob centre to fully transparent at radius knobSize/2. The
        // centre is fixed in knob-local coordinates, and onDraw moves it with the canvas
        // translate.
        shaderGradient = new RadialGradient(knobSize / 2, knobSize / 2, knobSize / 2, Color.BLACK, 0, Shader.TileMode.CLAMP);
    }

    /**
     * Set to 1 only by animateTo, and only when the switch changes sides; it drives the white
     * cover.
     */
    private float animProgress;// 背景动画进度，每帧减少0.1
    private float toggleProgress;// 滑块切换动画进度，每帧减少0.1

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // sel is true in STATE_OPEN and STATE_MID_CLOSING, so the track keeps its selected colour
        // until a close has settled.
        boolean sel = state == STATE_OPEN || state == STATE_MID_CLOSING;

        // 绘制背景
        {
            paint.setStyle(Style.FILL);
            paint.setColor(sel ? 0xff4bd763 : 0xffe3e3e3);
            canvas.drawPath(trackPath, paint);
        }

        // 更新动画进度
        animProgress = animProgress - 0.1f > 0 ? animProgress - 0.1f : 0;
        // Both counters stop at 0; starting from 1 they reach 0 after ten frames.
        toggleProgress = toggleProgress - 0.1f > 0 ? toggleProgress - 0.1f : 0;

        // AccelerateInterpolator(2f) raises progress to the fourth power, so the fraction falls
        // quickly at first: 0.9 gives about 0.66, and 0.5 gives about 0.06.
        final float fraction = interpolator.getInterpolation(animProgress);
        final float toggleFraction = interpolator.getInterpolation(toggleProgress);

        // When selected, the cover shrinks from 0.95 to 0 and uncovers the track colour; when not
        // selected, it grows back to 0.95.
        final float interpolation = sel ? fraction : 1 - fraction;
        final float customScaleFactor = interpolation * scaleFactor;
        // The pivot follows the knob side, up to maxX + knobRadius - centerX right of centre,
        // about 18.95 px in the 100 px example.
        final float customTranslateX = (sel ? 1 - fraction : fraction) * (maxX + knobRadius - centerX);

        // 缩放 translate启动初始位置 scale缩放 draw -- restore
        canvas.save();
        canvas.scale(customScaleFactor, customScaleFactor, customTranslateX + centerX, centerY);
        paint.setColor(Color.WHITE);
        canvas.drawPath(trackPath, paint);
        canvas.restore();

        canvas.save();
        // translateX changed default thumbLeft
        float translateX;
        // Each pair of states maps to a distinct difference. -3: OPEN to CLOSE. -2: MID_CLOSING to
        // CLOSE, or OPEN to MID_OPENING. -1: OPEN to MID_CLOSING, or MID_OPENING to CLOSE. 1:
        // CLOSE to MID_OPENING, or MID_CLOSING to OPEN. 2: MID_OPENING to OPEN, or CLOSE to
        // MID_CLOSING. 3: CLOSE to OPEN.
        switch (state - lastState) {
        case STATE_CLOSE - STATE_OPEN:
            translateX = minX + (maxX - minX) * toggleFraction;
            break;
        case STATE_CLOSE - STATE_MID_CLOSING:
            if (state == STATE_CLOSE) {
                translateX = minX + (midRight - minX) * toggleFraction;
            } else if (state == STATE_MID_OPENING) {
                translateX = midLeft + (maxX - midLeft) * toggleFraction;
            } else {
                translateX = 0;
            }
            break;
        case STATE_MID_CLOSING - STATE_OPEN:
            if (state == STATE_MID_CLOSING) {
                translateX = midRight + (maxX - midRight) * toggleFraction;
            } else if (state == STATE_CLOSE) {
                translateX = minX + (midLeft - minX) * toggleFraction;
            } else {
                translateX = 0;
            }
            break;
        case STATE_MID_OPENING - STATE_CLOSE:
            if (state == STATE_MID_OPENING) {
                translateX = midLeft - (midLeft - minX) * toggleFraction;
            } else if (state == STATE_OPEN) {
                translateX = maxX - (maxX - midRight) * toggleFraction;
            } else {
                translateX = 0;
            }
            break;
        case STATE_OPEN - STATE_MID_OPENING:
            // A tap from CLOSE followed by animateTo(STATE_OPEN) lands here with difference 2. The
            // knob runs from midLeft at toggleFraction 1 to maxX at 0.
            if (state == STATE_OPEN) {
                translateX = maxX - (maxX - midLeft) * toggleFraction;
            } else if (state == STATE_OPEN) {
                translateX = midRight - (midRight - minX) * toggleFraction;
            } else {
                translateX = 0;
            }
            break;
        case STATE_OPEN - STATE_CLOSE:
            // If toggleProgress is already 0, as setOpened leaves it, the knob is placed at maxX
            // with no slide.
            translateX = maxX - (maxX - minX) * toggleFraction;
            break;
        default:
            translateX = 0;
        }
        
        // minX is 0, so the knob shifts right by translateX and down by translateY. The shadow
        // drawn next therefore sits below the knob.
        canvas.translate(translateX - minX, translateY);
        // In mid states the stretch grows as toggleFraction falls, and in settled states it
        // shrinks back. A tap widens the knob and settling restores it.
        final float gShadowProgress = state == STATE_MID_CLOSING || state == STATE_MID_OPENING
                ? 1 - toggleFraction : toggleFraction;
        knobPath.reset();
        knobRect.left = thumbLeft + borderWidth / 2f;
        knobRect.right = thumbRight - borderWidth / 2f;
        knobPath.arcTo(knobRect, 90, 180);
        // The right half is shifted by up to shadowOffset, so at full stretch the knob is about
        // 5.62 px wider in the example.
        knobRect.left = thumbLeft + shadowOffset * gShadowProgress + borderWidth / 2f;
        knobRect.right = thumbRight + shadowOffset * gShadowProgress - borderWidth / 2f;
        knobPath.arcTo(knobRect, 270, 180);
        knobPath.close();

        // /*滑块阴影*/
        paint.setStyle(Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shaderGradient);
        canvas.drawPath(knobPath, paint);
        paint.setShader(null);

        // Moving back up by translateY leaves the shadow below the white knob. The 0.98 scale
        // around the knob centre keeps a rim of shadow visible.
        canvas.translate(0, -translateY);
        canvas.scale(0.98f, 0.98f, knobSize / 2f, knobSize / 2f);

        // 滑块
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(knobPath, paint);

        // /*滑块边框*/
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(borderWidth * 0.5f);
        paint.setColor(sel ? 0xff4ada60 : 0xffbfbfbf);
        canvas.drawPath(knobPath, paint);
        canvas.restore();

        // Clears the style, shader and colour for the next frame; anti-aliasing is set again at
        // the top of onDraw.
        paint.reset();

        if (animProgress > 0 || toggleProgress > 0) {
            invalidate();
        }
    }

    /**
     * 动画执行完毕前不响应切换
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are accepted only in a settled state while at least one counter is 0. ACTION_DOWN
        // returns true so that the matching ACTION_UP is delivered.
        if ((state == STATE_OPEN || state == STATE_CLOSE) && animProgress * toggleProgress == 0) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // setState copies state into lastState as well, so the difference onDraw sees
                // after a tap is 1 (CLOSE to MID_OPENING) or -1 (OPEN to MID_CLOSING).
                lastState = state;
                if (state == STATE_CLOSE) {
                    setState(STATE_MID_OPENING);
                } else if (state == STATE_OPEN) {
                    setState(STATE_MID_CLOSING);
                }
                toggleProgress = 1f;
                invalidate();
                // 回调
                if (state == STATE_MID_OPENING) {
                    // The view stays in the mid state after these callbacks until animateTo,
                    // setOpened or a restored state moves it to a settled one.
                    stateListener.onOpened();
                } else if (state == STATE_MID_CLOSING) {
                    stateListener.onClosed();
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 滑块半径
     */
    private float knobRadius;

    /**
     * 滑块的渐变色（阴影）
     */
    private RadialGradient shaderGradient;

    private final RectF knobRect = new RectF();// 滑块rect

    /**
     * onDraw's switch depends on the differences between these values being distinct; changing a
     * value can make two case labels collide.
     */
    private static final int STATE_MID_CLOSING = 3;
    private static final int STATE_MID_OPENING = 2;
    private static final int STATE_OPEN = 4;
    private static final int STATE_CLOSE = 1;
    private int lastState = state;

    /**
     * @设置状态
     */
    private void setState(int x) {
        if (!opened && x == STATE_OPEN) {
            opened = true;
        } else if (opened && x == STATE_CLOSE) {
            opened = false;
        }
        lastState = state;
        state = x;
        postInvalidate();

    }

    /**
     * 设置开关状态
     */
    public void setOpened(boolean opened) {
        // Sets the state directly without touching either counter, so the white cover does not
        // animate.
        setState(opened ? STATE_OPEN : STATE_CLOSE);
    }

    /**
     * @设置位置动画
     */
    final synchronized void animateTo(int pos) {
        // Other targets are ignored. After a tap from CLOSE, lastState is CLOSE, so
        // animateTo(STATE_OPEN) starts both the cover and the knob animation.
        if (pos != STATE_OPEN && pos != STATE_CLOSE) {
            return;
        } else if ((pos == STATE_OPEN && (lastState == STATE_CLOSE || lastState == STATE_MID_OPENING))
                || (pos == STATE_CLOSE && (lastState == STATE_OPEN || lastState == STATE_MID_CLOSING))) {
            animProgress = 1f;
        }

        toggleProgress = 1f;
        setState(pos);
    }

    public interface OnStateChangedListener {
        void onOpened();

        void onClosed();
    }

    /**
     * Rejecting null keeps stateListener non-null for the callbacks in onTouchEvent.
     */
    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        if (onStateChangedListener == null)
            throw new IllegalArgumentException("empty listener");
        this.stateListener = onStateChangedListener;
    }

    /**
     * Only opened is saved, so a restore always lands on a settled state with no animation in
     * progress.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.opened = opened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        opened = ss.opened;
        this.state = opened ? STATE_OPEN : STATE_CLOSE;
    }

    static final class SavedState extends BaseSavedState {
        private boolean opened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Stored as an int; 1 reads back as true and any other value as false.
            opened = in.readInt() == 1;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(opened ? 1 : 0);
        }
    }
}
