package com.galrarel.qianbao.im.views.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over {@link #getItemCount()} items that, with two or more items, repeats them so
 * the pager can be swiped on in either direction without end. Page views come from
 * {@link #getView}, which gets back a view of a removed page to reuse when there is one.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    /** How many times the items are repeated when there are two or more. */
    static final int REPEAT = 1000;

    private final List<View> recycled = new ArrayList<View>();

    /** The number of real items. */
    public abstract int getItemCount();

    /** The view for the real item at position; convertView is a former page's view or null. */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        int count = getItemCount();
        return count > 1 ? count * REPEAT : count;
    }

    /** The real item shown at a pager position. */
    public int getRealPosition(int position) {
        int count = getItemCount();
        return count > 0 ? position % count : 0;
    }

    /** The pager position near the middle that shows the real item. */
    public int getStartPosition(int realPosition) {
        int count = getItemCount();
        if (count <= 1) {
            return Math.max(0, Math.min(realPosition, count - 1));
        }
        return count * (REPEAT / 2) + realPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getView(getRealPosition(position), convertView, container);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
