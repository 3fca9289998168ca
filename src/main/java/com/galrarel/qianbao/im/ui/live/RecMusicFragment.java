/*
 * Shows recommended music fetched with LiveApi.musicRecommend, with an empty view when the reply
 * has none. fetchRecommendedMusic runs at start and on pull-down. It shows the waiting dialog and
 * hands the reply to RecMusicCallback, which refills the list in place and updates the view. While
 * registered on the default EventBus, every MusicEvent is passed to the adapter as download
 * progress.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.adapter.LiveMusicAdapter;
import com.galrarel.qianbao.im.ui.live.livemedia.MusicEvent;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 直播模块的推荐音乐
 */
public class RecMusicFragment extends BaseFragment {
    /**
     * Package-private, like musicList and adapter, because RecMusicCallback updates them directly.
     */
    PullToRefreshListView listView;
    private LinearLayout emptyView;
    /**
     * The adapter holds this same list, so it must be changed in place and never reassigned.
     */
    ArrayList<LiveMusic> musicList;
    LiveMusicAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.live_frag_rec_music;
    }

    @Override
    public void initViews(Context context, View container) {
        listView = (PullToRefreshListView) container.findViewById(R.id.lv_music);
        emptyView = (LinearLayout) container.findViewById(R.id.ll_empty);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RecMusicRefreshListener(this));
        musicList = new ArrayList<>();
        adapter = new LiveMusicAdapter(getActivity(), listView.getRefreshableView(), musicList);
        adapter.setMode(1);
        listView.setAdapter(adapter);
        fetchRecommendedMusic();
    }

    /**
     * Each call sends a new request. If calls overlap, each reply clears and refills the list in
     * turn.
     */
    final void fetchRecommendedMusic() {
        showWaitingDialog();
        LiveApi.musicRecommend().send(new RecMusicCallback(this));
    }

    final void updateEmptyView() {
        if (musicList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every non-null MusicEvent, of any type, rechecks the empty view and is forwarded to
     * adapter.onDownloadProgress.
     */
    public void onEventMainThread(MusicEvent event) {
        if (event != null) {
            updateEmptyView();
            adapter.onDownloadProgress(event);
        }
    }
}
