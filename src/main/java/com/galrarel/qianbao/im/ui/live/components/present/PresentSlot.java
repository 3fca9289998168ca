/*
 * Animates one gift row through the values of state: idle (0), sliding in (1), showing (2) and
 * leaving (3). display fills the row, then either slides the content in or restarts the combo
 * count on a row that is already showing or leaving. When the slide-in ends, the gift image flies
 * in and showCombo runs. showCombo either scales in an " x N" count or goes straight to showing.
 * Either way scheduleHide follows, and its HideTimer starts the exit animation that returns the
 * slot to idle. The listener classes in this package write state and use the package-private views
 * directly.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.components.Component;
import com.galrarel.qianbao.im.ui.live.livemedia.GiftImageLoader;
import com.galrarel.qianbao.im.views.RoundCornerImageView;

public final class PresentSlot {
    /**
     * Told the vod id and combo id of each gift whose row finishes leaving.
     */
    Component.PresentListener listener;
    private Context context;
    PresentEntity entity;
    /**
     * Gets avatar taps through AvatarClickListener; while null, taps are ignored.
     */
    OnPresentClickListener callback;
    RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private RoundCornerImageView avatarView;
    private TextView nicknameView;
    private TextView giftNameView;
    ImageView presentImage;
    private CountDownTimer timer;
    private TextView countView;
    /**
     * Timings in milliseconds. displayDuration is how long a settled row stays before its exit
     * begins.
     */
    private long translateInDuration = 500;
    private long shakeDuration = 200;
    private long scaleDuration = 500;
    /**
     * The combo count starts at 2.5 times its size and shrinks to normal.
     */
    private float scaleFactor = 2.5f;
    long displayDuration = 1500;
    private long fadeDuration = 500;
    private TranslateAnimation slideInAnimation;
    TranslateAnimation shakeAnimation;
    private ScaleAnimation comboAnimation;
    /**
     * HideTimer starts this on the root layout; display detaches its listener to cancel a leave in
     * progress.
     */
    AnimationSet exitAnimation;
    // 0 idle, 1 sliding in, 2 showing, 3 leaving
    int state = 0;

    public PresentSlot(Context context, View view) {
        this.context = context;
        this.rootLayout = (RelativeLayout) view;
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        this.avatarView = (RoundCornerImageView) view.findViewById(R.id.iv_avatar);
        this.nicknameView = (TextView) view.findViewById(R.id.tv_user_name);
        this.giftNameView = (TextView) view.findViewById(R.id.tv_present_name);
        this.presentImage = (ImageView) view.findViewById(R.id.iv_present);
        this.countView = (TextView) view.findViewById(R.id.tv_count);
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        // Type 1 is Animation.RELATIVE_TO_SELF, so the content starts one full width to the left
        // and slides into place.
        this.slideInAnimation = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        this.slideInAnimation.setDuration(this.translateInDuration);
        // The gift image enters from four of its own widths to the left within 200 ms.
        this.shakeAnimation = new TranslateAnimation(1, -4.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        this.shakeAnimation.setDuration(this.shakeDuration);
        // The count scales down to 1x around its centre with a bounce.
        this.comboAnimation = new ScaleAnimation(this.scaleFactor, 1.0f, this.scaleFactor, 1.0f, 1, 0.5f, 1, 0.5f);
        this.comboAnimation.setInterpolator(this.context, android.R.anim.bounce_interpolator);
        this.comboAnimation.setDuration(this.scaleDuration);
        // The exit moves the row up by its own height while fading it out. The set shares one
        // interpolator, and both parts last fadeDuration.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        translateAnimation.setDuration(this.fadeDuration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(this.fadeDuration);
        this.exitAnimation = new AnimationSet(true);
        this.exitAnimation.addAnimation(translateAnimation);
        this.exitAnimation.addAnimation(alphaAnimation);
        this.exitAnimation.setDuration(this.fadeDuration);
    }

    public final int getState() {
        return this.state;
    }

    public final PresentEntity getEntity() {
        return this.entity;
    }

    public final void setListener(Component.PresentListener listener) {
        this.listener = listener;
    }

    /**
     * In state 1 no branch below runs, so only texts, images and the timer change and the running
     * slide-in carries on.
     */
    public final void display(PresentEntity entity) {
        this.entity = entity;
        this.rootLayout.setVisibility(View.VISIBLE);
        try {
            // A failed avatar load is only logged, so the texts below still update.
            Glide.with(this.context).load(entity.getAvatar()).asBitmap().placeholder(R.drawable.live_default_avatar).centerCrop().into(this.avatarView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.nicknameView.setText(entity.getNickname());
        this.giftNameView.setText(entity.getGiftname());
        GiftImageLoader.loadPresentImage(this.context, this.presentImage, entity);
        // Any pending hide is cancelled, so a row that gets a new gift stays until a new timer is
        // scheduled.
        cancelTimer();
        // Idle row: image and count are hidden, and the content slides in; ShowAnimationListener
        // continues when the slide ends.
        if (this.state == 0) {
            this.presentImage.setVisibility(View.GONE);
            this.countView.setVisibility(View.GONE);
            this.slideInAnimation.setAnimationListener(new ShowAnimationListener(this, entity));
            this.contentLayout.setVisibility(View.VISIBLE);
            this.contentLayout.startAnimation(this.slideInAnimation);
        } else if (this.state == 2) {
            showCombo(entity);
        } else if (this.state == 3) {
            // A combo arriving while the row leaves stops the exit, so the row stays and shows it.
            this.exitAnimation.setAnimationListener(null);
            // The exit listener is already detached, so clearing the exit cannot let
            // ExitAnimationListener mark the slot idle; state stays 3 until the combo settles.
            this.rootLayout.clearAnimation();
            showCombo(entity);
        }
    }

    public final void reset() {
        cancelTimer();
        this.state = 0;
        this.rootLayout.clearAnimation();
        this.contentLayout.clearAnimation();
        this.presentImage.clearAnimation();
        this.countView.clearAnimation();
        // The views stay hidden but keep their layout space.
        this.rootLayout.setVisibility(View.INVISIBLE);
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.presentImage.setVisibility(View.INVISIBLE);
        this.countView.setVisibility(View.INVISIBLE);
    }

    /**
     * A gift with no positive click count, or with ifCombo other than 1, shows no count and gets
     * the longer hold. Example: with the default timings that is 1500 + 500 = 2000 ms, the same
     * total as a combo row's 500 ms scale plus 1500 ms hold.
     */
    final void showCombo(PresentEntity p) {
        if (p.getClickNum() <= 0 || p.getIfCombo() != 1) {
            this.countView.setVisibility(View.GONE);
            this.state = 2;
            scheduleHide(this.displayDuration + this.scaleDuration, p);
            return;
        }
        // Example: clickNum 7 shows " x 7". The state set before stays until
        // ComboAnimationListener sets 2 when the scale ends.
        this.countView.setVisibility(View.VISIBLE);
        this.countView.setText(" x " + p.getClickNum());
        this.comboAnimation.setAnimationListener(new ComboAnimationListener(this, p));
        this.countView.startAnimation(this.comboAnimation);
    }

    /**
     * Any pending timer is cancelled first, so only the most recent call decides when the row
     * leaves.
     */
    final void scheduleHide(long delay, PresentEntity p) {
        cancelTimer();
        this.timer = new HideTimer(this, delay, delay, p);
        this.timer.start();
    }

    /**
     * A cancelled timer stays referenced until the next scheduleHide replaces it.
     */
    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public final void setCallback(OnPresentClickListener callback) {
        this.callback = callback;
    }

    public interface OnPresentClickListener {
        void onPresentClick(PresentEntity presentEntity);
    }
}
