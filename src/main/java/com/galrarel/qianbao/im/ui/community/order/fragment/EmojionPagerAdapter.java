/*
 * Serves the emoji fragment's fragments array as pager pages, read on each call. A null array
 * counts as zero pages, and any other position indexes the array directly.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class EmojionPagerAdapter extends FragmentPagerAdapter {
    final EmojionFragment fragment;

    EmojionPagerAdapter(EmojionFragment fragment, FragmentManager fm) {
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
