/*
 * The concrete rain screen, which turns the round's hits into a coupon draw. onCreate hooks
 * LayoutReadyListener so the ready sequence starts once the canvas is laid out. When the countdown
 * ends, onRainFinished shows an animated loading panel, caps the hit count at 5 and starts the
 * login chain that sends the draw. The draw listeners use the package-visible fields here to stop
 * the loading panel and show the result, and setDigitSpan and setNumberSpans to draw the count as
 * images. Back presses are ignored until rainFinished is set.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

public class RedEnvelopeRainImplActivity extends AbstractRedEnvelopeRainActivity {
	
	/**
	 * Set by DrawResponseListener and by the business-error path of DrawErrorListener; until then
	 * back presses are dropped.
	 */
	boolean rainFinished;
	
	ImageView loadingTextView;
	ImageView loadingPicView;
	View loadingView;
	/**
	 * A single instance shared by every close and continue button on the result panels.
	 */
	View.OnClickListener closeListener = new CloseClickListener(this);
	
	/**
	 * Kept as a field so LayoutReadyListener can remove this same instance.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutReadyListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getRainCanvas().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the rain or the draw is still in progress.
		if (rainFinished) {
			super.onBackPressed();
		}
	}

	@Override
	protected final void onRainFinished() {
		//雨停显示loading界面
		loadingView = LayoutInflater.from(this).inflate(R.layout.coupon_loading_result_layout, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		getRootLayout().addView(loadingView, layoutParams);
		
		// Both images in the loading layout must hold AnimationDrawables; the casts here and in
		// the draw listeners rely on it.
		loadingPicView = (ImageView)loadingView.findViewById(R.id.loading_pic);
		loadingTextView = (ImageView)loadingView.findViewById(R.id.loading_txt);
		((AnimationDrawable) loadingPicView.getDrawable()).start();
		((AnimationDrawable) loadingTextView.getDrawable()).start();
		
		//雨滴未下完点中数量, 需请求接口获取优惠券
		int currentReceive = getRainCanvas().getCurrentReceive();
		
		//点中红包若超过5个，只能获取五个的优惠券
		int receiveCount = currentReceive > 5 ? 5 : currentReceive;
		//判断登陆
		checkLoginQB(new DrawLoginCallback(this, receiveCount));
	}

	/**
	 * Places num's digits from right to left. end is the index of the last space before the cut
	 * trailing characters. Worked example: "AB" + two spaces + "CD" gives length 6 and cut 2, so
	 * end = 3; 12 puts 2 at index 3 and 1 at index 2. digit must equal num's decimal length for
	 * the images to land on the spaces.
	 */
	final void setNumberSpans(SpannableString spannableString, int cut, int num, int digit) {
		final int end = spannableString.length() - cut - 1;
		//设成图片span, 逆序排布
		for (int i =0; i < digit; i++) {
			int value = num % 10;
			num /= 10;
			setDigitSpan(spannableString, end - i, value);
		}
	}

	/**
	 * Replaces the single character at position with the image for a digit 0 to 9, sized to its
	 * intrinsic bounds and aligned to the baseline. Any other digit throws
	 * IllegalArgumentException.
	 */
	final void setDigitSpan(SpannableString spannableString, int position,
			int digit) {
		Drawable drawable = null;
		switch (digit) {
		case 0:
			drawable = getResources().getDrawable(R.drawable.art_font_0);
			break;
		case 1:
			drawable = getResources().getDrawable(R.drawable.art_font_1);
			break;
		case 2:
			drawable = getResources().getDrawable(R.drawable.art_font_2);
			break;
		case 3:
			drawable = getResources().getDrawable(R.drawable.art_font_3);
			break;
		case 4:
			drawable = getResources().getDrawable(R.drawable.art_font_4);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.art_font_5);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.art_font_6);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.art_font_7);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.art_font_8);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.art_font_9);
			break;

		default:
			throw new IllegalArgumentException("参数必须在0~9之间");
		}
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
			spannableString.setSpan(imageSpan, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels requests tagged with this class name, which is the tag DrawCouponLoginCallback
		// puts on the draw.
		QianbaoApplication.getInstance().getRequestQueue().cancelAll(getClass().getName());
	}
	
	@Override
	public void finish() {
		super.finish();
		// Applied on every finish, including those from the click and login listeners, so leaving
		// always uses the fade-out transition.
		overridePendingTransition(R.anim.alpha_nochange,R.anim.alpha_out);
	}
}
