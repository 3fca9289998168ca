/*
 * Shows a launch advertisement full screen with a countdown on the skip label, then opens the main
 * tab screen. initData reads the LaunchAdvertInfo that start put in the intent, loads the image,
 * fills the optional title area, records startTime and starts CountdownHandler. The handler ticks
 * once per second, and at zero it reports displayToEnd and goes to the main screen. Clicking the
 * info area and pressing back both cancel pending ticks first and report their own action. Each
 * report carries the seconds elapsed since startTime.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.action.ActionClickListener;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.ads.AdvertResourceInfo;
import com.galrarel.qianbao.im.model.ads.LaunchAdvertInfo;
import com.galrarel.qianbao.im.net.customrequest.LaunchAdvertStatisticsRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.lang.ref.WeakReference;

public class AdvertActivity extends BaseActivity {

	private static final String TAG = AdvertActivity.class.getSimpleName();
	private SimpleDraweeView adImageView;
	private TextView subTitleView;

	private View detailView;
	private TextView mainTitleView;
	private TextView skipView;

	/**
	 * Taken from elapsedRealtime just before the first tick, so the reported display time does not
	 * change if the wall clock is changed.
	 */
	private long startTime;

	private View infoLayout;

	/**
	 * Created only in initData's branch with valid info, so it stays null when the intent carries
	 * no advert.
	 */
	CountdownHandler countdownHandler;

	/**
	 * The info travels as a Parcelable under "launch_advert_info", the same key initData reads it
	 * back with.
	 */
	public static void start(Context context, LaunchAdvertInfo info) {
		Intent advertIntent = new Intent(context, AdvertActivity.class);
		advertIntent.putExtra("launch_advert_info", info);
		context.startActivity(advertIntent);
	}

	@Override
	protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public void initViews(Context context, View rootView) {
		// FLAG_FULLSCREEN hides the status bar for the whole advert; below API 14 the window keeps
		// it.
		if (Build.VERSION.SDK_INT >= 14) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		adImageView = (SimpleDraweeView) findViewById(R.id.adDraweeView);
		ViewGroup.LayoutParams params = adImageView.getLayoutParams();
		// 750x1080 image ratio, capped at the screen height minus 200px
		int calculateHeight = ScreenUtil.getWidth() * 1080 / 750;
		// For example, a 1080 px wide screen gives 1080*1080/750 = 1555; on a 1920 px tall screen
		// the cap is 1720, so 1555 is used. Multiplying before dividing keeps integer precision.
		params.height = Math.min(ScreenUtil.getHeight() - 200, calculateHeight);

		skipView = (TextView) findViewById(R.id.skip);
		mainTitleView = (TextView) findViewById(R.id.ad_main_title_tv);
		subTitleView = (TextView) findViewById(R.id.ad_sub_title_tv);
		infoLayout = findViewById(R.id.info_layout);
		detailView = findViewById(R.id.detail_view);
	}

	@Override
	public void bindListener() {
		skipView.setOnClickListener(new AdvertSkipClickListener(this));
	}


	@Override
	public void initData() {
		Intent intent = getIntent();
		LaunchAdvertInfo launchAdvertInfo = intent.getParcelableExtra("launch_advert_info");
		// Without advert data there is nothing to count down, so the activity goes straight to the
		// main screen and no handler is created.
		if (launchAdvertInfo == null) {
			LogX.getInstance().e(TAG, "无效的广告跳转");
			finishToMain();
		} else {
			AdvertResourceInfo advertResInfo = launchAdvertInfo.getCurrentRes();
			if (advertResInfo != null) {
				String resourceUrl = advertResInfo.getResourceUrl();
				// An empty URL leaves the drawee without a controller, so the page still counts
				// down with no image.
				if (!TextUtils.isEmpty(resourceUrl)) {
					DraweeController controller = FrescoImageControllerFactory.gifSupportInstance(resourceUrl);
					adImageView.setController(controller);
				}
			}
			// When the clickable layout is off, the whole title area is removed from layout rather
			// than just left empty.
			if (launchAdvertInfo.isShowClickableLayout()) {
				String title = launchAdvertInfo.getTitle();
				if (!TextUtils.isEmpty(title)) {
					mainTitleView.setText(title);
				}
				String subTitle = launchAdvertInfo.getSubTitle();
				if (!TextUtils.isEmpty(subTitle)) {
					subTitleView.setText(subTitle);
				}
				ActionElement actionElement = launchAdvertInfo.getActionElement();
				// Titles can show without an action; only an action element makes the area
				// clickable and reveals the detail marker.
				if (actionElement != null) {
					infoLayout.setOnClickListener(new TrackingClickListener(new ActionClickListener(actionElement, this)));
					detailView.setVisibility(View.VISIBLE);
				}
			} else {
				infoLayout.setVisibility(View.GONE);
			}
			int validTimes = launchAdvertInfo.getLastTime();
			// A zero or negative duration falls back to 2. Taking 3 as an example, the label shows
			// 3, 2, 1 and 0, and the screen closes at the 0 tick, about 3 seconds after start.
			if(validTimes <= 0){
				validTimes = 2;
			}
			startTime = SystemClock.elapsedRealtime();
			countdownHandler = new CountdownHandler(this);
			// The message's what field carries the remaining seconds. The first tick is sent
			// without delay so the label shows the full count at once.
			Message message = countdownHandler.obtainMessage(validTimes);
			countdownHandler.sendMessage(message);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.ad;
	}

	final void finishToMain(){
		// Starting the main screen before finishing means back from there does not return to the
		// advert.
		MainTabActivity.start(this);
		finish();
	}
	
	@Override
	protected boolean isShowGesturePassword() {
		return false;
	}

	final void trackAdvertStatistics(String action){
		// Converts elapsed milliseconds to seconds, e.g. 2500 ms becomes 2.5.
		float displayTime = ((float)(SystemClock.elapsedRealtime() - startTime)) / 1000;
		LaunchAdvertStatisticsRequest statisticsRequest = new LaunchAdvertStatisticsRequest();
		statisticsRequest.setData(action, displayTime);
		statisticsRequest.setDeliverOnUIThread(false);
		// The request goes on the application-wide queue rather than one owned by this activity,
		// which may be finishing when the report is sent.
		QianbaoApplication.getInstance().getRequestQueue().add(statisticsRequest);
	}

	/**
	 * Wraps the advert's action listener. Pending ticks are removed first so the handler cannot
	 * also call finishToMain. The main screen is started and "browse" is reported before the
	 * wrapped action runs, so the action's screen opens above the main tab.
	 */
	private final class TrackingClickListener implements View.OnClickListener {
		private View.OnClickListener listener;

		private TrackingClickListener(@NonNull View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		final public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			countdownHandler.removeCallbacksAndMessages(null);
			finishToMain();
			trackAdvertStatistics(actionBrowse);
			this.listener.onClick(v);
		}
	}

	/**
	 * These strings are sent as the action name of the statistics report for each way the advert
	 * ends.
	 */
	private final String actionSkip = "skip";

	private final String actionBrowse = "browse";

	private final String actionDisplayToEnd = "displayToEnd";

	private final String actionCloseApp = "closeApp ";

	@Override
	public void onBackPressed() {
		// Back stops the countdown and reports closeApp, then lets the default handling finish the
		// activity without opening the main screen.
		countdownHandler.removeCallbacksAndMessages(null);
		trackAdvertStatistics(actionCloseApp);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the invalid-advert path, where no handler was ever created.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}

	// Counts down the remaining seconds on the skip button, one tick per second
	static final class CountdownHandler extends Handler {
		/**
		 * Delayed ticks keep the handler alive for up to a second. The weak reference lets a
		 * finished activity be collected, and a cleared reference makes the tick do nothing, which
		 * ends the chain.
		 */
		WeakReference<AdvertActivity> activityRef;

		private CountdownHandler(AdvertActivity act) {
			activityRef = new WeakReference<>(act);
		}

		@Override
		final public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AdvertActivity activity = activityRef.get();
			if (activity != null) {
				// Rewrites the skip label with the current count, passing the common_color_fb472b
				// color; the styling itself is decided by Utils.setTextSizeAndColor.
				Utils.setTextSizeAndColor(activity.skipView, 0, activity.getResources().getColor(R.color.common_color_fb472b), "跳过 ", String.valueOf(msg.what),
						" s", 2);
				// Each tick above zero schedules the next one with one second less after 1000 ms.
				// Reaching zero ends the chain by reporting displayToEnd and leaving for the main
				// screen.
				if (msg.what > 0) {
					this.sendMessageDelayed(this.obtainMessage(msg.what - 1), 1000);
				} else {
					activity.trackAdvertStatistics(activity.actionDisplayToEnd);
					activity.finishToMain();
				}
			}
		}
	}

}
