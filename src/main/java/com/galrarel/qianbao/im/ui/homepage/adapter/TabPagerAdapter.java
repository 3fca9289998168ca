/*
 * Supplies one lazily created fragment per tab category. Categories of type 2 get a native child
 * fragment built from the category id. Every other type gets a web view fragment for the
 * category's jump URL. Page titles come from the category names.
 */
package com.galrarel.qianbao.im.ui.homepage.adapter;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.galrarel.qianbao.im.model.homepage.TabCategory;
import com.galrarel.qianbao.im.ui.homepage.HomeTabChildFragment;
import com.galrarel.qianbao.im.ui.homepage.WebViewTabFragment;
import com.galrarel.qianbao.im.ui.homepage.tabmanger.LazyFragmentPagerAdapter;
import com.galrarel.qianbao.im.ui.homepage.tabmanger.LazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends LazyFragmentPagerAdapter {

    /**
     * The empty initial list is replaced by the constructor argument, which may be null; getCount
     * then reports 0.
     */
    private List<TabCategory> categories = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, List<TabCategory> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public LazyLoadFragment createItem(int position) {
        // The position indexes the list directly, so it must be below getCount.
        TabCategory category = categories.get(position);
        int id = category.getId();
        // A null or empty jump URL is passed on as an empty string; both fragment kinds also
        // receive the tab position.
        return category.getType() == 2 ? HomeTabChildFragment.newInstance(id, position)
                : WebViewTabFragment.newInstance(TextUtils.isEmpty(category.getJumpUrl()) ? "" : category.getJumpUrl(), position);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount, this reads the list without a null check.
        return categories.get(position).getName();
    }
}
