/*
 * One coin image that falls once from just above the parent's top edge to just below its bottom,
 * and can be reused for later falls. coinFall picks one of three drawables, places the view at a
 * random left margin and starts a 1.5 s accelerating translationY animation. At the end of the
 * fall the translation is reset and the caller's listener runs.
 */
package com.galrarel.qianbao.im.views.redenveloperain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;

import java.util.Random;

/**
 * 坠落的金币
 */
public class CoinDrop extends ImageView {
    private final int[] icons = { R.drawable.icon_gold0, R.drawable.icon_gold1,
            R.drawable.icon_gold2 };
    private Random random;

    /** 坠落动画 */
    private ObjectAnimator fallingAnimator;
    /**坠落的耗时*/
    private static final int DROP_DURATION = 1500;
    /**坠落完成后，复位translation监听器*/
    private Animator.AnimatorListener translationResetListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Setting translation back to 0 returns a reused coin to its layout margins before its
            // next fall.
            setTranslationY(0);
            setTranslationX(0);
        }
    };
    
    public CoinDrop(Context context) {
        super(context);
        setPadding(0, 0, 0, 0);
        random = new Random();
    }

    /**
     * 金币下落
     */
    public void coinFall(RelativeLayout parent, Animator.AnimatorListener fliterListener) {
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(icons[random.nextInt(icons.length)]);
        if (drawable == null) {
            return;
        }

        int dropWidth = drawable.getIntrinsicWidth();
        int dropHeight = drawable.getIntrinsicHeight();

        int parentWidth = parent.getWidth();

        // A negative top margin equal to the coin height starts the coin hidden just above the
        // parent's top.
        int topMargin = -dropHeight;
        // When the parent is no wider than the coin (width minus coin width ≤ 0), for example
        // before layout when the width is 0, the coin is placed at the left edge.
        int leftMargin = parentWidth > dropWidth ? random.nextInt(parentWidth - dropWidth) : 0;


        setImageDrawable(drawable);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dropWidth, dropHeight);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        // A reused coin is already a child, so only its layout params change. A new coin is added
        // at index 0, which draws it beneath the other children.
        if(this.getParent() != null){
            setLayoutParams(layoutParams);
        }else{
            parent.addView(this, 0, layoutParams);
        }

        // The distance is the parent height plus the coin height, e.g. 1920 + 64 = 1984 px, so the
        // coin ends fully below the bottom edge.
        fallingAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, parent.getHeight()-topMargin);
        fallingAnimator.setDuration(DROP_DURATION);
        // Added before the caller's listener, so the translation reset runs before the coin is
        // handed back for reuse.
        fallingAnimator.addListener(translationResetListener);
        fallingAnimator.addListener(fliterListener);
        fallingAnimator.setInterpolator(new AccelerateInterpolator(1.2f));
        fallingAnimator.start();
    }

    public ObjectAnimator getAnimator(){
        return fallingAnimator;
    }
}
