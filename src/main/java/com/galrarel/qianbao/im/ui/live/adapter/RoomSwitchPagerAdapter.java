/*
 * Pages through live rooms for room switching, one page per LiveInfo, each showing the room's
 * cover image and a loading view. The adapter keeps its own list, filled by setInfos. The page at
 * currentPosition shows its loading state, while every other page clears its loading text. Each
 * page's views carry string tags built from the position.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.ui.live.components.LiveSwitchRoomLoad;
import com.galrarel.qianbao.im.ui.live.views.LiveMaskFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomSwitchPagerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * -1 matches no page, so until setCurrentPosition is called every page clears its loading
	 * view.
	 */
	private int currentPosition = -1;
	private List<LiveInfo> infos; 
	
	public RoomSwitchPagerAdapter(Context context) {
		this.context = context;
		this.infos = new ArrayList<LiveInfo>();
	}
	
	/**
	 * Copies the given elements into the adapter's own list, so later changes to the caller's list
	 * do not reach it; neither setter notifies the pager.
	 */
	public void setInfos(List<LiveInfo> infos) {
		this.infos.clear();
		this.infos.addAll(infos);
	}
	public void setCurrentPosition(int position) {
		this.currentPosition = position;
	}
	
	public LiveInfo getInfo(int position) {
		return infos.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager destroy and recreate every page on
		// notifyDataSetChanged, so new infos and a new current position are drawn again.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(context, R.layout.item_live_switch_item, null);
		
		LiveInfo info = infos.get(position);
		
		LiveMaskFrameLayout content = (LiveMaskFrameLayout)view.findViewById(R.id.content);
		// Tags are the position plus a suffix; for example, page 3 gets "3content", "3iv" and
		// "3load", which findViewWithTag can look up.
		content.setTag(position + "content");
		
		ImageView ivSwitch = (ImageView)view.findViewById(R.id.iv_live_switch);
		Glide.with(context).load(info.getSurfaceImg()).placeholder(R.drawable.room_change_bg).error(R.drawable.room_change_bg).centerCrop().crossFade().into(ivSwitch);
		ivSwitch.setTag(position + "iv");
		
		LiveSwitchRoomLoad load = (LiveSwitchRoomLoad)view.findViewById(R.id.live_switch_room_loading);
		load.setTag(position + "load");
		load.setVisibility(View.VISIBLE);
		
		// Only the page matching currentPosition starts its loading state, and the others clear
		// theirs even though the loading view is made visible on every page.
		if (position == currentPosition) {
			load.showLoading();
		} else {
			load.clearText();
		}
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
