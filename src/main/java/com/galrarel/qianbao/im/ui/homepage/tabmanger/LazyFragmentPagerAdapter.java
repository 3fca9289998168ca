/*
 * Pager adapter that creates each page's fragment once, caches it by position in a
 * FragmentRegistry and afterwards only hides and shows it. instantiateItem and destroyItem queue
 * work on one shared transaction that finishUpdate commits and executes. setPrimaryItem marks the
 * selected fragment user-visible, which is what starts a LazyLoadFragment's load.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragmentPagerAdapter extends PagerAdapter {
    private FragmentTransaction currentTransaction = null;
    private Fragment currentFragment = null;
    private final FragmentManager fragmentManager;
    private FragmentRegistry fragmentRegistry;
    /**
     * The public constructor passes null here, so every created fragment gets a null ViewConfig
     * and builds its default loading, error and empty views.
     */
    private ViewConfig viewConfig;

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, null);
    }

    private LazyFragmentPagerAdapter(FragmentManager fragmentManager, ViewConfig viewConfig) {
        this.fragmentManager = fragmentManager;
        this.viewConfig = viewConfig;
        fragmentRegistry = new FragmentRegistry();
    }

    public abstract LazyLoadFragment createItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, so a pager without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = position;
        LazyLoadFragment fragment = null;
        if (fragmentRegistry != null) {
            fragment = fragmentRegistry.getFragment(position);
        }
        // A cached fragment was only hidden by destroyItem, so showing it brings back its view and
        // state.
        if (fragment != null) {
            if (fragment.isAdded()) {
                currentTransaction.show(fragment);
            }
        } else {
            fragment = createItem(position);
            fragment.setViewConfig(viewConfig);
            fragmentRegistry.putFragment(position, fragment);
            // Tag built from container id and position, e.g. id 7 and position 2 give
            // android:switcher:7:2.
            currentTransaction.add(container.getId(), fragment,
                    "android:switcher:" + container.getId() + ":" + itemId);
        }
        // Off-screen pages are marked invisible; for a LazyLoadFragment this only clears its
        // visible flag and starts no load.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.hide((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        try {
            // The fragment is looked up by position in the registry rather than taken from object;
            // failures are logged with the manager's fragment list instead of thrown.
            Fragment fragment = fragmentRegistry.getFragment(position);
            if (fragment != currentFragment) {
                if (currentFragment != null) {
                    currentFragment.setMenuVisibility(false);
                    currentFragment.setUserVisibleHint(false);
                }
                currentFragment = fragment;
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }
            }
        } catch (Exception e) {
            Log.e("BasePagerAdapter", "setPrimaryItem: " + fragmentManager.getFragments(), e);
        }

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            // Running pending transactions right away attaches new fragment views before
            // isViewFromObject compares them with the pager's children.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every item counts as changed on notifyDataSetChanged, so pages are hidden and re-shown
        // from the registry, not recreated.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    public final FragmentRegistry getFragmentRegistry() {
        return fragmentRegistry;
    }
}
