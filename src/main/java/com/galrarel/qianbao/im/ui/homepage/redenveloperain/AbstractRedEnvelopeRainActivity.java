/*
 * Runs a timed coin rain on one screen and hands its end to a subclass through onRainFinished.
 * initData creates a RainHandler, makes this activity the canvas's controller and starts the
 * falling coins. startReadyAnimation then drives a chain of messages on the UI thread: a "ready"
 * image, a "go" image, then the rain itself. The RAINING step resets the canvas, starts a
 * once-per-second COUNTDOWN from 10 and starts a RainingThread. That thread posts RAIN_NEXT_DROP
 * messages paced by the shared volatile dropInterval, which the canvas shortens through
 * accelerateInterval. initData uses the canvas and ready image found in initViews, so those
 * lookups must already have run.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.redenveloperain.CoinBgRainingCanvas;
import com.galrarel.qianbao.im.views.redenveloperain.DropsIntervalAccelerateController;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 下雨红包
 */
public abstract class AbstractRedEnvelopeRainActivity extends BaseActivity implements DropsIntervalAccelerateController{
	
	/**
	 * Base gap in milliseconds between drops. It is written on the UI side (500 at RAINING, then
	 * accelerateInterval) and read by RainingThread, hence volatile.
	 */
	volatile int dropInterval;
	/**
	 * Seconds left in the round. RAINING sets it to 10 and each COUNTDOWN tick decrements it; the
	 * round ends on the tick that finds it at -1.
	 */
	private volatile int countdown;
	CoinBgRainingCanvas rainCanvas;
	RainHandler handler;
	private TextView countdownView;
	private View clockView;
	
	
	private ImageView readyView;
	Random random;
	private RelativeLayout rootLayout;

	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public void initViews(Context context, View view) {
		rainCanvas = (CoinBgRainingCanvas)findViewById(R.id.canvas);
		countdownView = (TextView)findViewById(R.id.tv);
		clockView = findViewById(R.id.clock);
		
		readyView = (ImageView)findViewById(R.id.ready_view);
		rootLayout = (RelativeLayout) findViewById(R.id.background);
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void initData() {
		super.initData();
		// The handler keeps only weak references to the activity, canvas and ready image, so
		// delayed messages still in the queue do not keep them from being collected.
		handler = new RainHandler(this, rainCanvas, readyView);
		random = new Random();
		// The canvas calls back into accelerateInterval through this controller to speed up the
		// drops.
		rainCanvas.setController(this);
		rainCanvas.startFallingCoin();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_red_envelope_rain;
	}
	
	/**
	 * Handles messages on the looper of the thread that created it, which is the UI thread in
	 * initData. Each case re-reads its weak reference and skips the view work if the object has
	 * been collected.
	 */
	static final class RainHandler extends Handler{
		
		
		
		private RainHandler(AbstractRedEnvelopeRainActivity activity,
				CoinBgRainingCanvas canvas, ImageView readyView) {
			this.activityRef = new WeakReference<AbstractRedEnvelopeRainActivity>(activity);
			this.canvasRef = new WeakReference<CoinBgRainingCanvas>(canvas);
			this.readyViewRef = new WeakReference<ImageView>(readyView);
		}

		/**
		 * READY_ANIM, READY_ANIM2 and RAINING chain into each other with 1100 ms delays.
		 * RAIN_NEXT_DROP comes from RainingThread, and COUNTDOWN reposts itself every second.
		 */
		static final int READY_ANIM = 1001;
		static final int READY_ANIM2 = 1002;
		static final int RAINING = 1003;
		static final int RAIN_NEXT_DROP = 1004;
		static final int COUNTDOWN = 1005;
		private WeakReference<ImageView> readyViewRef;
		private WeakReference<CoinBgRainingCanvas> canvasRef;
		private WeakReference<AbstractRedEnvelopeRainActivity> activityRef;

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			ImageView imageView;
			switch (msg.what) {
			// 预备动画
			case READY_ANIM:
				
				if (readyViewRef != null) {
					imageView = readyViewRef.get();
					if (imageView != null) {
						imageView.setVisibility(View.VISIBLE);
						imageView.setImageResource(R.drawable.red_envelope_ready);
						// The image shrinks from five times its size to normal while fading in,
						// over 300 ms.
						ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, 
								PropertyValuesHolder.ofFloat("scaleX", 5.0f, 1.0f),
								PropertyValuesHolder.ofFloat("scaleY", 5.0f, 1.0f),
								PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
						animator.setDuration(300);
						animator.start();
					}
				}
				
				// The next step is posted even when the image has been collected, so the sequence
				// still reaches RAINING.
				this.sendEmptyMessageDelayed(READY_ANIM2, 1100);	//预备播放完才播放go字样
				break;
			case READY_ANIM2:
				
				if (readyViewRef != null) {
					imageView = readyViewRef.get();
					if (imageView != null) {
						imageView.setImageResource(R.drawable.red_envelope_go);
						
						ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, 
								PropertyValuesHolder.ofFloat("scaleX", 5.0f, 1.0f),
								PropertyValuesHolder.ofFloat("scaleY", 5.0f, 1.0f),
								PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
						animator.setDuration(300);
						animator.start();
						
					}
				}
				
				// After another 1100 ms the image is hidden and the rain starts.
				this.sendEmptyMessageDelayed(RAINING, 1100);
				break;
			case RAINING:
				
				if (readyViewRef != null) {
					imageView = readyViewRef.get();
					if (imageView != null) {
						imageView.setVisibility(View.GONE);
					}
				}
				
				if (activityRef != null) {
					AbstractRedEnvelopeRainActivity activity = activityRef.get();
					if (activity != null) {
						// Worked through: 10, 9 … 0 are shown at 0 s to 10 s. The eleventh tick
						// leaves countdown at -1, and the tick at about 11 s calls onRainFinished.
						activity.countdown = 10;
						activity.dropInterval = 500;
						
						activity.rainCanvas.resetWeather();
						//天气变化倒计时
						activity.handler.sendEmptyMessage(COUNTDOWN);
						// The thread only posts messages. The drops themselves start on the UI
						// thread in the RAIN_NEXT_DROP case.
						new RainingThread(activity).start();
					}
					
				}
				
				break;
			//投放下一张图片
			case RAIN_NEXT_DROP:
				if (canvasRef != null) {
					CoinBgRainingCanvas canvas = canvasRef.get();
					if (canvas != null) {
						canvas.startRaining();
					}
				}
				break;
			case COUNTDOWN:
				
				if (activityRef != null) {
					AbstractRedEnvelopeRainActivity activity = activityRef.get();
					if (activity != null) {
						
						// When the count has gone below zero, the clock is hidden, the text is
						// cleared and the subclass takes over; no further COUNTDOWN is posted.
						if (activity.countdown < 0) {
							activity.clockView.setVisibility(View.GONE);
							activity.countdownView.setText("");
							activity.onRainFinished();
						}else {
							activity.clockView.setVisibility(View.VISIBLE);
							SpannableString spannableString = new SpannableString(activity.getString(R.string.rest_sec, activity.countdown));
							// Every character except the last is bold, and the last character of
							// the formatted rest_sec string alone is drawn at 14 dp.
							spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(new AbsoluteSizeSpan(Utils.dpToPixel(activity, 14)), 
									spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							activity.countdownView.setText(spannableString);
							// The set shares one interpolator, so on each tick the number fades in
							// and grows from nothing together over 300 ms.
							AnimationSet animationSet = new AnimationSet(true);
							
							AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
							ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
							animationSet.addAnimation(alphaAnimation);
							animationSet.addAnimation(scaleAnimation);
							animationSet.setDuration(300);
							activity.countdownView.startAnimation(animationSet);
							
							--activity.countdown;
							// The tick reposts itself each second until the branch above stops it.
							activity.handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
						}
						
					}
				}
				
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Starts the ready/go/rain sequence. It needs the handler created in initData.
	 */
	protected final void startReadyAnimation() {
		handler.sendEmptyMessage(RainHandler.READY_ANIM);
	}
	
	@Override
	public void accelerateInterval() {
		// Each call multiplies the interval by 0.85 and truncates it to an int while it is above
		// 250. Example: 500 → 425 → 361 → 306 → 260 → 221, after which it stays fixed.
		if (dropInterval > 250) {
			dropInterval *= 0.85F;
		}
	}
	

	/**
	 * Called on the UI thread from COUNTDOWN once the counter has gone below zero.
	 */
	protected abstract void onRainFinished();
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the coins and removes every queued message and callback, so no delayed step runs
		// against a destroyed activity.
		rainCanvas.endFallingCoin();
		handler.removeCallbacksAndMessages(null);
	}
	
	
	protected final RelativeLayout getRootLayout() {
		return rootLayout;
	}
	
	protected final CoinBgRainingCanvas getRainCanvas() {
		return rainCanvas;
	}

	
}
