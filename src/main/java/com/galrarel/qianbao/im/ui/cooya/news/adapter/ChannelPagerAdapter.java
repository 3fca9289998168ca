/*
 * Supplies one news list fragment per channel in the loaded model. Each fragment is created lazily
 * on first request and cached in an array sized to the channel count. Each fragment receives its
 * channel entry under ARGS_KEY, and NewsListFragment reads it back in initData.
 */
package com.galrarel.qianbao.im.ui.cooya.news.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrarel.qianbao.im.ui.cooya.model.NewsChannelModel;
import com.galrarel.qianbao.im.ui.cooya.news.fragment.NewsListFragment;

public final class ChannelPagerAdapter extends FragmentPagerAdapter {

    protected NewsChannelModel channel = null;
    private NewsListFragment[] fragments = null;

    public ChannelPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setChannel(NewsChannelModel channel) {
        this.channel = channel;
        // A fresh array discards fragments cached for an earlier model, and getCount follows its
        // length, e.g. 5 channels give 5 pages.
        fragments = new NewsListFragment[channel.getData().size()];
        notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(int position) {

        if (fragments[position] == null) {
            NewsChannelModel.Data data = channel.getData().get(position);
            NewsListFragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARGS_KEY", data);
            fragment.setArguments(bundle);
            fragments[position] = fragment;
        }

        return fragments[position];
    }

    @Override
    public final int getCount() {
        // Returns 0 until setChannel runs, so the pager shows no pages before the channels load.
        return fragments == null ? 0 : fragments.length;
    }
}
