package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftBox;
import com.galrarel.qianbao.im.model.near.GiftBoxList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 礼物盒：列出收到的各类礼物及未兑换数量，点击可兑换的礼物进入兑换页。
 */
public class GiftBoxActivity extends BaseNearActivity {

    static final int REQUEST_EXCHANGE = 1;

    PullToRefreshListView pullListView;
    EmptyViewLayout emptyView;
    final ArrayList<GiftBox> giftBoxes = new ArrayList<GiftBox>();
    GiftBoxAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GiftBoxActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void loadBoxes() {
        getDataFromServer(ServerUrl.URL_INTEREST_MY_WARE_HOUSE, new JSONObject(), GiftBoxList.class,
                new GiftBoxResponseListener(this), new GiftBoxErrorListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_box;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("礼物盒");
    }

    @Override
    public void initViews(Context self, View layout) {
        com.android.bitmapfun.ImageFetcher fetcher = new com.android.bitmapfun.ImageFetcher(this);
        fetcher.addImageCache(this);
        mImageFetcher = fetcher;
        pullListView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        ListView listView = pullListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new GiftBoxAdapter(this, fetcher);
        adapter.setBoxes(giftBoxes);
        listView.setAdapter(adapter);
        new Handler().postDelayed(new GiftBoxRefreshRunnable(this), 300L);
    }

    @Override
    public void bindListener() {
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadBoxes();
            }
        });
        pullListView.getRefreshableView().setOnItemClickListener(new GiftBoxItemClickListener(this));
        emptyView.setButtons(null, "重新加载", new EmptyViewLayout.ButtonClickListener() {
            @Override
            public void noDataClickListener(View v) {
                new GiftBoxRefreshRunnable(GiftBoxActivity.this).run();
            }

            @Override
            public void loadFailClickListener(View v) {
                new GiftBoxRefreshRunnable(GiftBoxActivity.this).run();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXCHANGE && resultCode == RESULT_OK) {
            new GiftBoxRefreshRunnable(this).run();
        }
    }
}
