/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout held by the scroll
 * view, and keeps the selected tab and the pager in step in both directions. setViewPager must
 * come first: it subscribes to page changes and calls notifyDataSetChanged, which rebuilds every
 * tab from the adapter and selects the pager's current item. Tab clicks move the pager, and pager
 * selections call setSelectedTab, which marks one tab selected and scrolls it to the middle. Page
 * events are then passed on to the listener set with setOnPageChangeListener.
 */
package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * A row of tabs, one per page of a {@link ViewPager}, titled by the adapter's page titles (and
 * icons, for an {@link IconPagerAdapter}). A tab tap shows its page; a page change selects its tab.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Pager position of the selected tab. Tab indices equal pager positions because the tabs are
     * built from adapter.getCount(), not from a real count.
     */
    private int selectedTabIndex;
    /**
     * Colour list applied to every tab, so the selected state set by setSelectedTab switches the
     * text colour.
     */
    private ColorStateList tabTextColor;
    private float tabTextSizePx;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tab carries its index as a tag, set in addTab.
            int index = (Integer) view.getTag();
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
            // The tab is selected here as well, which also works when no pager is bound.
            setSelectedTab(index);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to the view's width when the tabs are narrower, so
        // the weighted tabs share that width evenly.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Default text colours are orange (ARGB 0xFFFF5A00) when selected and dark grey otherwise,
        // and the default size is 15 sp converted to px. XML attributes override either one.
        tabTextColor = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xFFFF5A00, Color.DKGRAY});
        tabTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabPageIndicator);
            ColorStateList c = a.getColorStateList(R.styleable.TabPageIndicator_tabTextColor);
            if (c != null) {
                tabTextColor = c;
            }
            tabTextSizePx = a.getDimension(R.styleable.TabPageIndicator_tabTextSize, tabTextSizePx);
            a.recycle();
        }
    }

    public void setTabPageIndicatorBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // The pager must be non-null and already hold an adapter, because the tabs are built from
        // it straight away.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the adapter's pages. */
    public void notifyDataSetChanged() {
        // Old tabs are dropped first, so each call leaves exactly one tab per current page.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes empty text; an icon id of 0 means no icon.
            addTab(i, title != null ? title : "", iconAdapter != null ? iconAdapter.getIconResId(i) : 0);
        }
        if (selectedTabIndex >= count) {
            selectedTabIndex = Math.max(count - 1, 0);
        }
        // The pager's current item decides the selection, and requestLayout lets the new tabs be
        // measured.
        setSelectedTab(viewPager.getCurrentItem());
        requestLayout();
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        TextView tab = new TextView(getContext());
        tab.setTag(index);
        tab.setFocusable(true);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        // Horizontal padding is 10 dp on each side, e.g. 20 px at density 2.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        tab.setPadding(pad, 0, pad, 0);
        tab.setTextColor(tabTextColor);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizePx);
        tab.setText(text);
        tab.setOnClickListener(tabClickListener);
        if (iconResId != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // Width 0 with weight 1 gives every tab an equal share of the row's width.
        tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** The tab view of a page (a TextView), or null. */
    public View getTabView(int index) {
        return tabLayout.getChildAt(index);
    }

    public int getTabCount() {
        return tabLayout.getChildCount();
    }

    public int getSelectedTabIndex() {
        return selectedTabIndex;
    }

    private void setSelectedTab(int index) {
        selectedTabIndex = index;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            boolean selected = i == index;
            // Only the tab at index is marked, so an index outside the range leaves no tab
            // selected.
            child.setSelected(selected);
            if (selected) {
                // This scroll offset centres the tab. For a tab at left 300 with width 100 in a
                // 400 px view, 300 - 150 = 150, so the tab shows from 150 to 250.
                final int left = child.getLeft() - (getWidth() - child.getWidth()) / 2;
                smoothScrollTo(left, 0);
            }
        }
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // The requested item is used directly as the tab index.
        setSelectedTab(item);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab follows the pager before the outer listener sees the event.
        setSelectedTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
