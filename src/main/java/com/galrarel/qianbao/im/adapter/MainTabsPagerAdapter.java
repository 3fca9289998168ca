/*
 * Serves a caller-supplied fragment list to a ViewPager and takes page titles from a fixed
 * three-entry array.
 */
package com.galrarel.qianbao.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class MainTabsPagerAdapter extends FragmentStatePagerAdapter {

    String[] titles = new String[]{"商品", "任务", "其他"};

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public MainTabsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // titles has three entries, so the fragment list must hold at most three fragments, or
        // this throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public final Fragment getItem(int index) {
        return fragments.get(index);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // so replaced fragments are shown.
        return POSITION_NONE;
    }


}
