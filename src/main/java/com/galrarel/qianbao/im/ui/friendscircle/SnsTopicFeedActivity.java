/*
 * Shows one topic's feeds. initData clears TopicFeedCache, fills the header, shows rows saved
 * through FriendsCircleDao by a background task, then starts the pull list refreshing. The request
 * listeners receive this activity and use its package-visible fields, such as offset, lastUuid,
 * adapter and refreshListView, and the list is filled from TopicFeedCache, which a delete updates
 * before the server replies. updateHeaderAlpha fades the action bar from transparent to opaque
 * using headerHeight, which resetHeaderState measures. The ShareCallback methods act on feed rows:
 * like, delete, report and opening another topic.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds of one topic: a header with the topic's icon, name and discussion count over a pullable
 * feed list. Opened with the topic in the "topic" extra (from a topic tag, the hot topic list or a
 * feed's topic link). The action bar fades in as the header scrolls away.
 */
public class SnsTopicFeedActivity extends BaseActivity implements ShareCallback {

    /**
     * Static and bound to the main looper, so it outlives any one activity; onDestroy removes this
     * instance's runnable from it.
     */
    static final Handler uiHandler = new Handler(Looper.getMainLooper());

    Topics topic;
    /**
     * Paging cursor from the last reply, sent as "lu" with offset when loading the next page.
     */
    String lastUuid;
    int offset;
    PullToRefreshListView refreshListView;
    ListView listView;
    FriendsCircleAdapter adapter;
    TextView topicCountView;
    private View headerView;
    private ImageView headerCover;
    private ImageView topicIcon;
    private TextView topicNameView;
    private TextView topicDescView;
    private View shareView;
    private ColorDrawable actionBarBackground;
    /**
     * Stays 0 until resetHeaderState measures the header; updateHeaderAlpha keeps its range at
     * least 1.
     */
    private int headerHeight;
    final Runnable headerScrollRunnable = new ActivityRefreshRunnable(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_sns_topic_feed;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBarBackground = new ColorDrawable(getResources().getColor(R.color.sns_topic_actionbar_bg));
        // Alpha 0 means the bar starts fully see-through over the header.
        actionBarBackground.setAlpha(0);
        // The callback redraws the bar each time the drawable's alpha changes.
        actionBarBackground.setCallback(new ActionBarDrawableCallback(this));
        mActionBar.setBackgroundDrawable(actionBarBackground);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        refreshListView = (PullToRefreshListView) findViewById(R.id.topic_feed_pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        // Overscroll, direct reset and scrolling during a refresh are all allowed on the pull
        // list.
        refreshListView.setAllowOverScroll(true);
        refreshListView.setDirectReset(true);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
        // Pull and release labels are set separately for the top and bottom ends; the refreshing
        // label is shared.
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();
        headerView = LayoutInflater.from(this).inflate(R.layout.sns_topic_feed_header, listView, false);
        headerCover = (ImageView) headerView.findViewById(R.id.topic_header_cover);
        topicIcon = (ImageView) headerView.findViewById(R.id.topic_icon);
        topicNameView = (TextView) headerView.findViewById(R.id.topic_name);
        topicCountView = (TextView) headerView.findViewById(R.id.topic_count);
        topicDescView = (TextView) headerView.findViewById(R.id.topic_desc);
        shareView = headerView.findViewById(R.id.topic_share);
        // The header is added as not selectable, so taps on it are not list item clicks.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void bindListener() {
        refreshListView.setOnRefreshListener(new FeedRefreshListener(this));
        refreshListView.setOnPullEventListener(new PullResetListener(this));
        refreshListView.setOnScrollListener(new FeedScrollListener(this));
        shareView.setOnClickListener(new ShareTopicClickListener(this));
        topicDescView.setOnClickListener(new TopicDetailClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        topic = getIntent().getParcelableExtra("topic");
        // Without a topic the screen closes before anything reads it.
        if (topic == null) {
            finish();
            return;
        }
        adapter = new FriendsCircleAdapter(this, listView);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // The cache is reached through static methods, so it is emptied before this topic's rows
        // are added.
        TopicFeedCache.clear(true);
        refreshHeader(this);
        loadCachedFeeds();
        refreshListView.setRefreshingOnCreate(null);
    }

    /** First page of the topic's feeds; the reply replaces the list. */
    final void refreshFeeds() {
        // First page: 20 items from offset 0 with no "lu", the topic uuid filled into
        // IM_FEEDS_OF_TOPIC.
        String url = String.format(ServerUrl.IM_FEEDS_OF_TOPIC, topic.uuid) + "?count=20&offset=0";
        executeRequest(0, url, null, new TopicFeedResponseListener(this), new TopicFeedErrorListener(this));
    }

    /** Next page from the offset and last uuid of the previous reply. */
    final void loadMoreFeeds() {
        // Example: offset 20 and lastUuid "x" give "?count=20&offset=20&lu=x"; "lu" is left out
        // when lastUuid is empty.
        String url = String.format(ServerUrl.IM_FEEDS_OF_TOPIC, topic.uuid) + "?count=20&offset=" + offset;
        if (!TextUtils.isEmpty(lastUuid)) {
            url += "&lu=" + lastUuid;
        }
        // The listener gets the offset, lastUuid and first visible row as they were when the
        // request was sent.
        executeRequest(0, url, null,
                new FeedPageResponseListener(this, offset, lastUuid, listView.getFirstVisiblePosition()),
                new FeedErrorListener(this));
    }

    /** Shows the feeds of this topic saved by earlier loads. */
    final void loadCachedFeeds() {
        new CachedFeedsTask().execute();
    }

    private final class CachedFeedsTask extends QBAsyncTask {
        @Override
        protected final Object doInBackground(final Object[] args) {
            // Runs off the main thread and reads this topic's saved feeds.
            return FriendsCircleDao.getInstance().getTopicFriendsCircles(topic.uuid);
        }

        @Override
        protected final void onPostExecute(final Object result) {
            // Saved rows fill the cache only while it is empty, so feeds that are already cached
            // are kept.
            if (result != null && TopicFeedCache.getAll().isEmpty()) {
                TopicFeedCache.addAll((ArrayList<FriendsCircle>) result);
            }
            // The adapter is reset from the cache even when nothing was saved.
            adapter.setCircles(TopicFeedCache.getAll());
        }
    }

    /** The action bar background becomes opaque as the header scrolls out of view. */
    final void updateHeaderAlpha() {
        // Skips calls that come before the action bar or header exist.
        if (actionBarBackground == null || headerView == null) {
            return;
        }
        // Fully opaque once the header has scrolled away or is no longer in the list.
        int alpha = 255;
        if (listView.getFirstVisiblePosition() <= 1 && headerView.getParent() != null) {
            int range = Math.max(1, headerHeight - mActionBar.getHeight());
            int scrolled = Math.max(0, -headerView.getTop());
            // Example: header 400 px and bar 100 px give a range of 300; a header top of -150
            // gives 150 * 255 / 300 = 127; at -300 or beyond the alpha stays 255.
            alpha = Math.min(255, scrolled * 255 / range);
        }
        actionBarBackground.setAlpha(alpha);
        mActionBar.setBackgroundDrawable(actionBarBackground);
    }

    static void resetHeaderState(SnsTopicFeedActivity activity) {
        // Gives 0 if the header has not been laid out yet.
        activity.headerHeight = activity.headerView.getHeight();
    }

    /** Puts the topic's name, count, description and icon into the header. */
    static void refreshHeader(SnsTopicFeedActivity activity) {
        Topics topic = activity.topic;
        activity.topicNameView.setText("#" + topic.name + "#");
        // Example: disCount 12 shows "12人讨论".
        activity.topicCountView.setText(Integer.toString(topic.disCount) + "人讨论");
        activity.topicDescView.setText(topic.desc);
        // The description line is hidden when empty.
        activity.topicDescView.setVisibility(TextUtils.isEmpty(topic.desc) ? View.GONE : View.VISIBLE);
        activity.setTitle(topic.name);
        if (!TextUtils.isEmpty(topic.icon)) {
            // With no icon, no image load starts.
            activity.mImageFetcher.loadImage(topic.icon, activity.topicIcon, null, new ImageLoadListener(activity));
        }
    }

    /** The header cover shows the topic icon; without one it keeps the plain colour. */
    static void setHeaderBackground(SnsTopicFeedActivity activity, Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap gives a gray drawable.
            activity.headerCover.setImageDrawable(new ColorDrawable(Color.GRAY));
        } else {
            activity.headerCover.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }

    @Override
    public final void onTopicsSelected(Topics topics) {
        // Tapping the topic already shown does nothing; any other topic opens a new instance of
        // this screen.
        if (topics != null && !topics.uuid.equals(topic.uuid)) {
            Intent intent = new Intent(mContext, SnsTopicFeedActivity.class);
            intent.putExtra("topic", topics);
            startActivity(intent);
        }
    }

    /** Like a feed. */
    @Override
    public final void showError(String uuid) {
        // Sends URL_FEED_LIKE for the uuid behind a waiting dialog; TopicLikeResponseListener
        // handles the reply.
        String likeUrl = String.format(ServerUrl.URL_FEED_LIKE, uuid);
        showWaitingDialog();
        executeRequest(0, likeUrl, null, new TopicLikeResponseListener(this), new LikeErrorListener(this));
    }

    /** Delete a feed of the user's own. */
    @Override
    public final void showToast(String uuid) {
        String url = String.format(ServerUrl.URL_FEED_DELETE, uuid);
        // The row disappears from the list before the server replies; the response listener is
        // given the uuid.
        TopicFeedCache.remove(uuid);
        adapter.setCircles(TopicFeedCache.getAll());
        showWaitingDialog();
        executeRequest(0, url, null, new TopicDeleteFeedResponseListener(this, uuid), new TopicDeleteFeedErrorListener(this));
    }

    /** Report a feed. */
    @Override
    public final void showMessage(String uuid) {
        Intent intent = new Intent(this, SnsReportActivity.class);
        intent.putExtra("ruuid", uuid);
        // rtype 1 tells SnsReportActivity the uuid is a feed.
        intent.putExtra("rtype", 1);
        startActivity(intent);
    }

    @Override
    public final com.android.bitmapfun.ImageFetcher getImageFetcher() {
        // initData creates mImageFetcher as a bitmapfun ImageFetcher, so the cast holds once
        // initData has run.
        return (com.android.bitmapfun.ImageFetcher) mImageFetcher;
    }

    @Override
    public final int getItemCount() {
        // Gives 0 before initData creates the adapter, or when the screen closed for lack of a
        // topic.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDestroy() {
        // The handler outlives this activity, so a posted header runnable is removed before the
        // activity is destroyed.
        uiHandler.removeCallbacks(headerScrollRunnable);
        super.onDestroy();
    }
}
