/*
 * Lets the user search live topics by keyword and pick one. searchTopics sends a paged
 * LiveApi.categoryList request for the stored keyword and passes the activity and page to
 * LiveTopicSearchCallback. Results are shown by a TopicListAdapter over the topics list that
 * initViews creates. Tapping a row returns that topic to the caller and closes the screen. The
 * back icon closes without setting a result, and the delete icon only empties the input.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.TopicListAdapter;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class LiveTopicSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout emptyView;
    /**
     * Search text used by searchTopics; while it is null or empty no request is sent.
     */
    String keyword;
    /**
     * Created once in initViews and handed to the adapter at construction, so the adapter and this
     * field start out on the same list.
     */
    ArrayList<LiveTopic> topics;

    EditText searchInput;
    PullToRefreshListView topicList;
    TopicListAdapter adapter;
    /**
     * Starts at 1, the page number that searchTopics treats as a fresh search.
     */
    int pageIndex = 1;

    // Requests the given page of topics for the current keyword; the first page shows a waiting dialog.
    static void searchTopics(LiveTopicSearchActivity activity, int page) {
        // An empty keyword skips both the waiting dialog and the request, so nothing changes on
        // screen.
        if (!TextUtils.isEmpty(activity.keyword)) {
            if (page == 1) {
                activity.showWaitingDialog();
            }
            // The callback gets the page number along with the activity, so it knows which page
            // the response belongs to.
            LiveApi.categoryList(activity.keyword, page).send(new LiveTopicSearchCallback(activity, page));
        }
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_searchtopic;
    }

    @Override
    public void initViews(Context context, View view) {
        getSupportActionBar().hide();
        searchInput = (EditText) findViewById(R.id.et_search);
        // Makes the keyboard offer a search action, which arrives at the editor action listener
        // set on the next line.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new LiveTopicSearchEditorListener(this));
        topicList = (PullToRefreshListView) findViewById(R.id.lv_topic);
        topicList.setMode(PullToRefreshBase.Mode.DISABLED);
        topicList.setOnRefreshListener(new LiveTopicSearchRefreshListener(this));
        topicList.setOnItemClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        topicList.setMode(PullToRefreshBase.Mode.DISABLED);
        topics = new ArrayList<>();
        adapter = new TopicListAdapter(this, topics);
        topicList.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Only the input is cleared; topics already listed stay on screen.
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position goes to the adapter unchanged to fetch the topic.
        LiveTopic topic = adapter.getTopic(position);
        Intent intent = new Intent();
        intent.putExtra("topic", topic);
        // A caller that started this screen for a result reads the chosen topic from the "topic"
        // extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
