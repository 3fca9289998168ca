/*
 * Pages a ViewPager through a fixed list of prebuilt GridViews. Each page object is the GridView
 * itself: it is added to the container when the pager needs that position and removed when the
 * pager drops it.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {
	private List<GridView> pages;
	
	public GridPagerAdapter(List<GridView> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison is enough because instantiateItem returns the very view it added.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}
}
