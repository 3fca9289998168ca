/*
 * Shows a paged topic list fetched through LiveApi.categoryList, which can be pulled from both
 * ends. onTopicsLoaded either resets the list or appends to it, depending on the page number.
 * Tapping a row returns that topic as the "topic" extra with RESULT_OK and finishes. The search
 * icon opens LiveTopicSearchActivity under request code 110, and any topic it returns OK is
 * forwarded the same way.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.model.live.LiveTopicResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.TopicListAdapter;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class LiveChooseTopicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ImageView searchView;

    PullToRefreshListView topicListView;
    LinearLayout emptyView;
    ArrayList<LiveTopic> topics;
    TopicListAdapter topicAdapter;

    int page = 1;

    /**
     * Page 1 replaces the list and higher pages append. An empty page turns off pull-up loading
     * until a non-empty page turns it back on. For example, if page 3 returns nothing, a "没有更多数据"
     * toast appears, the mode becomes PULL_FROM_START, and the existing items stay.
     */
    void onTopicsLoaded(LiveTopicResponse response, int page) {
        // The field takes the loaded page number even when that page was empty.
        this.page = page;
        if (page == 1) {
            topics.clear();
        }
        // response.getData() is read twice here and must be non-null.
        topics.addAll(response.getData());
        if (response.getData().size() == 0) {
            // An empty first page shows no toast, because the empty view below already says so.
            if (page > 1) {
                ShowUtils.showToast("没有更多数据");
            }
            topicListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            topicListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // With no topics at all, the search icon is hidden along with the list.
        if (topics.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            topicListView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            topicListView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        }
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_choosetopic;
    }

    @Override
    public void initViews(Context context, View layout) {

        getSupportActionBar().hide();

        searchView = (ImageView) findViewById(R.id.iv_search);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);

        topicListView = (PullToRefreshListView) findViewById(R.id.lv_topic);
        LoadingLayoutProxy listViewLoadingLayout = (LoadingLayoutProxy) topicListView.getLoadingLayoutProxy();
        listViewLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        listViewLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        listViewLoadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        listViewLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        listViewLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        listViewLoadingLayout.reset();
        topicListView.setAllowOverScroll(true);
        topicListView.setDirectReset(true);
        topicListView.setScrollingWhileRefreshingEnabled(true);
        topicListView.setMode(PullToRefreshBase.Mode.BOTH);
        topicListView.setOnRefreshListener(new TopicRefreshListener(this));
        topicListView.setOnItemClickListener(this);
        topics = new ArrayList<>();
        topicAdapter = new TopicListAdapter(this, topics);
        topicListView.setAdapter(topicAdapter);

        // The waiting dialog is shown before the first request, and nothing in this method
        // dismisses it.
        showWaitingDialog();
        loadTopics(1);
    }

    void loadTopics(int page) {
        // The page goes to the callback so onTopicsLoaded can decide between replacing and
        // appending.
        LiveApi.categoryList(null, page).send(new TopicResponseCallback(this, page));
    }

    @Override
    public void bindListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivityForResult(new Intent(this, LiveTopicSearchActivity.class), 110);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is passed to the adapter unchanged.
        returnTopic(topicAdapter.getTopic(position));
    }

    /**
     * Used both for a tap in this list and for a topic returned from search, so both paths give
     * the caller the same result shape.
     */
    private void returnTopic(LiveTopic topic) {
        Intent intent = new Intent();
        intent.putExtra("topic", topic);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 110:
                // A topic chosen in search is returned straight to this activity's caller.
                LiveTopic topic = (LiveTopic) data.getSerializableExtra("topic");
                returnTopic(topic);
                break;
        }
    }
}
