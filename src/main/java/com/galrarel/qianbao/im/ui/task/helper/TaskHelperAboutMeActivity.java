/*
 * Shows the signed-in user's nickname and round avatar with the subscription state of the base
 * privilege, and links to three privilege pay screens. initViews fills the profile from the
 * HomeUserInfo singleton and starts the avatar load through an ImageFetcher it creates. initData
 * requests the privileges data from the server, passing listener objects bound to this activity.
 * refreshSubscriptionStatus reads the base-privilege state from the MyPrivilegesInfos singleton
 * and redraws the status and expiry texts. The basic pay screen is opened for result with request
 * code 999, and onActivityResult redraws the status when that code comes back.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.TaskEntryType;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

public class TaskHelperAboutMeActivity extends BaseActivity {

	/**
	 * Filled by xUtils view injection from the layout id, like the two fields below, so initViews
	 * and refreshSubscriptionStatus use them without calling findViewById.
	 */
	@ViewInject(R.id.textView22) private TextView statusText;
	@ViewInject(R.id.textView23) private TextView dateText;
	@ViewInject(R.id.textView27) private TextView nicknameText;
	private static final String TAG = TaskHelperAboutMeActivity.class.getSimpleName();

	/**
	 * Unlike the injected text views, this one is looked up by hand in initViews.
	 */
	private RecyclingImageView avatarView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.d(TAG, "onCreate method is Called.");
		super.onCreate(savedInstanceState);
	}
	
	public static void start(Context context){
		context.startActivity(new Intent(context,TaskHelperAboutMeActivity.class));
	}
	
	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_task_helper_about_me;
	}

	@Override
	public void initViews(Context context, View view) {
		Log.d(TAG, "initViews method is Called.");
		
		// mImageFetcher is inherited; it is created and attached here because loadImage below
		// needs it.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.attachActivity(this);
		
		avatarView = (RecyclingImageView)findViewById(R.id.sns_user_avatar);
		avatarView.setRound(true);
		nicknameText.setText(HomeUserInfo.getInstance().getNickName());
		String url = HomeUserInfo.getInstance().getAvatarPic();
		mImageFetcher.loadImage(url, avatarView, BitmapUtil.getDefaultHeadBitmap(),new TaskHelperImageListener(this));
	}
	
	@Override
	public void initData() {
		super.initData();
		Map<String, String> params = new HashMap<String, String>();
		// Request id 0 with an empty parameter map; MyPrivilegesInfos.class is passed as the
		// response type, and the two listeners get the result or the error.
		getDataFromServer(0, "https://agent.paytask.example/task/assistant/myPrivileges", params, MyPrivilegesInfos.class,
				new MyPrivilegesResponseListener(this), new MyPrivilegesErrorListener(this));
	}
	
	public final void refreshSubscriptionStatus(){
		// Disable shows the not-subscribed text and hides the date. CancelRenewal shows the renew
		// text and AutomaticRenewal the subscribed text, each with the base privilege's end date
		// followed by the expiry suffix. Any other state leaves both views as they were.
		BaseTaskHelperPayActivity.PayRenewalState state = MyPrivilegesInfos.getInstance().getSubStatus(TaskEntryType.BasePrivilege);
		switch (state) {
		case Disable:
			statusText.setText("未订阅");
			dateText.setVisibility(View.GONE);
			break;
		case CancelRenewal:
			statusText.setText("续费");
			dateText.setText(MyPrivilegesInfos.getInstance().getPrivilegesInfo(TaskEntryType.BasePrivilege).getEndDate()+"到期");
			dateText.setVisibility(View.VISIBLE);
			break;
		case AutomaticRenewal:
			statusText.setText("已订阅");
			dateText.setText(MyPrivilegesInfos.getInstance().getPrivilegesInfo(TaskEntryType.BasePrivilege).getEndDate()+"到期");
			dateText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 999 must match the request code used in onBasicSub; the status is redrawn whatever
		// resultCode the pay screen set, because it is read again from MyPrivilegesInfos.
		if(requestCode==999){
			refreshSubscriptionStatus();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void bindListener() {
		Log.d(TAG, "bindListener method is Called.");
	}
	
	@OnClick(R.id.layout_unsub)
	public void onBasicSub(View v){
		// Started for result so that onActivityResult can redraw the base subscription state on
		// return.
		startActivityForResult(new Intent(this,TaskHelperBasicPayActivity.class), 999);
	}

	@OnClick(R.id.layout_back)
	public void onBack(View v) {
		finish();
	}
	
	@OnClick(R.id.layout_onekey_donate)
	public void onOneKeyDoSub(View v) {
		// Started without a result, so coming back from this screen does not redraw the status;
		// the status on this screen is only the base privilege one.
		startActivity(new Intent(this,TaskHelperOneKeyDoPayActivity.class));
	}
	
	@OnClick(R.id.layout_onekey_pull)
	public void onOneKeyReceiveSub(View v) {
		startActivity(new Intent(this,TaskHelperOnekeyReceivePayActivity.class));
	}
}
