/*
 * Seller agreement screen. The agree button starts the signing request, the disagree button goes
 * to BackClickListener, and the scroll view reports over-scroll to ScrollEnableListener. Back
 * opens SellerDisagreeDialog instead of leaving, and the dialog's confirm reaches onConfirm, which
 * finishes the activity. The dialog gets its callback in onAttachFragment, so a dialog that the
 * fragment manager restores after recreation is wired as well.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

/**
 * 商家协议
 * 
 */
public class SellerAgreementActivity extends BaseActivity implements
		SellerDisagreeDialog.ConfirmCallback {

	View agreementButton;
	private View disagreementButton;
	private MoveDistanceScrollView scrollView;

	/**
	 * Shows the waiting dialog, then posts the signing request. Success is handled by
	 * AgreementSignedListener and errors by the shared mErrorListener.
	 */
	static void signAgreement(SellerAgreementActivity activity) {
		// The dialog is shown before the request so it covers the whole round trip. Closing it is
		// left to the listeners.
		activity.showWaitingDialog();
		activity.getDataFromServer(1, ServerUrl.URL_SIGN_SELLER_AGREEMENT, QBDataModel.class,
				new AgreementSignedListener(activity), activity.mErrorListener);
	}

	@Override
	public void initViews(Context context, View root) {
		agreementButton = findViewById(R.id.agreement_btn);
		disagreementButton = findViewById(R.id.disagreement_btn);
		scrollView = (MoveDistanceScrollView) findViewById(R.id.scroll_view);
	}

	@Override
	protected boolean addWindowFeatures() {
		// Removes the title bar.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	protected void initStatusBar() {
		super.initStatusBar();
		// The status bar takes the merchant colour after the base setup, which it overrides.
		setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
	}

	@Override
	public void bindListener() {
		agreementButton.setOnClickListener(new AgreementClickListener(this));
		disagreementButton.setOnClickListener(new BackClickListener(this));
		scrollView.setOverScrollListener(new ScrollEnableListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_seller_agreement;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		// Each back press shows a new dialog, tagged with the class's simple name.
		new SellerDisagreeDialog().show(getSupportFragmentManager(),
				SellerDisagreeDialog.class.getSimpleName());
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment != null && fragment instanceof SellerDisagreeDialog) {
			SellerDisagreeDialog dialog = (SellerDisagreeDialog) fragment;
			// The callback is set on every attach, so confirming always reaches this activity's
			// onConfirm.
			dialog.callback = this;
		}
	}

	@Override
	public final void onConfirm() {
		finish();
	}
}
