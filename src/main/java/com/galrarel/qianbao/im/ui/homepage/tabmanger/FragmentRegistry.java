/*
 * Caches one LazyLoadFragment per pager position in a SparseArray; putting at a taken position
 * replaces the entry, and getFragment returns null for a position never put.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.util.SparseArray;

public final class FragmentRegistry {
    private SparseArray<LazyLoadFragment> fragments = new SparseArray<LazyLoadFragment>();

    public final void putFragment(int position, LazyLoadFragment fragment) {
        if (fragments != null) {
            fragments.put(position, fragment);
        }
    }

    public final LazyLoadFragment getFragment(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }
}
