/*
 * Shows the app's About screen: a version line filled from the installed app version, and three
 * tappable rows. BaseActivity drives setup through initActionBar, initViews and initData, so the
 * views found in initViews exist before initData writes the version text. One onClick switch
 * routes taps on the rows to an update check, the feedback screen, or an HTML viewer showing the
 * user agreement.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UpdateManager;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView versionText;
	private RelativeLayout feedbackLayout, agreementLayout,versionLayout;
	@Override
	protected void initActionBar() {
		super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayOptions(16, 16);
        mActionBar.setTitle(R.string.setting_about_qianbao);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		boolean result = true;
		int id = item.getItemId();
		switch(id) {
		// The action bar's up arrow closes this screen; every other item falls back to
		// BaseActivity's handling.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void initViews(Context context, View view) {
		versionText = (TextView) findViewById(R.id.version);
		
		feedbackLayout = (RelativeLayout) findViewById(R.id.setting_feedback);
		feedbackLayout.setOnClickListener(this);
		
		agreementLayout = (RelativeLayout) findViewById(R.id.setting_agreement);
		agreementLayout.setOnClickListener(this);
		
		versionLayout = (RelativeLayout) findViewById(R.id.setting_version);
		versionLayout.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.setting_about;
	}

	@Override
	public void bindListener() {
		
	}

	@Override
	public void initData() {
		// Fills the string resource's placeholder with the installed version, and relies on
		// initViews having already assigned versionText.
		versionText.setText(getString(R.string.setting_version_name, Utils.getVersion(AboutActivity.this)));
	}

  @Override
    public void onClick(View view) {
        // Reports the click to the NetworkBench tracing agent before any handling, as each onClick
        // shown here does.
        NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			case R.id.setting_version:
				// Tapping the version row asks the update manager, which tells when there is no new version.
				UpdateManager.getInstance().checkVersion(true);
				break;
			case R.id.setting_feedback:
				startActivity(new Intent(this, FeedBackActivity.class));
				break;
			case R.id.setting_agreement:
				// Passes the agreement address and its title to the HTML viewer as the "url" and
				// "title" extras.
				Intent intent = new Intent(AboutActivity.this, HTMLViewerActivity.class);
				intent.putExtra("url", ServerUrl.URL_PROTOCOL);
				intent.putExtra("title", getString(R.string.setting_agreement));
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
}
