/*
 * Lists service entries fetched from the server in a vertical list with dividers and a back
 * button. initViews builds the adapter over the services list, initData requests the list with
 * listeners that are given this activity, and bindListener connects the back button and item taps.
 * isQqInstalled returns true only when an installed package has the QQ client's package name; a
 * null package list or no match gives false.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.ash.ServiceInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.recycleview.itemdecoration.DiscoveryItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AshServiceActivity extends BaseActivity {

	// whether the QQ client is installed
	static boolean isQqInstalled(Context context) {
		// Asks for all installed packages with no extra flags and compares names one by one,
		// returning at the first match.
		List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
		if (installedPackages != null) {
			for (int i = 0; i < installedPackages.size(); i++) {
				if (installedPackages.get(i).packageName.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Started from the grid click listener and from newtab /service links in AshHtmlActivity.
	 */
	public static void launch(Context context) {
		Intent launchIntent = new Intent(context, AshServiceActivity.class);
		context.startActivity(launchIntent);
	}
	
	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	private TextView backView;

	private RecyclerView recyclerView = null;

	ServiceListAdapter adapter;

	/**
	 * Package-visible, like adapter, so other classes in this package can reach both the list and
	 * the adapter.
	 */
	List<ServiceInfo> services = new ArrayList<ServiceInfo>();

	@Override
	public void initViews(Context context, View view) {

		backView = (TextView) findViewById(R.id.tv_back);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new ServiceListAdapter(this, services);
		recyclerView.setAdapter(adapter);
		final DiscoveryItemDecoration spacesItemDecoration = new DiscoveryItemDecoration(context);
		recyclerView.addItemDecoration(spacesItemDecoration);

	}

	@Override
	public void initData() {
		// Unlike AshActivity, no waiting dialog is shown around this request.
		getDataFromServer(
				0,
				"https://api.assistant.example/ai/talk/qqList.do",
				new ServiceListTypeToken(this),
				new ServiceListResponseListener(this),
				new ServiceListErrorListener(this));
	}

	@Override
	public void bindListener() {
		backView.setOnClickListener(new AshServiceBackClickListener(this));
		adapter.setItemClickCallback(new QqChatItemClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.ash_activity_service;
	}

}
