/*
 * Supplies the two tabs of the music picker, each with a matching title. Position 1 is
 * LocalMusicFragment, and every other position, which with a count of 2 is position 0, is
 * RecMusicFragment.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrarel.qianbao.im.ui.live.LocalMusicFragment;
import com.galrarel.qianbao.im.ui.live.RecMusicFragment;

public final class LiveTabPagerAdapter extends FragmentPagerAdapter {
	private Context context;

	public LiveTabPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 1) {
			// Fragment.instantiate builds the fragment by class name through its no-argument
			// constructor. FragmentPagerAdapter only calls getItem when no fragment for that
			// position is already attached.
			return Fragment.instantiate(context, LocalMusicFragment.class.getName());
		}
		return Fragment.instantiate(context, RecMusicFragment.class.getName());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 1) {
			return "我的曲库";
		}
		return "星河推荐";
	}

	@Override
	public int getCount() {
		return 2;
	}
}
