/*
 * Hosts a tabbed pager of music lists for live streaming and relays a music pick from the search
 * screen back to its own caller. initViews sets up the pager and indicator and loads all stored
 * music from LiveMusicDao into LiveMusicManager. The search entry starts LiveSearchMusicActivity
 * with request code 119; a RESULT_OK reply has its "music" extra copied into this activity's
 * result before it finishes.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.LiveTabPagerAdapter;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicDao;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicManager;
import com.galrarel.qianbao.im.views.viewpageindicator.LiveMusicTabPageIndicator;

public class LiveMusicMainActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewPager;
    private LiveMusicTabPageIndicator tabIndicator;
    private LiveTabPagerAdapter pagerAdapter;

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_music_main;
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        getSupportActionBar().hide();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabIndicator = (LiveMusicTabPageIndicator) findViewById(R.id.indicator_view);

        pagerAdapter = new LiveTabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);

        // Refills the manager's music list from local storage each time this screen is set up.
        LiveMusicManager.setMusicList(LiveMusicDao.getInstance(this).getAllMusic());
    }

    @Override
    public void bindListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Request code 119 marks the music search launch.
                startActivityForResult(new Intent(this, LiveSearchMusicActivity.class), 119);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    
        // Any RESULT_OK reply is forwarded whatever the request code; a cancelled search leaves
        // this screen open.
        if(resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Only the "music" extra is copied, so the caller reads that same key from this
            // activity's result.
            intent.putExtra("music", data.getSerializableExtra("music"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
