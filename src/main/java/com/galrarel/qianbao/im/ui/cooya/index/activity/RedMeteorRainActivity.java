/*
 * Base screen for the red-envelope rain. initData creates the request helper, the message handler
 * and the random source, and starts the background canvas. A subclass calls startRain, which posts
 * message 1003 to the handler. The handler then steps through numbered messages: 1001 and 1002
 * animate the ready and go images and chain on, 1003 starts a round, 1004 drops one packet on the
 * canvas, and 1005 ticks the countdown once a second until it ends with the end dialog.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.index.view.MeteorBgRainingCanvas;
import com.galrarel.qianbao.im.ui.cooya.model.MeteorRainModel;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.redenveloperain.DropsIntervalAccelerateController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public abstract class RedMeteorRainActivity extends BaseActivity implements DropsIntervalAccelerateController {

    /**
     * Intent extra keys under which callers pass the rain model and the red-packet list.
     */
    public static String METEOR_RAIN_KEY = "METEOR_RAIN";
    public static String RED_PACKET_KEY = "RED_PACKET";
    @Bind(R.id.welcome_img) ImageView mWelcomeImg;
    @Bind(R.id.count_down_circle) ImageView mCountDownCircle;
    @Bind(R.id.count_down_img) ImageView mCountDownImg;
    @Bind(R.id.count_down_layout) RelativeLayout mCountDownLayout;
    @Bind(R.id.welcome_layout) RelativeLayout mWelcomeLayout;
    @Bind(R.id.rain_layout) RelativeLayout mRainLayout;
    Random random;
    public MeteorRainModel meteorRainModel;
    private MeteorBgRainingCanvas rainCanvas;
    /**
     * Milliseconds between drops. It is volatile so that a write from one thread is seen by
     * others; message 1003 resets it to 500 and accelerateInterval shortens it.
     */
    volatile int dropIntervalMs;
    /**
     * Starts at 60 and is replaced by the model's rest time when message 1003 runs.
     */
    private int totalRestTime = 60;
    /**
     * Seconds left in the round. Each 1005 message shows the value and then lowers it by one.
     * Example: a rest time of 3 shows 3, 2, 1, 0, and the fifth message ends the round.
     */
    private volatile int restSeconds;
    private TextView countDownText;
    private View countDownView;
    private ImageView readyImage;
    private RelativeLayout backgroundLayout;
    RedMeteorRainHandler handler;
    /**
     * The packet list received through the intent or loaded by the subclass.
     */
    public List<RedPacketModel> redPackets;
    public CooyaRequests redPacketAdapter;
    /**
     * Drop slots, filled by the subclass with packets and with nulls for empty slots.
     */
    public List<RedPacketModel> displayedPackets = new ArrayList<>();
    /**
     * Holds the slots in drop order and is handed to the canvas on each 1004 message.
     */
    public Stack<RedPacketModel> packetStack = new Stack<>();
    /**
     * Set when the countdown ends. The subclass checks it before allowing back navigation.
     */
    public boolean finished = false;
    /**
     * Cleared when the countdown ends and when the activity is destroyed.
     */
    boolean rainActive = true;

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        // These five views are looked up directly, not through the @Bind fields.
        rainCanvas = (MeteorBgRainingCanvas)findViewById(R.id.canvas);
        countDownText = (TextView)findViewById(R.id.tv);
        countDownView = findViewById(R.id.clock);
        readyImage = (ImageView)findViewById(R.id.ready_view);
        backgroundLayout = (RelativeLayout)findViewById(R.id.background);
    }

    @Override
    public void initData() {
        // rainCanvas must already be found in initViews: the handler keeps a weak reference to it,
        // and the canvas is given this activity as its DropsIntervalAccelerateController.
        super.initData();
        redPacketAdapter = new CooyaRequests(this);
        handler = new RedMeteorRainHandler(this, rainCanvas, readyImage);
        random = new Random();
        rainCanvas.setController(this);
        rainCanvas.startRaining();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_meteor_rain;
    }

    /**
     * Swaps the welcome layout for the rain layout. After 1.1 s it posts 1003, which begins the
     * round without the ready and go images of 1001 and 1002.
     */
    protected final void startRain() {
        mRainLayout.setVisibility(View.VISIBLE);
        mWelcomeLayout.setVisibility(View.GONE);

        // 开始倒计时
        handler.sendEmptyMessageDelayed(1003,1100);
    }


    /**
     * 每次把降落间隔缩短15%，间隔不大于250ms后不再缩短
     */
    @Override
    public void accelerateInterval() {
        // Example: 500 → 425 → 361 → 306 → 260 → 221, then no further change. The check runs
        // before the cut, so the last step can land below 250.
        if (dropIntervalMs > 250) {
            dropIntervalMs = (int)(dropIntervalMs * 0.85f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rainActive = false;
        if (handler != null) {
            // Drops every pending message, so no countdown tick or chained animation runs on the
            // destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
        rainCanvas.stopRaining();
    }

    /**
     * Drives the game through numbered messages on the looper of the thread that created it in
     * initData. The canvas, image and activity are held through weak references, and each step
     * skips its work if one has been collected. Message 1004 reads the enclosing activity's fields
     * directly.
     */
    final class RedMeteorRainHandler extends Handler {

        private WeakReference<MeteorBgRainingCanvas> canvasRef;
        private WeakReference<ImageView> imageRef;
        private WeakReference<RedMeteorRainActivity> activityRef;

        RedMeteorRainHandler(RedMeteorRainActivity activity, MeteorBgRainingCanvas canvas, ImageView imageView) {
            activityRef = new WeakReference<>(activity);
            canvasRef = new WeakReference<>(canvas);
            imageRef = new WeakReference<>(imageView);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Shows the ready image shrinking from 5x to normal size while fading in over 300
                // ms. 1002 is scheduled 1.1 s later even if the image is gone.
                case 1001:
                    if (imageRef != null) {
                        ImageView imageView = imageRef.get();
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.drawable.red_envelope_ready);
                            ObjectAnimator objectAnimator =
                                ObjectAnimator.ofPropertyValuesHolder(imageView,
                                    PropertyValuesHolder.ofFloat("scaleX", 5f, 1f),
                                    PropertyValuesHolder.ofFloat("scaleY", 5f, 1f),
                                    PropertyValuesHolder.ofFloat("alpha", 0, 1f));
                            objectAnimator.setDuration(300);
                            objectAnimator.start();
                        }
                    }
                    this.sendEmptyMessageDelayed(1002,1100);
                    break;
                // Same animation with the go image, followed by 1003 after 1.1 s.
                case 1002:
                    if (imageRef != null) {
                        ImageView imageView = imageRef.get();
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.red_envelope_go);
                            ObjectAnimator objectAnimator =
                                ObjectAnimator.ofPropertyValuesHolder(imageView,
                                    PropertyValuesHolder.ofFloat("scaleX", 5f, 1f),
                                    PropertyValuesHolder.ofFloat("scaleY", 5f, 1f),
                                    PropertyValuesHolder.ofFloat("alpha", 0, 1f));
                            objectAnimator.setDuration(300);
                            objectAnimator.start();
                        }
                    }
                    this.sendEmptyMessageDelayed(1003,1100);
                    break;
                // Hides the ready/go image and starts a round. meteorRainModel must be set by now,
                // because the rest time is read from it.
                case 1003:
                    if (imageRef != null) {
                        ImageView imageView = imageRef.get();
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    if (activityRef != null) {
                        RedMeteorRainActivity activity = activityRef.get();
                        if (activity != null) {
                            activity.totalRestTime = activity.meteorRainModel.getRestTime();
                            activity.restSeconds = activity.totalRestTime;
                            activity.dropIntervalMs = 500;
                            activity.rainCanvas.startRaining();
                            // Sent without delay, so the first countdown value appears at once.
                            activity.handler.sendEmptyMessage(1005); // 开始倒计时
                            // A new RedMeteorRainThread is started each time 1003 is handled.
                            new RedMeteorRainThread(activity).start();
                        }
                    }
                    break;
                // Passes the packet stack, request helper, model and this activity to the canvas
                // to drop one packet.
                case 1004:
                    if (canvasRef != null) {
                        MeteorBgRainingCanvas canvas = canvasRef.get();
                        if (canvas != null) {
                            canvas.dropRedPacket(packetStack, redPacketAdapter, meteorRainModel, RedMeteorRainActivity.this);
                        }
                    }
                    break;
                case 1005:
                    if (activityRef != null) {
                        RedMeteorRainActivity activity = activityRef.get();
                        if (activity != null) {
                            // The round ends only once the count is below zero, so 0 is still
                            // shown.
                            if (activity.restSeconds < 0) {
                                activity.countDownView.setVisibility(View.GONE);
                                activity.countDownText.setText("");
                                activity.rainCanvas.stopRaining();
                                activity.rainActive = false;
                                activity.finished = true;
                                // The end dialog has no title and a transparent background. Both
                                // buttons share one click listener, and dismissing it runs
                                // RedMeteorRainDismissListener.
                                final Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.setContentView(R.layout.red_meteor_end_dialog);
                                dialog.show();
                                RedMeteorRainDialogClickListener clickListener = new RedMeteorRainDialogClickListener(activity, dialog);
                                dialog.setOnDismissListener(new RedMeteorRainDismissListener(activity));
                                View closeBtn = dialog.findViewById(R.id.close_btn);
                                TextView endBtn = (TextView)dialog.findViewById(R.id.end_btn);
                                endBtn.setText(activity.meteorRainModel.getActivityName() + ">");
                                // TextUtils.isEmpty also covers a null name, so in that case the
                                // button is hidden even though its text was already set.
                                if (TextUtils.isEmpty(activity.meteorRainModel.getActivityName())) {
                                    endBtn.setVisibility(View.GONE);
                                }
                                closeBtn.setOnClickListener(clickListener);
                                endBtn.setOnClickListener(clickListener);
                            } else {
                                activity.countDownView.setVisibility(View.VISIBLE);
                                SpannableString string = new SpannableString(activity.getString(R.string.rest_sec, activity.restSeconds));
                                // Bold covers every character but the last, and the last character
                                // gets a 14 dp size. Example: a three-character string is bold on
                                // characters 0–1 and 14 dp on character 2.
                                string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                string.setSpan(new AbsoluteSizeSpan(Utils.dpToPixel(activity, 14)), string.length() - 1, string.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                activity.countDownText.setText(string);
                                // Each tick the number pops in, fading from 0 to 1 and scaling
                                // from 0 to full size over 300 ms with a shared interpolator.
                                AnimationSet animationSet = new AnimationSet(true);
                                AlphaAnimation alphaAnimation;
                                alphaAnimation = new AlphaAnimation(0f, 1f);
                                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f);
                                animationSet.addAnimation(alphaAnimation);
                                animationSet.addAnimation(scaleAnimation);
                                animationSet.setDuration(300);
                                activity.countDownText.startAnimation(animationSet);
                                // The count is lowered after it is shown, and the next tick is
                                // scheduled 1 s later.
                                activity.restSeconds--;
                                activity.handler.sendEmptyMessageDelayed(1005, 1000);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
