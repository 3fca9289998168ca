/*
 * Web page screen, opened from the grid and from the assistant button, that adds push-to-talk
 * speech input and handles its own newtab links. onCreate overlays a hidden speech popup holding
 * two wave animations and creates a recognizer bound to VoiceRecognitionService. The page's
 * JavaScript calls onTouchDown and onTouchUp on the bridge, which post messages 12 and 13 to a
 * SpeechHandler. This way the recognizer and the views are touched on the thread that created the
 * handler, not on the JavaScript bridge thread. Links with the newtab scheme and the assistant
 * host open native screens; all other URLs go to the parent handler.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.speech.VoiceRecognitionService;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.youhaohuo.activity.StuffStatisticsActivity;

public class AshHtmlActivity extends StuffStatisticsActivity {

	/**
	 * Starts this screen with the page address in the url extra; used by the grid click listener
	 * and by the assistant button.
	 */
	public static void launch2(Context context, String url) {
		Intent launchIntent = new Intent(context, AshHtmlActivity.class);
		launchIntent.putExtra("url", url);
		context.startActivity(launchIntent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the popup if the screen leaves the foreground while it is shown; the recognizer
		// itself is not stopped here.
		if (speechPopupView != null
				&& speechPopupView.getVisibility() == View.VISIBLE) {
			speechPopupView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the recognizer created in onCreate.
		if (speechRecognizer != null) {
			speechRecognizer.destroy();
		}
	}

	View speechPopupView;

	private ImageView leftWaveImage;
	private ImageView rightWaveImage;

	AnimationDrawable leftWaveAnimation;

	AnimationDrawable rightWaveAnimation;

	SpeechRecognizer speechRecognizer;

	/**
	 * Lets message 11 show its toast once; SpeechHandler clears this flag after showing the toast
	 * and sets it again on each touch-down.
	 */
	boolean micToastEnabled = true;

	/**
	 * Built during construction with no Looper argument, so its messages run on the thread that
	 * constructs the activity.
	 */
	Handler handler = new SpeechHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		speechPopupView = View.inflate(this, R.layout.ash_asr_popup_speech, null);
		leftWaveImage = (ImageView) speechPopupView.findViewById(R.id.iv_wave_left);
		rightWaveImage = (ImageView) speechPopupView.findViewById(R.id.iv_wave_right);

		// The popup layout must give both images an AnimationDrawable background, or these casts
		// fail.
		leftWaveAnimation = (AnimationDrawable) leftWaveImage.getBackground();
		rightWaveAnimation = (AnimationDrawable) rightWaveImage.getBackground();

		// Added over the page content at full size, and kept hidden until message 12 shows it.
		speechPopupView.setVisibility(View.GONE);
		addContentView(speechPopupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
		speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(this));

	}

	/**
	 * Bridge exposed to the page; each method only posts a message, so no view or recognizer call
	 * runs on the bridge thread.
	 */
	private final class AshJsInterface extends WapJsBridge {

		public AshJsInterface(BaseActivity baseActivity) {
			super(baseActivity);
		}

		@JavascriptInterface
		public final void onTouchDown() {

			// start listening
			handler.sendEmptyMessage(12);

		}

		@JavascriptInterface
		public final void onTouchUp() {

			// stop listening
			handler.sendEmptyMessage(13);
		}

	}

	/**
	 * Replaces the parent's bridge, so the page gets the touch methods on top of what WapJsBridge
	 * provides.
	 */
	@Override
	public WapJsBridge createJsInterface() {
		return new AshJsInterface(this);
	}

	@Override
	public void bindListener() {
		super.bindListener();
		// Runs after super.bindListener, so any long-click listener set there is removed.
		webView.setOnLongClickListener(null);
	}

	@Override
	protected boolean handleQianBaoProtocol(String url) {
		boolean consumed;
		Uri uri = Uri.parse(url);

		// Consumes every newtab link on this host, even one with an unknown path or an empty url
		// parameter. For example, path /search with a url query parameter opens that address in
		// StuffStatisticsActivity.
		if ("newtab".equals(uri.getScheme()) && "home.assistant.example".equals(uri.getHost())) {

			if ("/service".equals(uri.getPath())) {
				AshServiceActivity.launch(this);
			} else if ("/search".equals(uri.getPath())) {
				String searchUrl = uri.getQueryParameter("url");
				if (!TextUtils.isEmpty(searchUrl)) {
					StuffStatisticsActivity.launch(this, searchUrl);
				}
			}
			consumed = true;
		} else {
			consumed = super.handleQianBaoProtocol(url);
		}

		return consumed;

	}

}
