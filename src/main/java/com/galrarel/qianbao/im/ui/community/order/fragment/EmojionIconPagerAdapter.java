/*
 * Pages over the host fragment's fragments array, read on every call. A null array gives a count
 * of 0, so the pager shows no pages; otherwise positions index the array directly.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class EmojionIconPagerAdapter extends FragmentPagerAdapter {
    final EmojionIconFragment fragment;

    EmojionIconPagerAdapter(EmojionIconFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragment.fragments == null ? null : fragment.fragments[position];
    }

    @Override
    public final int getCount() {
        return fragment.fragments == null ? 0 : fragment.fragments.length;
    }
}
