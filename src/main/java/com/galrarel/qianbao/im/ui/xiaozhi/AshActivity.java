/*
 * Shows a three-column grid of menu entries fetched from the server, with a ripple animation and a
 * button that opens the assistant page. initViews wires the grid to the shared infos list,
 * bindListener attaches the click handlers, and initData starts a one-shot location request and
 * the menu download. The response listener then refills infos in place and notifies the adapter.
 * The latitude and longitude fields are read by the click listeners when they build page URLs, so
 * a click before the first location fix uses the initial values.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.ash.AshInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.views.recycleview.itemdecoration.DiscoveryItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AshActivity extends BaseActivity implements UiMarker {

	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	private TextView backView;

	private RippleLayout rippleLayout;

	private Button assistantButton;

	private RecyclerView recyclerView = null;

	AshInfoAdapter adapter;

	/**
	 * Shared with the adapter and with the response and click listeners; the adapter keeps this
	 * same list, so it is refilled in place with clear and addAll rather than replaced.
	 */
	List<AshInfo> infos = new ArrayList<AshInfo>();

	private LocationClient locationClient = null;

	private BDLocationListener locationListener = null;

	/**
	 * Initial coordinates, used in page URLs until onReceiveLocation overwrites them.
	 */
	double latitude = 31.200478;
	double longitude = 121.482640;

	/**
	 * Takes a single fix: the first callback stores the coordinates and stops the client, so later
	 * clicks all use that one position.
	 */
	public final class LocationListener implements BDLocationListener {

		@Override
		public final void onReceiveLocation(final BDLocation location) {

			latitude = location.getLatitude();
			longitude = location.getLongitude();

			// Stopping here makes the request one-shot; the isStarted check avoids stopping a
			// client that is already stopped.
			if (locationClient.isStarted()) {
				locationClient.stop();
			}

		}
	}

	@Override
	public void initViews(Context context, View view) {

		backView = (TextView) findViewById(R.id.tv_back);
		rippleLayout = (RippleLayout) findViewById(R.id.ripple_start);
		assistantButton = (Button) findViewById(R.id.btn_dialog);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

		// Three columns to match the adapter, which sizes each cell as a third of the screen
		// width.
		GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter holds a reference to infos, so changes to that list show up once
		// notifyDataSetChanged is called.
		adapter = new AshInfoAdapter(this, infos);
		recyclerView.setAdapter(adapter);
		final DiscoveryItemDecoration spacesItemDecoration = new DiscoveryItemDecoration(context);
		recyclerView.addItemDecoration(spacesItemDecoration);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// check record permission
		MicrophoneChecker.canRecord();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check skips the animation if initViews has not yet assigned the view.
		if (rippleLayout != null) {
			rippleLayout.startRipple();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (rippleLayout != null) {
			rippleLayout.stopRipple();
		}
	}

	@Override
	public void bindListener() {
		// Taps on grid cells reach AshItemClickListener through the adapter's
		// PositionClickListener, which passes the tapped cell's position.
		adapter.setOnItemClickListener(new AshItemClickListener(this));
		backView.setOnClickListener(new BackClickListener(this));
		assistantButton.setOnClickListener(new AssistantClickListener(this));
	}

	@Override
	public void initData() {
		// Location starts before the menu request, so a fix can arrive while the menu is still
		// loading.
		locationClient = new LocationClient(this.getApplicationContext());
		locationListener = new LocationListener();
		locationClient.registerLocationListener(locationListener);
		locationClient.start();

		// Both the response listener and the error listener hide this dialog, so it closes whether
		// or not the request succeeds.
		showWaitingDialog();
		getDataFromServer(
				0,
				"https://api.assistant.example/ai/indexPage/menus.do",
				new AshInfoListTypeToken(this),
				new AshInfoResponseListener(this),
				new AshInfoErrorListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the client if no fix arrived before the screen closed; otherwise the first fix has
		// already stopped it.
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.ash_activity_home;
	}

}
