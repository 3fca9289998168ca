/*
 * One red-envelope view that falls with a random size, tilt and sideways drift, can be sped up
 * mid-fall, and bursts open when tapped. rainFall places the view above the parent's top and
 * starts a linear translationY animation. setDuration swaps that animator for one that covers the
 * remaining distance in a share of a new duration. burst stops the fall, plays an opening frame
 * animation, grows the view and then fades it out. Listeners then reset translation, alpha, scale
 * and image, so a later rainFall can reuse the finished view. XFlutteringListener moves
 * translationX on every frame of the fall.
 */
package com.galrarel.qianbao.im.views.redenveloperain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;

import java.util.Random;

/**
 * 红包雨
 */
public class RedEnvelopeDrop extends ImageView {
    private final int[] icons = { R.drawable.icon_red_envelope0, R.drawable.icon_red_envelope1, R.drawable.icon_red_envelope2,
            R.drawable.icon_red_envelope3, R.drawable.icon_red_envelope4, R.drawable.icon_red_envelope5 };
    private Random random;

    /** 坠落动画 */
    private ObjectAnimator fallingAnimator;
    /**最大图标宽度*/
    private int iconWidthMax;
    /**最大图标高度*/
    private int iconHeightMax;
    /**坠落轨迹高度*/
    private int trajectoryHeight;
    /**X轴飘动监听器*/
    private XFlutteringListener xFlutteringListener;

    /**坠落完成后，复位translation监听器*/
    private Animator.AnimatorListener translationResetListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            setTranslationY(0);
            setTranslationX(0);
        }
    };

    /**
     * 拆开红包后，复位监听器
     */
    private Animator.AnimatorListener alphaResetListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            setAlpha(1f);
            setScaleX(1f);
            setScaleY(1f);
            setImageDrawable(null);
        }
    };
    
    public RedEnvelopeDrop(Context context) {
        super(context);
        setPadding(0, 0, 0, 0);
        random = new Random();
    }

    /**
     * 红包雨下落
     */
    public void rainFall(RelativeLayout parent, int duration, Animator.AnimatorListener fliterListener, View.OnTouchListener touchListener) {
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(icons[random.nextInt(icons.length)]);

        // The scale ranges from 0.75 to 0.95 and the tilt from −15° to +15°.
        float scale = 0.75f + 0.2f * random.nextFloat();
        float rotation = 30f * random.nextFloat() - 15f;
        // Keeps at least 50 px from each side. A width of 1080 and a scaled icon of 80 px give
        // nextInt(900) + 50, a margin of 50 to 949. nextInt needs a positive bound, so the parent
        // must be wider than the scaled icon plus 100 px, which also requires layout to have run.
        int leftMargin = random.nextInt(parent.getWidth() - (int)(drawable.getIntrinsicWidth() * scale) -100) + 50;
        // 对角线长度,即抛到对角线长度，保证不在视野内可见
        iconWidthMax = (int)(drawable.getIntrinsicWidth() * scale);
        iconHeightMax = (int)(drawable.getIntrinsicHeight() * scale);

        // The diagonal bounds the tilted icon at any angle, e.g. 80×60 gives 100, so a top margin
        // of −100 hides the icon fully above the edge.
        int diagonalLength = (int) Math.sqrt(Math.pow(iconWidthMax, 2D)
                + Math.pow(iconHeightMax, 2D));
        int topMargin = 0 - diagonalLength;

        setImageDrawable(drawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconWidthMax, iconHeightMax);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        // Reused views are already children and only get new params. New views are appended.
        if(this.getParent() != null){
            setLayoutParams(layoutParams);
        }else{
            parent.addView(this, layoutParams);
        }

        setRotation(rotation);
        setScaleX(scale);
        setScaleY(scale);

        setOnTouchListener(touchListener);

        // The path runs from minus the diagonal to the parent's bottom, e.g. 1920 + 100 = 2020 px.
        trajectoryHeight = parent.getHeight()-topMargin;
        fallingAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, trajectoryHeight);
        fallingAnimator.setDuration(duration);
        // A fresh drift listener starts each fall with zero velocity and acceleration.
        xFlutteringListener = new XFlutteringListener();
        fallingAnimator.addUpdateListener(xFlutteringListener);
        fallingAnimator.addListener(translationResetListener);
        fallingAnimator.addListener(fliterListener);
        fallingAnimator.setInterpolator(new LinearInterpolator());
        fallingAnimator.start();
    }

    /**
     * 设置红包下落的时长，在多一次点击事件
     * @param millus 时长
     */
    public void setDuration(int millus, Animator.AnimatorListener fliterListener) {
        if(fallingAnimator != null){
            // 获取当前坠落到的Y坐标
            float tempY = (float)fallingAnimator.getAnimatedValue("translationY");
            // 根据当前坠落到的Y坐标，依次比例计算当前坠落到总距离的坠落时长
            int duration = (int) (millus * (trajectoryHeight - tempY) / trajectoryHeight);
            // 停止当前坠落
            fallingAnimator.cancel();
            // 重新开始
            fallingAnimator = ObjectAnimator.ofFloat(this, "translationY", tempY, trajectoryHeight);
            fallingAnimator.setDuration(duration);

            if(xFlutteringListener != null){
                // The same drift listener is reused, so the sideways motion carries on instead of
                // restarting from rest.
                fallingAnimator.addUpdateListener(xFlutteringListener);
            }
            fallingAnimator.addListener(translationResetListener);
            fallingAnimator.addListener(fliterListener);
            fallingAnimator.setInterpolator(new LinearInterpolator());
            fallingAnimator.start();
        }
    }

    /**
     * 当点击后，红包爆开
     */
    public void burst(Animator.AnimatorListener fliterListener) {
        // Removing the touch listener first stops a second tap on the bursting view from counting
        // again.
        setOnTouchListener(null);
        fallingAnimator.cancel();
        // This drawable is used only for its intrinsic size. The frame animation set below is what
        // is actually shown.
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.icon_red_envelope_opend1);
        float scaleX = getScaleX();
        float scaleY = getScaleY();

        int openedIconWidthMax = (int) (drawable.getIntrinsicWidth() * scaleX);
        int openedIconHeightMax = (int) (drawable.getIntrinsicHeight() * scaleY);

        // The closed height is subtracted from the opened height here, which sets the vertical shift of the opened icon.
        int offestY = openedIconHeightMax - iconHeightMax;
        setTranslationY(getTranslationY() - offestY);

        // Example: an opened width of 120 at scale 0.8 gives 96. With a closed width of 80, the
        // start scale is 96 × 0.8 / 80 = 0.96, and the zoom grows it to 1.2.
        float beginScaleX =  openedIconWidthMax * scaleX / iconWidthMax;
        float beginScaleY =  openedIconHeightMax * scaleY / iconHeightMax ;

        ObjectAnimator zoomOutAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", beginScaleX, 1.25f * beginScaleX),
                PropertyValuesHolder.ofFloat("scaleY", beginScaleY, 1.25f * beginScaleY));
        zoomOutAnimator.setDuration(450);

        ObjectAnimator alfenAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 1f, 0f));

        // The listeners sit only on the fade, which starts after the 450 ms zoom. Recycling and
        // the resets therefore happen about 850 ms after the tap.
        alfenAnimator.addListener(fliterListener);
        alfenAnimator.addListener(translationResetListener);
        alfenAnimator.addListener(alphaResetListener);

        alfenAnimator.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alfenAnimator).after(zoomOutAnimator);
        animatorSet.start();

        setImageResource(R.drawable.red_envelope_open_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
        animationDrawable.start();
    }

    /**
     * Drift is measured in px per frame. When the velocity goes beyond ±1.5, or the offset beyond
     * ±6 px, the acceleration is pushed back toward the centre by up to 0.1. Otherwise it changes
     * at random by up to ±0.1. The velocity checks come first, so speed is limited before position
     * is considered. For example, at offset 7 with velocity 1, the acceleration falls by up to 0.1
     * each frame until the velocity turns negative.
     */
    class XFlutteringListener implements ValueAnimator.AnimatorUpdateListener{
        private float velocity = 0f;
        private float acceleration = 0f;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float temX = getTranslationX();

            if(velocity > 1.5){
                acceleration -= 0.1 * random.nextFloat();
            }else if(velocity < -1.5){
                acceleration += 0.1 * random.nextFloat();
            }else if(temX > 6){
                acceleration -= 0.1 * random.nextFloat();
            }else if(temX <  -6){
                acceleration += 0.1 * random.nextFloat();
            }else{
                // Only reached when −6 ≤ temX ≤ 6. It adds a random acceleration between −0.1 and
                // +0.1.
                acceleration += random.nextFloat() * 0.2 - 0.1f;
            }

            // The acceleration adds to the velocity, and the velocity adds to the offset, on each
            // frame, so the drift changes smoothly instead of jumping.
            velocity += acceleration;
            setTranslationX(temX + velocity);
        }
    }
}
