/*
 * Home screen for live streaming: loads topic categories into a tabbed pager, checks login on
 * every resume and gates starting a broadcast. Tapping record first checks free storage (external
 * if mounted, otherwise the data partition) against 500 MB; a logged-in user then sees the
 * protocol dialog while the "needShowProtocol" preference is true (its default), and otherwise
 * requestLiveOpen asks the server to validate broadcast rights. showTipDialog presents a server
 * business error with a button picked by its code. Topics load from initViews and again from
 * onStart while the list is still empty.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.BusinessError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.TopicPagerAdapter;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.live.util.StorageUtils;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.views.viewpageindicator.LiveTabPageIndicator;

import java.io.File;
import java.util.ArrayList;

public class LiveHomeActivity extends BaseActivity implements View.OnClickListener {
	ViewPager viewPager;
	LiveTabPageIndicator tabIndicator;
	TopicPagerAdapter pagerAdapter;

	AlertDialog tipDialog;
	AlertDialog protocolDialog;
	Dialog storageDialog;

	TextView warnInfo;
	SharedPreferences configPrefs;
	/**
	 * Handed to TopicPagerAdapter in setupPager; onStart reloads topics while it is empty.
	 */
	ArrayList<LiveTopic> topics = new ArrayList<>();

	/**
	 * Keeps two pages on each side alive offscreen. The adapter gets page-change events through
	 * the tab indicator rather than directly from the pager.
	 */
	void setupPager() {
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new TopicPagerAdapter(this, getSupportFragmentManager(), topics);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(pagerAdapter);
	}

	/**
	 * Error code 1010 turns the button into an "open" action handled by OpenLiveListener; any
	 * other code gets a confirm button handled by DismissAndRefreshListener. The close view routes
	 * to onClick's live_tip_close case. Each call inflates a new dialog and replaces tipDialog.
	 */
	void showTipDialog(BusinessError error) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_live_tip, null);
		dialogLayout.findViewById(R.id.live_tip_close).setOnClickListener(this);
		TextView openButton = (TextView) dialogLayout.findViewById(R.id.live_tip_open);
		switch (error.getCode()) {
			case 1010:
				openButton.setText("去开通");
				openButton.setOnClickListener(new OpenLiveListener(this));
				break;
			default:
				openButton.setText("确定");
				openButton.setOnClickListener(new DismissAndRefreshListener(this));
				break;
		}
		warnInfo = (TextView) dialogLayout.findViewById(R.id.live_warn_info);
		// Shows the error's localized message as the warning text.
		warnInfo.setText(error.getLocalizedMessage());
		tipDialog = dialogBuilder.setView(dialogLayout).create();
		tipDialog.show();
	}

	void openLivePackage() {
		// Opens the live package page in the in-app HTML viewer with its userAgent option set.
		Intent intent = new Intent(this, QBaoTVHtmlViewerActivity.class);
		intent.putExtra("url", "https://m.livestream.example/wap/user-package-live.htm?routeTag=4");
		intent.putExtra("userAgent", true);
		startActivity(intent);
	}

	@Override
	protected void initActionBar() {
		((ImageView) findViewById(R.id.html_back)).setImageResource(R.drawable.html_actionbar_up_indicator_white);
		((ImageView) findViewById(R.id.tv_close_img)).setImageResource(R.drawable.qbao_live_title);

		findViewById(R.id.html_back).setOnClickListener(this);

		findViewById(R.id.right_view).setOnClickListener(this);
		((ImageView) findViewById(R.id.right_image)).setImageResource(R.drawable.live_search);
	}

	@Override
	public void initViews(Context mContext, View rootView) {
		initActionBar();
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabIndicator = (LiveTabPageIndicator) findViewById(R.id.indicator_view);

		// Private preference file holding flags such as needShowProtocol.
		configPrefs = getSharedPreferences("qbao_live_config", MODE_PRIVATE);
		// Starts a load right away; onStart can start a second one if the first reply has not
		// filled topics by then, since the request completes through a callback.
		loadTopics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checks login each time the screen returns to the foreground.
		checkLoginQB(new LiveHomeLoginListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The null test guards the reload although topics is set at construction; an empty list
		// triggers a new request.
		if(topics == null || topics.size() == 0) {
			loadTopics();
		}
	}

	private void loadTopics() {
		// Shows the waiting dialog before the categories request; HomeTopicCallback receives the
		// reply.
		showWaitingDialog();
		LiveApi.categories().send(new HomeTopicCallback(this));
	}
	
	@Override
	public void bindListener() {
		findViewById(R.id.live_record).setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_live_home;
	}

	@Override
	protected boolean addWindowFeatures() {
		// Removes the title bar; initActionBar then fills in the custom bar views.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Rapid repeated taps are dropped before any case runs.
		if (RapidClickGuard.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.live_record: {
				// mode stays 0 unless the chosen storage has more than 500 MB free; 0 means show
				// the low-space dialog and stop.
				int mode = 0;
				if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				{
					// Bytes to megabytes, e.g. 1,073,741,824 bytes gives 1024.0 MB, which passes
					// the 500 MB check.
					float externalMemorySizeMb = (StorageUtils.getAvailableExternalMemorySize()) * 1.0f / (1024 * 1024);
					Log.i("DDD", "externalMemorySizeMb = " + externalMemorySizeMb);
					if(externalMemorySizeMb > 500.0f){
						mode = 1;// 外存可用
					}
				}
				else
				{
					// 获得可用的内存
					File path = Environment.getDataDirectory();
					StatFs stat = new StatFs(path.getPath());
					long blockSize = 0;
					long availableBlocks = 0;

					// Below API 18 only the int-returning StatFs getters exist; from 18 the long
					// versions avoid overflow on large partitions.
					if(Build.VERSION.SDK_INT < 18)
					{
						blockSize =  stat.getBlockSize();
						availableBlocks = stat.getAvailableBlocks();
					}
					else
					{
						blockSize =  stat.getBlockSizeLong();
						availableBlocks = stat.getAvailableBlocksLong();
					}
					// Free space is block size times available blocks, e.g. 4096 × 200,000 =
					// 819,200,000 bytes, about 781 MB, so mode becomes 1.
					float internalMemorySizeMb =(blockSize*availableBlocks) * 1.0f / (1024 * 1024);
					Log.i("DDD", "internalMemorySizeMb = " + internalMemorySizeMb);
					if(internalMemorySizeMb > 500.0f)
					{
						mode = 1;// 内存可用
					}
				}
				if(mode == 0)// 空间不足
				{
					storageDialog = DialogFactory.showReminderDialog(this, "手机空间不足，直播可能无法正常使用，建议清理出足够空间再继续直播。", "确定",
							new CancelDialogListener(this));
					storageDialog.show();
					return;
				}
				// Only a logged-in user reaches the protocol or auth step; otherwise a login
				// broadcast is sent.
				if (LiveState.loggedIn) {
					if (configPrefs.getBoolean("needShowProtocol", true)) {
						// The dialog and its WebView are built once and reused on later taps.
						if (protocolDialog == null) {
							AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
							View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_live_protocol, null);

							WebView webView = (WebView) dialogLayout.findViewById(R.id.wv_protocol);
							webView.loadUrl("https://m.livestream.example/wap/user-protocol.htm");

							dialogLayout.findViewById(R.id.live_protocol_close).setOnClickListener(new ProtocolDialogDismissListener(this));
							dialogLayout.findViewById(R.id.live_protocol_keep).setOnClickListener(new ProtocolAgreeListener(this));

							protocolDialog = dialogBuilder.setView(dialogLayout).create();
						}
						protocolDialog.show();
					} else {
						requestLiveOpen();
					}
				} else {
					// Broadcasts the IM login action instead of starting the broadcast flow.
					sendBroadcast(new Intent("com.galrarel.qianbao.ACTION_IM_LOGIN"));
				}

				break;
			}
			case R.id.live_tip_close: {
				tipDialog.dismiss();
				break;
			}
			case R.id.html_back: {
				finish();
				break;
			}
			case R.id.right_view: {
				// The right action-bar icon opens the streamer search screen.
				startActivity(new Intent(this, LiveSearchActivity.class));
				break;
			}
		}
	}

	/**
	 * Shows the waiting dialog and sends the auth validation request; PushStreamStartCallback
	 * handles the reply.
	 */
	final void requestLiveOpen() {
		showWaitingDialog();
		LiveApi.validAuth().send(new PushStreamStartCallback(this));
	}

}
