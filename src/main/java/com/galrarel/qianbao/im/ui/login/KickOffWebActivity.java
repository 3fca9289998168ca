/*
 * Screen with a logout control and a switch icon, both sharing one KickOffClickListener.
 * kickOffWeb shows a waiting dialog and posts to IM_KICKOFFWEB, with the result going to
 * KickOffWebResponseListener. toggleSwitch flips only the icon's selected state and sends nothing.
 * The home button finishes the screen.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class KickOffWebActivity extends BaseActivity {
	private TextView logoutView;
	ImageView switchView;

	static void kickOffWeb(KickOffWebActivity activity) {
		activity.showWaitingDialog();
		// No parameters are sent with this request, and failures fall to the shared
		// mErrorListener.
		activity.getDataFromServer(1, ServerUrl.IM_KICKOFFWEB, QBDataModel.class, new KickOffWebResponseListener(activity),
				activity.mErrorListener);
	}

	static void toggleSwitch(KickOffWebActivity activity) {
		// The view's selected flag is the switch's only state in this class.
		boolean selected = activity.switchView.isSelected();
		activity.switchView.setSelected(!selected);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayOptions(16, 16);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = false;
		switch (item.getItemId()) {
		// The action-bar up arrow just closes this screen; other items go to the default handling.
		case android.R.id.home:
			finish();
			bRet = true;
			break;

		default:
			bRet = super.onOptionsItemSelected(item);
			break;
		}
		return bRet;
	}

	@Override
	public void initViews(Context context, View rootView) {
		logoutView = (TextView) findViewById(R.id.logout);
		switchView = (ImageView) findViewById(R.id.messageNotificationSwitch);
	}

	@Override
	public void bindListener() {
		logoutView.setOnClickListener(clickListener);
		switchView.setOnClickListener(clickListener);
	}

	@Override
	public void initData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.logout_web;
	}

	/**
	 * Field initializers run while the activity is constructed, so the listener exists before
	 * bindListener uses it.
	 */
	private View.OnClickListener clickListener = new KickOffClickListener(this);

}
