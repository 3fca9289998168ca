/*
 * Hosts MerchantFragment in the container layout under a merchant-styled action bar and status
 * bar. Its options menu opens the settings page, the recommend page or the QR scanner.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.recommend.RecommenActivity;
import com.galrarel.qianbao.im.ui.scan.CaptureActivity;
import com.galrarel.qianbao.im.ui.set.SettingActivity;

public class MerchantActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the fragment manager is restoring the earlier fragment itself.
		// Adding it again would stack a second MerchantFragment.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, new MerchantFragment());
			transaction.commit();
		}
	}

	@Override
	public void initViews(Context context, View rootView) {
	}


	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayOptions(16, 16);
		mActionBar.setTitle(getString(R.string.merchant));
		mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.merchant_title));
	}

	@Override
	public void initStatusBar() {
		super.initStatusBar();
		// Runs after the base setup so this colour overrides the default tint.
		setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_container;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.merchant_menu, menu);
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Each listed id, action_signin included, returns true and counts as handled. Any other id
		// goes to super.
		case R.id.action_open_setting:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		case R.id.action_signin:
			break;
		case R.id.action_recommend:
			startActivity(new Intent(this, RecommenActivity.class));
			break;
		case R.id.action_scanQRCode:
			CaptureActivity.start(this);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;

	}

}
