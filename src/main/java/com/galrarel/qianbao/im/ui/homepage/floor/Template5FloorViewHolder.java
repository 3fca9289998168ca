/*
 * Shows a banner image from a floor's first subject above a horizontal, scrolling list of the
 * floor's products. The holder owns one product list and hands that same list object to
 * Template5ProductAdapter in the constructor. bindData refills that list in place and then
 * notifies the adapter, so the adapter sees new items without being replaced.
 */
package com.galrarel.qianbao.im.ui.homepage.floor;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.DecorationFactory;
import com.galrarel.qianbao.im.logic.homepage.ActionElementClickListener;
import com.galrarel.qianbao.im.logic.homepage.HomepageFloorTypes;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeFloorContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.Template5ProductAdapter;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.ArrayList;
import java.util.List;

public final class Template5FloorViewHolder extends AdViewHolderBase {
	private BaseActivity activity;
	/**
	 * The adapter holds this list by reference, so reassigning this field instead of clearing it
	 * would leave the adapter on the old list.
	 */
	private List<HomeProductContentInfo> products = new ArrayList<HomeProductContentInfo>();
	private Template5ProductAdapter adapter;
	private SimpleDraweeView adImage;

	public Template5FloorViewHolder(BaseActivity activity, View itemView) {
		super(activity, itemView,
				5);
		this.activity = activity;
		Resources mResources = activity.getResources();
		RecyclerView mRecyclerView = (RecyclerView) itemView
				.findViewById(R.id.home_tab_floor_recycler5_view);
		adImage = (SimpleDraweeView) itemView
				.findViewById(R.id.home_tab_floor_ad_sv);
		// Multiplying before dividing keeps a 360:750 height ratio in integer math, e.g. 1080 *
		// 360 / 750 = 518; 360 / 750 alone would be 0.
		adImage.getLayoutParams().height = getScreenWidth() * 360 / 750;
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
				LinearLayoutManager.HORIZONTAL, false));
		adapter = new Template5ProductAdapter(activity, products);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addItemDecoration(new DecorationFactory.DecorationBuilder(activity)
				.setSpacing(mResources.getDimensionPixelSize(R.dimen.dp_10))
				.setColor(mResources.getColor(R.color.transparent))
				.build());

	}

	@Override
	public void bindData(HomeFloorContentInfo info, int floorPosition) {
		// Needs at least one subject; only the first one is shown and made clickable.
		adImage.setController(FrescoImageControllerFactory.gifSupportInstance(info.getSubjects().get(0).getContent().getMainImg()));
		adImage.setOnClickListener(new ActionElementClickListener(info.getSubjects().get(0).getActionElement(), activity,
				HomepageFloorTypes.FloorTypeConstants.typeName, info.getFloorIndex() + "", info.getIndex() + "", floorPosition + "", "0"));
		// A null product list keeps the previous items and position data, yet the adapter is still
		// refreshed below.
		if(info.getProducts() != null) {
			products.clear();
			products.addAll(info.getProducts());
			adapter.setDimensions(info.getFloorIndex(), floorPosition, info.getIndex());
		}
		adapter.notifyDataSetChanged();
	}

}
