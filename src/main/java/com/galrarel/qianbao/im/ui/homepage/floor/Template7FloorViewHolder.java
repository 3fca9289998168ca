/*
 * Binds a floor's products into a horizontal RecyclerView driven by SevenItemProductAdapter, with
 * transparent 10 dp spacers between items. The adapter holds the same list object created in the
 * constructor. bindData clears and refills that list, passes the floor index, bind position and
 * the floor's own index on through setDimensions, and then notifies the adapter to redraw.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.DecorationFactory;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.SevenItemProductAdapter;

import java.util.ArrayList;
import java.util.List;

public final class Template7FloorViewHolder extends AdViewHolderBase {
	private List<HomeProductContentInfo> products;
	private SevenItemProductAdapter adapter;

	public Template7FloorViewHolder(BaseActivity activity, View itemView) {
		super(activity, itemView,
				10);
		Resources mResources = activity.getResources();
		RecyclerView mRecyclerView = (RecyclerView) itemView
				.findViewById(R.id.template7_recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL, false));
		// Created before the adapter so that the adapter receives this very instance.
		products = new ArrayList<HomeProductContentInfo>();
		adapter = new SevenItemProductAdapter(activity, products);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addItemDecoration(new DecorationFactory.DecorationBuilder(activity)
				.setSpacing(mResources.getDimensionPixelSize(R.dimen.dp_10))
				.setColor(mResources.getColor(R.color.transparent))
				.build());

	}

	@Override
	public void bindData(HomeFloorContentInfo info, int floorPosition) {
		// With null products the last floor's items stay in place and setDimensions is skipped,
		// but notifyDataSetChanged still runs.
		if(info.getProducts() != null) {
			products.clear();
			products.addAll(info.getProducts());
			adapter.setDimensions(info.getFloorIndex(), floorPosition, info.getIndex());
		}
		adapter.notifyDataSetChanged();
	}
}
