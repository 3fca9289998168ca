/*
 * Animates a randomly chosen red-packet image along a straight diagonal path across a FrameLayout
 * and, when tapped, swaps in an opening animation and fades it out. startFall places the view just
 * outside the top or right edge and runs linked X and Y translations. The two reset listeners
 * restore translation, alpha, scale and image when animations end, so one instance can be reused.
 * playOpenAnimation cancels the animators that startFall creates, so startFall must run first.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

import java.util.Random;

/**
 * 一个红包View类，继承自ImageView
 * <p>
 * 红包随机从内容区上方或右侧出现，向左下方移动穿过内容区。被点中时播放打开动画并淡出。
 */
public final class RedPacketView extends ImageView {

    /**
     * Replaced on each startFall; the fade set in playOpenAnimation is a local of the same name
     * and is not stored here.
     */
    private AnimatorSet animatorSet;

    /** 主内容区的高度 */
    private int containerHeight;
    /** 主内容区的宽度 */
    private int containerWidth;
    /** 该红包图片的宽度 */
    private int imageWidth;
    /** 该红包图片的高度 */
    private int imageHeight;

    /**
     * Both animators are null until the first startFall.
     */
    private ObjectAnimator translationYAnimator;

    private ObjectAnimator translationXAnimator;

    /** 红包图标列表 */
    private final int[] redPacketIcons = {R.drawable.icon_red_packet_1, R.drawable.icon_red_packet_2,
                                          R.drawable.icon_red_packet_3, R.drawable.icon_red_packet_4,
                                          R.drawable.icon_red_packet_5};

    /** 动画结束Listener，会复位红包位置，便于复用 */
    private Animator.AnimatorListener translationResetListener = new ResetTranslationListener(this);

    /** 红包透明动画结束Listener，会复位透明度和缩放并清除图片，便于复用 */
    private Animator.AnimatorListener alphaResetListener = new ResetAlphaListener(this);

    private Random random;

    /**
     * 构造器
     * 
     * @param context
     *            上下文
     */
    public RedPacketView(Context context) {
        super(context);

        // 红包上下左右无需内边距
        setPadding(0, 0, 0, 0);

        random = new Random();
    }

    /**
     * 红包开始下落，根据主内容区大小和红包高宽算好水平和垂直运动距离
     * <p>
     * 
     * @param holder
     *            红包所在的主内容区
     * @param duration
     *            下落动画时长
     * @param fallListener
     *            动画结束Listener
     * @param firstTouchListener
     *            红包的触摸Listener
     */
    public final void startFall(FrameLayout holder, int duration, Animator.AnimatorListener fallListener,
            View.OnTouchListener firstTouchListener) {
        // 随机一个红包，获取红包宽高
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources()
                .getDrawable(redPacketIcons[random.nextInt(redPacketIcons.length)]);
        // The intrinsic size is used as the layout size and for the off-screen start offsets
        // below.
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
        setImageDrawable(drawable);

        // topMargin左上角y坐标, leftMargin左上角x坐标
        int topMargin;
        int leftMargin;

        // 红包会随机出现在内容区上方，或者右侧
        if (random.nextInt(2) == 0) {
            // 内容区上方
            leftMargin = random.nextInt(holder.getWidth() + 300 - 400) + 400;
            // The left margin just chosen is 400 + nextInt(width - 100), so a 1080-pixel holder
            // gives 400 to 1379; a holder 100 pixels wide or less makes nextInt throw.
            topMargin = -imageHeight;
        } else {
            // 内容区右侧
            leftMargin = holder.getWidth() + imageWidth;
            // The left edge starts one image width past the right edge; the top margin ranges from
            // -300 to 199.
            topMargin = random.nextInt(500) - 300;
        }

        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        // 只需设置左上角两个坐标
        rlp.topMargin = topMargin;
        rlp.leftMargin = leftMargin;

        // 已添加到内容区时只更新布局参数
        if (getParent() != null) {
            // A view attached by an earlier fall only gets new params.
            setLayoutParams(rlp);
        } else {
            holder.addView(this, rlp);
        }

        // 设置点击监听器
        setOnTouchListener(firstTouchListener);

        // 每次开始重新计算红包运动的水平和垂直偏移量
        containerHeight = holder.getHeight();
        containerWidth = holder.getWidth();
        // With a 1080-pixel holder and a 100-pixel icon, X goes to -1180, so a right-spawned
        // packet starting at left 1180 ends with its left edge at 0.
        translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -(holder.getWidth() + imageWidth));
        translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, containerHeight);
        // 下落动画结束时复位位移
        translationYAnimator.addListener(translationResetListener);
        // Listeners run in the order added, so translation is already zeroed when fallListener
        // sees the end.
        translationYAnimator.addListener(fallListener);
        animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(translationXAnimator);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * 红包被点中，取消下落，播放打开动画并淡出
     * 
     * @param openListener
     *            淡出动画Listener
     */
    public final void playOpenAnimation(Animator.AnimatorListener openListener) {
        // 取消点击监听器
        setOnTouchListener(null);
        // 取消下落
        translationYAnimator.cancel();
        // Cancelling a running animator also fires its end callbacks, so the translation reset and
        // fallListener run here too.
        translationXAnimator.cancel();

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alpha);
        objectAnimator.addListener(openListener);
        // The translation is reset again when the fade ends, so the view is back at its start
        // offset for reuse.
        objectAnimator.addListener(translationResetListener);
        // 透明动画结束时删除红包图片
        objectAnimator.addListener(alphaResetListener);
        objectAnimator.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.start();
        // The resource must be an animation-list, since the next line casts the drawable to
        // AnimationDrawable; alphaResetListener clears it when the fade ends.
        setImageResource(R.drawable.red_packet_open_anim);
        ((AnimationDrawable) getDrawable()).start();
    }

}
