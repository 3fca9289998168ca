/*
 * Draws one meteor sprite. fall picks one of four drawables at random and places the view just
 * off-screen, either above the top edge or past the right edge. It then slides the view down by
 * the container height and left by the container width plus its own width over 1500 ms, speeding
 * up as it goes. On reuse the view keeps its parent and only its layout params change.
 * resetListener returns the translations to zero and the caller's listener handles recycling.
 * getAnimator exposes the vertical animator.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

import java.util.Random;

public final class MeteorView extends ImageView {
    private final int[] meteorDrawables = {R.drawable.meteor_1, R.drawable.meteor_2, R.drawable.meteor_3, R.drawable.meteor_4};
    private Random random;
    private ObjectAnimator translationAnimator;
    private Animator.AnimatorListener resetListener = new MeteorResetListener(this);

    public MeteorView(Context context) {
        super(context);
        setPadding(0, 0, 0, 0);
        this.random = new Random();
    }

    public final void fall(FrameLayout frameLayout, Animator.AnimatorListener animatorListener) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getContext().getResources().getDrawable(this.meteorDrawables[this.random.nextInt(this.meteorDrawables.length)]);
        // A value of 0 or 1 chooses the starting edge.
        int side = this.random.nextInt(2);
        if (bitmapDrawable != null) {
            int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
            int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
            setImageDrawable(bitmapDrawable);
            int left;
            int top;
            // Start just above the top edge or just beyond the right edge
            if (side == 0) {
                // (width + 200) - 200 is just the width, so left falls in 200 to width + 199; a
                // 1080-wide layout gives 200 to 1279. The layout must already have a positive
                // width, since Random.nextInt rejects zero.
                int nextInt = this.random.nextInt((frameLayout.getWidth() + 200) - 200);
                left = nextInt + 200;
                // A negative top equal to the sprite height puts its bottom edge exactly at the
                // top of the container.
                top = -intrinsicHeight;
            } else {
                left = frameLayout.getWidth() + intrinsicWidth;
                // Top lies between -300 and height - 301, so some meteors enter from above the
                // visible area.
                top = this.random.nextInt(frameLayout.getHeight()) - 300;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(intrinsicWidth, intrinsicHeight);
            layoutParams.topMargin = top;
            layoutParams.leftMargin = left;
            // A reused meteor is still attached, so only its margins change; a new one goes in at
            // index 0 and so draws behind the existing children.
            if (getParent() != null) {
                setLayoutParams(layoutParams);
            } else {
                frameLayout.addView(this, 0, layoutParams);
            }
            this.translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0.0f, frameLayout.getHeight());
            // For the right-edge start, a 120-px sprite on a 1080-wide layout starts at left 1200
            // and moves by -1200, ending at x 0.
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", 0.0f, -(intrinsicWidth + frameLayout.getWidth()));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(this.translationAnimator).with(translationXAnimator);
            animatorSet.setDuration(1500);
            // The reset listener is added before the caller's recycle listener, so the view is
            // returned to zero translation as its fall ends.
            animatorSet.addListener(this.resetListener);
            animatorSet.addListener(animatorListener);
            animatorSet.setInterpolator(new AccelerateInterpolator(1.2f));
            animatorSet.start();
        }
    }

    public final ObjectAnimator getAnimator() {
        return this.translationAnimator;
    }
}
