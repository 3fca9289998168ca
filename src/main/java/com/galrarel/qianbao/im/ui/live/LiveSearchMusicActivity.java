/*
 * Searches live-stream music by keyword and lists the results, whose download progress updates
 * arrive through EventBus. loadPage shows the waiting dialog and sends a paged music search,
 * handing the page to LiveSearchMusicCallback. The activity registers on the default EventBus in
 * onStart and unregisters in onStop, so progress events reach musicAdapter only while the screen
 * is started. The back and clear buttons finish the screen or empty the search box.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.LiveMusicAdapter;
import com.galrarel.qianbao.im.ui.live.livemedia.MusicEvent;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 直播音乐搜索
 */
public class LiveSearchMusicActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Sends the keyword field and page as given; the callback receives the page number.
     */
    void loadPage(int page) {
        showWaitingDialog();
        LiveApi.musicSearch(page, keyword).send(new LiveSearchMusicCallback(this, page));
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search_music;
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        getSupportActionBar().hide();

        clearButton = (ImageView) findViewById(R.id.iv_clear);
        searchInput = (EditText) findViewById(R.id.et_search);
        backButton = (ImageView) findViewById(R.id.iv_back);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new LiveSearchMusicEditorListener(this));

        musicList = (PullToRefreshListView) findViewById(R.id.lv_music);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);

        // Pulling starts disabled even though a refresh listener is attached.
        musicList.setMode(PullToRefreshBase.Mode.DISABLED);
        musicList.setOnRefreshListener(new LiveSearchMusicRefreshListener(this));

        musics = new ArrayList<>();
        // The adapter gets the inner ListView as well as the shared musics list, and it applies
        // download progress.
        musicAdapter = new LiveMusicAdapter(this, musicList.getRefreshableView(), musics);
        musicList.setAdapter(musicAdapter);
    }

    @Override
    public void bindListener() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so the bus keeps no reference to a stopped activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted MusicEvent, matched by the
     * onEventMainThread name; null events are ignored.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MusicEvent event) {
        if (event != null){
            musicAdapter.onDownloadProgress(event);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                searchInput.setText("");
                break;
        }
    }

    EditText searchInput;
    PullToRefreshListView musicList;
    LinearLayout emptyView;
    LiveMusicAdapter musicAdapter;
    ArrayList<LiveMusic> musics;
    /**
     * Starts at page 1.
     */
    int currentPage = 1;
    String keyword;
    private ImageView clearButton; // 清空输入框按钮
    private ImageView backButton; // 返回按钮
}
