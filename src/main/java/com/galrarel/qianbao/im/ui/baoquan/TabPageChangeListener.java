/*
 * Updates BaoQuanActivity's action bar title when the user moves to another page of its ViewPager;
 * the scrolling callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final BaoQuanActivity activity;

    TabPageChangeListener(BaoQuanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        switch (position)
        {
            // Page 0 gets a fixed title, and pages 1 to 3 take theirs from the activity's
            // tabTitles, which must therefore hold at least four entries. Any other position
            // leaves the title unchanged.
            case 0:
                activity.mActionBar.setTitle("全部记录");
                break;
            case 1:
            case 2:
            case 3:
                activity.mActionBar.setTitle(activity.tabTitles[position]);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
