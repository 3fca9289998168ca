/*
 * Drives the statistics activity's bottom bar from RebateCallback events. Each callback builds or
 * reuses a content view and passes it to showBottomView, which sets the bar's colour and click
 * listener and makes that view its only child. The cashier event hides the bar, and rule info
 * shows the rule text with a spinning arrow. The shop page and payment start show text only, and
 * payment success shows a view whose click opens RebateOrderActivity.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.rebate.RebateCallback;

import java.lang.ref.SoftReference;

final class RebateStatusViewHelper implements RebateCallback {
	final RebateStatisticsActivity activity;
	private SoftReference<TextView> cachedText;
	private View.OnClickListener ruleListener;

	RebateStatusViewHelper(RebateStatisticsActivity activity) {
		this.activity = activity;
		ruleListener = new CheckRuleClickListener(this);
	}

	/**
	 * Returns the cached TextView if the soft reference still holds it; otherwise it creates a
	 * white 16sp TextView and caches it. onShopPage and onPaymentStarted therefore share one
	 * instance and change only its text.
	 */
	private TextView createTextView() {
		TextView textView = null;
		if (cachedText != null) {
			textView = cachedText.get();
		}
		if (textView == null) {
			textView = new TextView(activity.mContext);
			textView.setTextColor(activity.getResources().getColor(R.color.white));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			cachedText = new SoftReference<>(textView);
		}
		return textView;
	}

	/**
	 * Visibility is applied first. Only VISIBLE goes on to set the background, listener and
	 * content, so GONE leaves the old content in place. removeAllViews must come before addView,
	 * because a reused cached TextView is still a child of the bar, and adding it again would
	 * throw IllegalStateException.
	 */
	private void showBottomView(int visibility, int color, View.OnClickListener listener, View view) {
		activity.bottomLayout.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.bottomLayout.setBackgroundResource(color);
			activity.bottomLayout.setOnClickListener(listener);
			activity.bottomLayout.removeAllViews();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			activity.bottomLayout.addView(view, params);
		}
	}

	@Override
	public final void onAlipayCashier() {
		showBottomView(View.GONE, 0, null, null);
	}

	@Override
	public final void onRebateInfo(String rule) {
		// Inflated against the bar to get its layout params but not attached; showBottomView adds
		// it after clearing the bar.
		View ruleView = LayoutInflater.from(activity.mContext).inflate(R.layout.rebate_goods_detail_check_rule, activity.bottomLayout, false);
		TextView ruleTextView = (TextView) ruleView.findViewById(R.id.rebate_content_bottom_tv);
		ImageView ruleArrowImg = (ImageView) ruleView.findViewById(R.id.rebate_content_bottom_iv);
		ruleTextView.setText(rule);
		// A 600 ms spin of the arrow around the Y axis. It starts after the view is placed and is
		// then passed to the activity's logic object.
		ObjectAnimator animator = ObjectAnimator.ofFloat(ruleArrowImg, "rotationY", 0, 360);
		animator.setDuration(600);
		showBottomView(View.VISIBLE, R.color.common_color_f44444, ruleListener, ruleView);
		animator.start();
		activity.logic.onAnimatorReady(animator);
	}

	@Override
	public final void onShopPage() {
		TextView payTextView = createTextView();
		payTextView.setText(R.string.please_pay_on_qbao);
		showBottomView(View.VISIBLE, R.color.common_color_f44444, null, payTextView);
	}

	@Override
	public final void onPaymentStarted() {
		TextView notifyTextView = createTextView();
		notifyTextView.setText(R.string.click_right_finished_order);
		showBottomView(View.VISIBLE, R.color.common_color_f44444, null, notifyTextView);
	}

	@Override
	public final void onPaymentSucceeded() {
		View openView = LayoutInflater.from(activity.mContext).inflate(R.layout.rebate_goods_detail_check_order, activity.bottomLayout, false);
		View.OnClickListener checkOrderListener = new OpenOrderDetailClickListener(this);
		showBottomView(View.VISIBLE, R.color.common_color_f44444, checkOrderListener, openView);
	}

	@Override
	public final boolean isRebateUrl(String url) {
		// Returns true only for a non-null url that equals the activity's lastUrl.
		return url != null && url.equals(activity.lastUrl);
	}
}
