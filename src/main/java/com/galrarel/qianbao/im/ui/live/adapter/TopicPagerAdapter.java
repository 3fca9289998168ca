/*
 * Supplies one LiveListFragment page per LiveTopic to a ViewPager, taking each page title from the
 * topic name. Each fragment receives its topic as a Serializable argument under the key "topic".
 * The page-change callbacks are implemented but do nothing.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.live.LiveListFragment;

import java.util.ArrayList;

public final class TopicPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{
    
    private Context context;
    private ArrayList<LiveTopic> topics;

    public TopicPagerAdapter(Context context, FragmentManager fm, ArrayList<LiveTopic> topics) {
        super(fm);
        this.context = context;
        this.topics = topics;
    }

    @Override
    public Fragment getItem(int position) {
        LiveTopic topic = topics.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topic);
        return Fragment.instantiate(context, LiveListFragment.class.getName(), bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return topics.get(position).getName();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
