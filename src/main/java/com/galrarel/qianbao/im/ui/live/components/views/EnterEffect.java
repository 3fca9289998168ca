/*
 * Banner shown when a user with a level enters the room. showEnter picks the text, badge and
 * background frame animation for the level and fills in the name and level; slideIn then shows the
 * view, starts the background frames and slides the content in from the right. fadeOut plays a 300
 * ms alpha fade whose listener gets effectTime, and hideEffect stops everything and hides the
 * view. Delayed fades go through one FadeOutRunnable on a main-thread Handler that holds the view
 * weakly, and EnterEffectCallback is the hook for reporting the end.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

import java.lang.ref.WeakReference;

/**
 * 等级用户进入时的特殊效果.
 * 
 */
public class EnterEffect extends FrameLayout {

    /** 特效内容的父视图 */
    View contentView;
    /** 上下文 */
    private Context context;
    /** 背景帧动画 */
    private AnimationDrawable bgAnimation;
    /** 星光视图 */
    ImageView starView;
    /** 光晕视图 */
    ImageView lightView;
    /** 背景视图 */
    private ImageView backgroundView;
    /** 星光帧动画 */
    AnimationDrawable starAnimation;
    /** 光晕帧动画 */
    AnimationDrawable lightAnimation;
    /** 等级标志视图 */
    private View signView;
    /** 显示用户名称 */
    private TextView userView;
    /** 显示进场文案 */
    private TextView suffixView;
    /** 显示用户的等级 */
    private TextView levelView;
    /** 延时淡出的任务 */
    FadeOutRunnable fadeOutTask;
    /** 用户等级，用来区分特效的样式的 */
    int level;

    /**
     * Function: Description:EnterEffect 界面消失回调
     * 
     */
    public interface EnterEffectCallback {
        void onEnterEnd(long effectTime);

    }

    /** 特效结束的回调 */
    EnterEffectCallback callback;

    /** 主线程Handler */
    Handler handler;

    /**
     * Function: 加载布局
     */
    public EnterEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public EnterEffect(Context context) {
        super(context);
        this.initViews(context);
    }

    /**
     * Function: 初始化子视图
     */
    private void initViews(Context context) {
        this.context = context;
        View overlayView = LayoutInflater.from(context).inflate(R.layout.live_enter_effect, this);
        this.contentView = overlayView.findViewById(R.id.enter_content);
        this.backgroundView = (ImageView) overlayView.findViewById(R.id.enter_bg);
        this.starView = (ImageView) overlayView.findViewById(R.id.enter_star);
        this.lightView = (ImageView) overlayView.findViewById(R.id.enter_light);
        this.signView = overlayView.findViewById(R.id.enter_sign);
        this.levelView = (TextView) overlayView.findViewById(R.id.enter_level);
        this.suffixView = (TextView) overlayView.findViewById(R.id.enter_suffix);
        this.userView = (TextView) overlayView.findViewById(R.id.enter_user);

        // Bound to the main Looper so posted fade tasks run on the UI thread even if the view was
        // built on another thread.
        this.handler = new Handler(Looper.getMainLooper());
        // A single task instance lets slideIn cancel any fade still pending from an earlier entry.
        this.fadeOutTask = new FadeOutRunnable(this);
    }

    /**
     * Function: 设置特效结束的回调
     */
    public void setEnterEffectCallback(EnterEffectCallback callback) {
        this.callback = callback;
    }

    /**
     * Function: 显示不同等级的进入直播间的特效
     */
    public final void showEnter(String nickName, int userLevel) {

        // The star and glow frame animations are created once and reused; they become null again
        // after detach, so the next call rebuilds them.
        if (null == starAnimation) {
            this.starView.setBackgroundResource(R.drawable.live_level_user_enter_xing);
            this.starAnimation = (AnimationDrawable) this.starView.getBackground();
        }
        if (null == lightAnimation) {
            this.lightView.setBackgroundResource(R.drawable.live_level_user_enter_guang);
            this.lightAnimation = (AnimationDrawable) this.lightView.getBackground();
        }

        // 初始化用户的等级
        this.level = userLevel;
        // Level ranges: 70 or below uses the first style, 71 to 90 the second and anything above
        // 90 the third; for example, level 85 gets the second text, badge and background.
        if (this.level <= 70) {
            suffixView.setText("闪耀登场!");
            signView.setBackgroundResource(R.drawable.icon_zhibo_level2);
            backgroundView.setBackgroundResource(R.drawable.live_mid_user_enter_bg);
        }
        else if (this.level <= 90) {
            suffixView.setText("走过红地毯隆重登场!");
            signView.setBackgroundResource(R.drawable.icon_zhibo_level3);
            backgroundView.setBackgroundResource(R.drawable.live_high_user_enter_bg);
        }
        else {
            suffixView.setText("大驾光临全场尖叫!");
            signView.setBackgroundResource(R.drawable.icon_zhibo_level4);
            backgroundView.setBackgroundResource(R.drawable.live_top_user_enter_bg);
        }
        userView.setText(nickName);
        levelView.setText(String.valueOf(level));
        // Read after the level branch has set the background resource, so it always matches the
        // chosen style.
        bgAnimation = (AnimationDrawable) backgroundView.getBackground();
        // One-shot playback stops on the last frame instead of looping.
        bgAnimation.setOneShot(true);
        lightAnimation.setOneShot(true);
    }

    /**
     * Function: 播放进入直播间的滑入动画。
     * 
     */
    public final void slideIn(long effectTime) {
        this.setVisibility(View.VISIBLE);
        // Cancelling the pending fade stops an earlier entry's timer from fading out this new one.
        handler.removeCallbacks(fadeOutTask);
        starView.setVisibility(View.GONE);
        lightView.setVisibility(View.GONE);
        // 平移动画，从屏幕右侧水平滑入
        TranslateAnimation slideAnimation =
                new TranslateAnimation(DisplayMetricsUtils.getwidth(), 0, 0, 0);
        slideAnimation.setDuration(300);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setAnimationListener(new EnterEffectShowListener(this, effectTime));
        // showEnter must run first, since bgAnimation is only assigned there.
        bgAnimation.start();
        contentView.startAnimation(slideAnimation);
    }

    /**
     * Function: 停止所有动画并隐藏视图
     * 
     */
    public final void hideEffect() {
        // clearAnimation stops a running slide or fade on the content; each frame animation is
        // stopped only if it exists and is running.
        contentView.clearAnimation();
        if (null != bgAnimation && bgAnimation.isRunning()) {
            bgAnimation.stop();
        }

        if (null != starAnimation && starAnimation.isRunning()) {
            starAnimation.stop();
        }

        if (null != lightAnimation && lightAnimation.isRunning()) {
            lightAnimation.stop();
        }
        this.setVisibility(View.GONE);
    }

    /**
     * Function: 从窗口移除时释放帧动画引用
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the frame animations here makes the next showEnter reload the star and glow
        // backgrounds; bgAnimation is assigned again there as well.
        if (null != bgAnimation) {
            bgAnimation = null;
        }
        if (null != starAnimation) {
            starAnimation = null;
        }
        if (null != lightAnimation) {
            lightAnimation = null;
        }
    }

    /**
     * Function: 播放淡出动画
     * 
     */
    final void fadeOut(long effectTime) {
        // Fades the content from opaque to transparent in 300 ms; EnterEffectHideListener receives
        // effectTime for the end of the fade.
        AlphaAnimation slideAnimation = new AlphaAnimation(1.0f, 0.0f);
        slideAnimation.setDuration(300);
        slideAnimation.setAnimationListener(new EnterEffectHideListener(this, effectTime));
        contentView.startAnimation(slideAnimation);
    }

    /**
     * Function: 延时触发淡出的任务
     * 
     */
    static final class FadeOutRunnable implements Runnable {
        // 弱引用持有特效视图
        WeakReference<EnterEffect> effectRef;
        // 传给淡出动画的时间
        long effectTime;

        /**
         * The weak reference keeps a queued task from holding a detached view alive; run does
         * nothing once the view has been collected.
         */
        public FadeOutRunnable(EnterEffect effect) {
            effectRef = new WeakReference<EnterEffect>(effect);
        }

        @Override
        public final void run() {
            if (effectRef.get() != null) {
                effectRef.get().fadeOut(effectTime);
            }
        }
    }

}
