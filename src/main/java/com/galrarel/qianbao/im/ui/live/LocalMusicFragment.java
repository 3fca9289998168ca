/*
 * Lists music already saved on the device, read through LiveMusicDao, and shows an empty view
 * instead when there is none. loadLocalMusic runs at start and on pull-down. It also hands the
 * list to LiveMusicManager, copies it into the adapter's list and stops the refresh header. While
 * registered on the default EventBus, each MusicEvent whose type is not 1 refills the list from
 * LiveMusicManager rather than from the DAO.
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
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicDao;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicManager;
import com.galrarel.qianbao.im.ui.live.livemedia.MusicEvent;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 直播模块已下载的音乐
 */
public class LocalMusicFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private LinearLayout emptyView;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll and never
     * reassigned.
     */
    private ArrayList<LiveMusic> musicList;
    private LiveMusicAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.live_frag_rec_music;
    }

    @Override
    public void initViews(Context context, View container) {
        listView = (PullToRefreshListView) container.findViewById(R.id.lv_music);
        emptyView = (LinearLayout) container.findViewById(R.id.ll_empty);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new LocalMusicRefreshListener(this));
        musicList = new ArrayList<>();
        adapter = new LiveMusicAdapter(getActivity(), listView.getRefreshableView(), musicList);
        adapter.setMode(2);
        listView.setAdapter(adapter);
        loadLocalMusic();
    }

    /**
     * Package-private so LocalMusicRefreshListener can call it; getActivity() must be non-null for
     * the DAO lookup.
     */
    final void loadLocalMusic() {
        ArrayList<LiveMusic> localMusic = LiveMusicDao.getInstance(getActivity()).getAllMusic();
        // The manager gets the list the DAO returned, which onEventMainThread later copies back
        // from.
        LiveMusicManager.setMusicList(localMusic);
        musicList.clear();
        musicList.addAll(localMusic);
        updateEmptyView();
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * Toggles the empty view and the list as a pair, so exactly one of them is visible.
     */
    private void updateEmptyView() {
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
        // The isRegistered check skips registering again when onViewCreated runs for a recreated
        // view; registration lasts until onDestroy.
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
     * EventBus calls this on the main thread. Type 1 events are ignored; any other type copies
     * LiveMusicManager's list and refreshes the view.
     */
    public void onEventMainThread(MusicEvent event) {
        if (event != null && event.getType() != 1) {
            musicList.clear();
            musicList.addAll(LiveMusicManager.getMusicList());
            updateEmptyView();
            adapter.notifyDataSetChanged();
        }
    }
}
