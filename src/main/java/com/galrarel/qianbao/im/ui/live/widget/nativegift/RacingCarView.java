/*
 * Widget that plays a looping racing-car gift animation. startRacing runs the enter animator, and
 * the listener and runnable classes beside it chain the hold, mid and exit stages; the exit
 * listener then either restarts the round or calls stopRacing. They all share state through the
 * package-private fields here. A handler-driven loop swaps wheel frames, while repeating animators
 * fade an overlay image and shake the body. Detaching or a configuration change cancels everything
 * through cancelAll.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

public class RacingCarView extends RelativeLayout {

    // message that drives the wheel frame loop
    static final int MSG_WHAT = 589825;

    View rootView;
    ImageView bodyImage, frontWheel, rearWheel, flashImage;
    TextView nickName;
    private boolean animating = false;
    /**
     * Current wheel frame, kept in 1..3 by WheelRunnable.
     */
    int wheelFrame;
    Handler handler;
    boolean running;
    private float startOffset;
    /**
     * Time of the last wheel-frame swap, used to throttle the loop.
     */
    long lastFrameTime;
    /**
     * Rounds to play per start; -1 means unlimited.
     */
    int loopLimit = 1;
    int playCount;
    ObjectAnimator bounceAnimator;
    ObjectAnimator flashAnimator;
    boolean stopped;
    ObjectAnimator midAnimator;
    ObjectAnimator exitAnimator;
    Runnable wheelTask;
    Runnable midTask;
    Runnable restartTask;
    private ObjectAnimator enterAnimator;

    public RacingCarView(Context context) {
        super(context);
        initViews();
    }

    public RacingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as parent attaches the layout and returns this view, so
        // rootView is the RacingCarView itself and every stage animator moves the whole widget.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_racing_car_anim, this);
        bodyImage = (ImageView) rootView.findViewById(R.id.image_1);
        frontWheel = (ImageView) rootView.findViewById(R.id.image_2);
        rearWheel = (ImageView) rootView.findViewById(R.id.image_3);
        flashImage = (ImageView) rootView.findViewById(R.id.image_4);
        nickName = (TextView) rootView.findViewById(R.id.nick_name);
        ButterKnife.bind(this, rootView);
        // Pixel distance the car sits to the left before entering; resetState and the enter
        // animator both use it.
        startOffset = Utils.dpToPixel(getContext(), 256.5F);
        // Bound to the looper of the constructing thread, where the wheel loop's messages are
        // handled.
        handler = new AnimHandler(RacingCarView.this, Looper.myLooper());
        resetState();
    }

    /**
     * Puts the car back off-screen to the left at 0.7 scale and clears animating so startRacing
     * accepts the next round; it runs at construction and after each exit.
     */
    final void resetState() {
        stopped = false;
        animating = false;
        ViewCompat.setTranslationX(rootView, -startOffset);
        ViewCompat.setTranslationY(rootView, 0);
        ViewCompat.setScaleX(rootView, 0.7f);
        ViewCompat.setScaleY(rootView, 0.7f);
    }

    private void cancelAll() {
        stopped = true;
        // Pending hold and restart posts are dropped so that no stage or new round starts after
        // cancelling.
        rootView.removeCallbacks(midTask);
        rootView.removeCallbacks(restartTask);
        stopRacing();
    }

    public void setNickName(String nickNameStr) {
        if (!TextUtils.isEmpty(nickNameStr)) {
            // Long names are cut, e.g. a 10-character name keeps its first 7 characters plus
            // "...".
            if (nickNameStr.length() > 7) {
                nickNameStr = nickNameStr.substring(0, 7) + "...";
            }
            String str = String.format("%s送了跑车", nickNameStr);
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan mSpan = new ForegroundColorSpan(-12977921);
            // Colors only the last two characters of the formatted text.
            builder.setSpan(mSpan, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickName.setText(builder);
        }
    }

    int getDrawableId(String name) {
        // Resources.getIdentifier returns 0 when no drawable of that name exists.
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops all rounds and pending posts when the widget leaves the window.
        cancelAll();
    }


    /**
     * 跑车动画：进场 -> 压车 -> 离场，
     * 进场开始时同时启动车轮、车灯闪烁和车身抖动动画
     */
    public final void startRacing() {
        // Ignored while detached or while a round is in progress; animating is cleared by
        // resetState after an exit and by stopRacing.
        if (!ViewCompat.isAttachedToWindow(this) || animating)
            return;
        animating = true;
        // Counted at the start of the round; the exit listener compares it with loopLimit.
        playCount++;
        // 1.Enter
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(rootView,
                PropertyValuesHolder.ofFloat("translationX", -startOffset, 123.4F),
                PropertyValuesHolder.ofFloat("translationY", 0.0F, 76.0F),
                PropertyValuesHolder.ofFloat("scaleX", 0.7F, 0.794F),
                PropertyValuesHolder.ofFloat("scaleY", 0.7F, 0.794F));
        // Enter stage: a 500 ms accelerating slide from off-screen to (123.4, 76), growing from
        // 0.7 to 0.794 scale.
        enterAnimator.setDuration(500);
        enterAnimator.setInterpolator(new AccelerateInterpolator());
        enterAnimator.addListener(new EnterAnimatorListener(RacingCarView.this));
        enterAnimator.start();
    }

    public void setAnimationListener(AnimationEndListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change cancels the same way a detach does.
        cancelAll();
    }

    public final void stopRacing() {
        // Zeroing playCount lets the next startRacing begin a fresh count toward loopLimit.
        playCount = 0;
        animating = false;
        running = false;
        // Removing the queued message ends the 50 ms loop that WheelRunnable keeps re-sending.
        if (handler != null) {
            handler.removeMessages(MSG_WHAT);
            handler.removeCallbacks(wheelTask);
        }
        cancelAnimator(enterAnimator); // 进场
        cancelAnimator(midAnimator); // 压车
        cancelAnimator(exitAnimator); // 离场
        rootView.clearAnimation();
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bodyImage.clearAnimation();
        }
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashImage.clearAnimation();
        }

        // Fires whether the rounds ran out or were cancelled by a detach or a configuration
        // change.
        if (animationListener != null) {
            animationListener.onRoundEnd();
        }
    }

    private static void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            // Listeners are removed first because Animator.cancel also delivers onAnimationEnd,
            // which would otherwise post the mid task or schedule a restart.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void setLoopCount(int loopCount) {
        // -1 repeats until stopped; otherwise it is the number of rounds, and 0 and 1 both play
        // one round because the check follows the first round.
        this.loopLimit = loopCount;
    }

    private AnimationEndListener animationListener;
}
