/*
 * Hosts the news screen: a horizontal row of channel tabs above a fragment pager with one list
 * page per channel. initViews creates both adapters and reads the start index. bindListener links
 * them, so tapping a tab moves the pager and swiping the pager checks the matching tab. initData
 * requests the channel list, and its callback fills both adapters. The adapters and
 * currentPosition are package-visible because the listener and callback classes reach them through
 * the activity reference.
 */
package com.galrarel.qianbao.im.ui.cooya.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.news.adapter.ChannelAdapter;
import com.galrarel.qianbao.im.ui.cooya.news.adapter.ChannelPagerAdapter;
import com.galrarel.qianbao.im.views.QBViewPager;

public class NewsActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_pager)
    QBViewPager mViewPager;

    /**
     * Created in initViews; bindListener and the channel callback dereference them, so both rely
     * on initViews having run first.
     */
    ChannelAdapter channelAdapter = null;
    ChannelPagerAdapter pagerAdapter = null;
    /**
     * Page the pager jumps to once channels load; it defaults to 0 and is overwritten from the
     * POSITION extra.
     */
    int currentPosition = 0;

    // 列表被选中后由列表传递给Activity
    private ChannelAdapter.OnChannelSelectedListener channelListener = new ChannelSelectionListener(this);
    //当ViewPager的某个页面被选中的时候，同步频道列表的选中项
    private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

    //启动NewsActivity的入口函数
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, NewsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen on the second channel page: POSITION 1 is read back in initViews and
     * applied after the channels load.
     */
    public static void startAtPosition(BaseActivity activity) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("POSITION", 1);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_news_activity_layout;
    }

    @Override
    public void initViews(Context context, View contentView) {
        ButterKnife.bind(this);
        setTitle("生活资讯");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));  //设置布局管理器
        channelAdapter = new ChannelAdapter();
        mRecyclerView.setAdapter(channelAdapter);  //设置Adapter
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);  //设置Adapter
        mViewPager.setCanScroll(true);

        // Only stored here, because the pager has no pages until the channel callback fills it; a
        // missing extra gives 0.
        currentPosition = getIntent().getIntExtra("POSITION", 0);
        CooyaEvents.sendClickEvent("进入到生活资讯页面", "native");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void bindListener() {
        channelAdapter.setChannelSelectedListener(channelListener);

        mViewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void initData() {
        super.initData();

        HomeApi.loadNewsChannels(this, mErrorListener, new ChannelLoadCallback(this));
    }
}
