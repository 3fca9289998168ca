/*
 * Hosts the subscription assistant manager screen as two swipeable tabs, with MySubscriberFragment
 * at index 0 and SubscriberHallFragment at index 1, driven by a ViewPager and a tab indicator.
 * onCreate binds the views, builds the fragment list and installs a FragmentPagerAdapter over it,
 * taking titles from a string array, then attaches the indicator. checkSubscribeRoom lets callers
 * jump straight to the second tab, and the options menu opens the rules page.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.subscribe.fragment.MySubscriberFragment;
import com.galrarel.qianbao.im.ui.subscribe.fragment.SubscriberHallFragment;
import com.galrarel.qianbao.im.views.viewpageindicator.CommonTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAssistantManagerActivity extends BaseActivity {

    @Bind(R.id.indicator)
    CommonTabPageIndicator mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Built once in onCreate before the adapter exists; the adapter hands out these instances
     * instead of creating new ones.
     */
    List<Fragment> mFragments;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubscribeAssistantManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before mViewPager and mIndicator are used below.
        ButterKnife.bind(this);
        mActionBar.setTitle(R.string.title_subscribe_assistant);
        final String[] strings = getResources().getStringArray(R.array.array_subscribe_assistant);
        createFragments();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are looked up in the array by index, so it needs at least as many entries
                // as mFragments has (two).
                return strings[position];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Attached after setAdapter, so the indicator gets a pager that already has its pages.
        mIndicator.setViewPager(mViewPager);
    }

    public void checkSubscribeRoom() {
        // Index 1 is SubscriberHallFragment, the second entry added in createFragments.
        mViewPager.setCurrentItem(1);
    }

    private void createFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(MySubscriberFragment.newInstance());
        mFragments.add(SubscriberHallFragment.newInstance());
    }

    private void setViews() {

    }

    @Override
    public void initViews(Context context, View view) {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_assistant_manager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_subscribe_assistant, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch(item.getItemId()) {
            case R.id.content:
                BaseHtmlActivity.start(this, "https://api.example/rule.htm");
                break;
        }
        // true is returned for every item, and the base result is ignored.
        return true;
    }
}
