/*
 * Shows the comments and likes that others left on the user's feeds. LoadFeedsTask reads the feeds
 * from the local store on a worker thread, clears the unread marks, and hands the list to
 * FeedAdapter. The adapter flattens the list into one row for each comment the user did not write.
 * Tapping a row opens its feed, and the row's reply button starts a reply to that comment.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * "消息": comments and likes others left on the user's feeds, newest first. A row opens the feed;
 * its reply button answers the comment. Opened from the new-message tip of the feed tab; showing
 * the list marks the comments read.
 */
public class FriendsCircleMessageListActivity extends BaseActivity {

    PullToRefreshListView refreshList;
    FeedAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.friends_circle_message_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("消息");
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
        // The empty view shows whenever the adapter has no rows.
        refreshList = (PullToRefreshListView) findViewById(R.id.friends_circle_msg_list);
        ListView listView = refreshList.getRefreshableView();
        listView.setEmptyView(findViewById(R.id.friends_circle_msg_empty));
        adapter = new FeedAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        refreshList.setOnRefreshListener(new FriendsCircleRefreshListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        // Loading starts after initViews has made the list and adapter, because onPostExecute uses
        // both.
        new LoadFeedsTask().execute();
    }

    /** Reads the feeds with comments for the user from the local store, then marks them read. */
    final class LoadFeedsTask extends AsyncTask<Void, Void, ArrayList<FriendsCircle>> {
        @Override
        protected ArrayList<FriendsCircle> doInBackground(Void... params) {
            String userId = HomeUserInfo.getInstance().getUserId();
            // This runs off the main thread; the unread marks are cleared only after this read, in
            // the same background pass.
            ArrayList<FriendsCircle> feeds = FriendsCircleDao.getInstance().getCommentFeed(userId, 50, Long.MAX_VALUE, null);
            FriendsCircleDao.getInstance().clearUnreadForUser(userId);
            return feeds;
        }

        @Override
        protected void onPostExecute(ArrayList<FriendsCircle> feeds) {
            // On the main thread this ends any pull-refresh animation, then swaps in the new rows.
            refreshList.onRefreshComplete();
            adapter.setFeeds(feeds);
        }
    }

    /** One row a comment or a like: who, what (a like: 赞了你的动态), when, and the feed it belongs to. */
    final class FeedAdapter extends BaseAdapter {
        final FriendsCircleMessageListActivity activity = FriendsCircleMessageListActivity.this;
        final Context context = FriendsCircleMessageListActivity.this;
        /**
         * Kept parallel with rows: the entry at each index is the feed of the comment at the same
         * index in rows, so a feed with three rows appears here three times.
         */
        private final ArrayList<FriendsCircle> feeds = new ArrayList<FriendsCircle>();
        private final ArrayList<FriendsCircleComment> rows = new ArrayList<FriendsCircleComment>();

        final void setFeeds(ArrayList<FriendsCircle> list) {
            feeds.clear();
            rows.clear();
            if (list != null) {
                // If the user id is unknown, no comment is filtered out.
                String self = HomeUserInfo.getInstance().getUserId();
                for (FriendsCircle feed : list) {
                    for (FriendsCircleComment c : feed.comments) {
                        // userName is the writer's id (userId the comment's uuid)
                        if (self == null || !self.equals(c.userName)) {
                            feeds.add(feed);
                            rows.add(c);
                        }
                    }
                }
            }
            // Called for a null list too, which leaves the adapter empty.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is fully rebound below, listeners included, so it never keeps the
            // previous row's feed or comment.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.friends_circle_message_item, parent, false);
            FriendsCircleComment comment = rows.get(position);
            FriendsCircle feed = feeds.get(position);
            // The name falls back from display name to nickname to a fixed unknown-name text; a
            // comment with empty content is shown as a like.
            String name = !TextUtils.isEmpty(comment.displayName) ? comment.displayName
                    : (!TextUtils.isEmpty(comment.nickName) ? comment.nickName : getString(R.string.chat_nickname_unknown));
            ((TextView) view.findViewById(R.id.msg_item_name)).setText(name);
            ((TextView) view.findViewById(R.id.msg_item_content)).setText(
                    TextUtils.isEmpty(comment.content) ? getString(R.string.sns_msg_liked) : comment.content);
            ((TextView) view.findViewById(R.id.msg_item_time)).setText(DateUtil.formatSnsDate(comment.createTime));
            ((TextView) view.findViewById(R.id.msg_item_feed)).setText(feed.content);
            view.setOnClickListener(new OpenDetailClickListener(this, feed));
            // The reply button gets the comment and the name shown on the row.
            view.findViewById(R.id.msg_item_reply).setOnClickListener(new CommentClickListener(this, comment, name));
            return view;
        }
    }
}
