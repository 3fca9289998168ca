/*
 * Shows one friends-circle feed with its comments, friend comments and likes, and lets the user
 * like the feed, reply to, report or delete comments, and report or delete the feed. The feed
 * comes as a parcel in the launching intent or, if there is none, is fetched by uuid.
 * setupHeaderAndComments then builds the list headers and the adapter, and loadComments pages
 * server data into the shared lists feed.comments, friendComments and feed.hotComments. One
 * CommentAdapter shows whichever list matches the header's current tab index, so each change to
 * these lists is followed by setData and notifyDataSetChanged. Local broadcasts keep this screen
 * and other screens in step on new comments, likes and deletions, and the receiver ignores them
 * until the header and adapter exist.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.FaceTextView;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens for global layout so it can scroll down to the comments once the header has been
 * measured. The constants below carry three meanings. As tab indexes, 0 is all comments, 1 friend
 * comments and 2 likes. As empty-state codes for the update*EmptyState methods, 0 hides the view,
 * 1 shows the spinner, 2 shows the hint text and 3 chooses from the data and the loading flag.
 * indexTwo is also the friendship value that marks a friend.
 */
public class SnsDetailActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private final int indexZero = 0;
    private final int indexOne = 1;

    private final int indexTwo = 2;

    private final int indexThree = 3;


    /**
     * Caches the views of one comment row so that recycled rows skip findViewById. The row's
     * comment is stored as keyed tags on its clickable views.
     */
    static final class CommentViewHolder {
        LinearLayout itemLayout;
        RecyclingImageView iconView;
        TextView nameView;
        TextView dateView;
        ImageButton commentButton;
        TextView reportView;
        TextView deleteView;
        FaceTextView contentView;
    }

    /**
     * Caches the views of one like row, which shows only an avatar and a name.
     */
    static final class LikeViewHolder {
        LinearLayout itemLayout;
        RecyclingImageView iconView;
        TextView nameView;
    }

    /**
     * Backs the list with its own copy of whichever list the current tab shows. Because setData
     * copies the items, later changes to feed.comments, friendComments or feed.hotComments appear
     * only after another setData followed by notifyDataSetChanged.
     */
    final class CommentAdapter extends BaseAdapter {
        final SnsDetailActivity activity = SnsDetailActivity.this;
        private ArrayList<FriendsCircleComment> commentList = new ArrayList<FriendsCircleComment>();
        private String userId;

        public CommentAdapter() {
            userId = HomeUserInfo.getInstance().getUserId();
        }

        final void setComments(List<FriendsCircleComment> list) {
            setData(list);
        }

        /**
         * Replaces the contents with the given list, and a null list leaves the adapter empty. It
         * does not notify the list view, so callers must call notifyDataSetChanged themselves.
         */
        public final void setData(List<FriendsCircleComment> list) {
            commentList.clear();
            if (list != null) {
                commentList.addAll(list);
            }
        }

        /**
         * Empties the list and redraws at once. onNewIntent uses it before the new feed is set up.
         */
        public final void clearData() {
            if (commentList != null) {
                this.commentList.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public final int getCount() {
            return commentList.size();
        }

        @Override
        public final Object getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Two row layouts exist, so the list view recycles comment rows and like rows in separate
         * pools, and getView is never handed a convertView of the other kind.
         */
        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        /**
         * Items whose deleted flag is set use type 1, the like layout. All other items, and a null
         * item, use type 0, the comment layout. The receiver routes a new message that has this
         * flag into feed.hotComments, so those rows are drawn by the like branch of getView.
         */
        @Override
        public final int getItemViewType(int position) {
            FriendsCircleComment msg = (FriendsCircleComment) getItem(position);
            if (msg != null && msg.deleted) {
                return 1;
            }
            return 0;
        }

        /**
         * Inflates and wires a row once per new view, then on every call rebinds the tags, name,
         * avatar, date and content for the item at this position. The click listeners are created
         * once per row and read the comment from keyed tags at click time, so they act on the
         * comment the row shows now, not on the one it was inflated for.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 0) {
                CommentViewHolder viewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sns_comment_item, null);

                    viewHolder = new CommentViewHolder();
                    viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.sns_comment_item);
                    viewHolder.iconView = (RecyclingImageView) convertView.findViewById(R.id.img_item_icon);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
                    viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_item_date);
                    viewHolder.commentButton = (ImageButton) convertView.findViewById(R.id.btn_item_comment);
                    viewHolder.reportView = (TextView) convertView.findViewById(R.id.tv_report);
                    viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
                    viewHolder.contentView = (FaceTextView) convertView.findViewById(R.id.tv_item_comment_content);
                    // LinkMovementMethod is what makes the UserNameSpan in a reply prefix respond
                    // to taps.
                    viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

                    // Replying to a comment opens the comment editor for the same feed, with the
                    // comment's author as the reply target.
                    viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.btn_item_comment) instanceof FriendsCircleComment) {
                                FriendsCircleComment comment = (FriendsCircleComment) v.getTag(R.id.btn_item_comment);
                                SnsCommentActivity.start(mContext, comment.feedUuid, comment.userName);
                            }
                        }
                    });
                    viewHolder.reportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.tv_report) instanceof FriendsCircleComment) {
                                FriendsCircleComment comment = (FriendsCircleComment) v.getTag(R.id.tv_report);
                                Intent intent = new Intent(mContext, SnsReportActivity.class);
                                intent.putExtra("ruuid", comment.commentUuid);
                                // rtype 2 marks a comment report, while reportFeed sends rtype 1
                                // for the whole feed.
                                intent.putExtra("rtype", 2);
                                startActivity(intent);
                            }
                        }
                    });
                    // Tapping delete asks for confirmation first, and deleteComment runs only when
                    // the dialog is confirmed.
                    viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.tv_delete) instanceof FriendsCircleComment) {
                                FriendsCircleComment comment = (FriendsCircleComment) v.getTag(R.id.tv_delete);
                                showDeleteCommentDialog(comment.commentUuid);
                            }
                        }
                    });
                    // The avatar carries the author's userName as its plain tag, which is set
                    // again on each bind below.
                    viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() instanceof String) {
                                String userId = (String) v.getTag();
                                SnsUserActivity.launchWithSource(mContext, userId, FriendAddSource.FEED_COMMENT);
                            }
                        }
                    });

                    // The holder is stored as the plain tag of the row root, while per-view data
                    // uses keyed tags, so the two never overwrite each other.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (CommentViewHolder) convertView.getTag();
                }

                FriendsCircleComment comment = (FriendsCircleComment) getItem(position);
                viewHolder.itemLayout.setTag(R.id.sns_comment_item, comment);
                viewHolder.commentButton.setTag(R.id.btn_item_comment, comment);
                viewHolder.reportView.setTag(R.id.tv_report, comment);
                viewHolder.deleteView.setTag(R.id.tv_delete, comment);

                // Names and avatars are refreshed from the user cache on every bind, so a
                // REFRESH_LISTVIEW broadcast needs only notifyDataSetChanged to show changed user
                // info.
                updateCommentUserInfo(comment);
                String showName = comment.getShowName(unknownNickname);
                viewHolder.nameView.setText(showName);
                viewHolder.nameView.setTag(comment.userName);

                mImageFetcher.loadImage(comment.avatarPic, viewHolder.iconView, BitmapUtil.getDefaultHeadBitmap());
                viewHolder.iconView.setTag(comment.userName);

                String dateTime = DateUtil.formatSnsDate(comment.createTime);
                viewHolder.dateView.setText(dateTime);

                // The reply prefix, with its clickable and colored spans, is built first, and the
                // result is then passed to FaceUtil for CHAT_TEXTVIEW face formatting.
                CharSequence content = buildCommentContent(comment);
                CharSequence contentSpan = FaceUtil.getInstance().formatTextToFace(content, FaceUtil.FACE_TYPE.CHAT_TEXTVIEW);
                viewHolder.contentView.setText(contentSpan);
            } else {
                // In a like row the whole row opens the liker's profile with the FEED_LIKE source,
                // whereas comment avatars use FEED_COMMENT.
                LikeViewHolder viewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sns_like_item, null);

                    viewHolder = new LikeViewHolder();
                    viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.sns_like_item);
                    viewHolder.iconView = (RecyclingImageView) convertView.findViewById(R.id.img_item_icon);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
                    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.sns_like_item) instanceof String) {
                                String tag = (String) v.getTag(R.id.sns_like_item);
                                SnsUserActivity.launchWithSource(mContext, tag, FriendAddSource.FEED_LIKE);
                            }
                        }
                    });

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (LikeViewHolder) convertView.getTag();
                }

                FriendsCircleComment comment = (FriendsCircleComment) getItem(position);
                // The row carries the liker's userName under its keyed tag for the click listener
                // above.
                viewHolder.itemLayout.setTag(R.id.sns_like_item, comment.userName);

                updateCommentUserInfo(comment);
                String showName = comment.getShowName(unknownNickname);
                viewHolder.nameView.setText(showName);
                viewHolder.nameView.setTag(comment.userName);

                mImageFetcher.loadImage(comment.avatarPic, viewHolder.iconView, BitmapUtil.getDefaultHeadBitmap());
                viewHolder.iconView.setTag(comment.userName);
            }
            return convertView;
        }
    }

    /**
     * Clickable name in a reply prefix that opens the named user's profile.
     */
    private final class UserNameSpan extends ClickableSpan {
        String userId;

        public UserNameSpan(String userId) {
            this.userId = userId;
        }

        /**
         * It does not call the superclass, so the span draws neither an underline nor the default
         * link color. The name color comes from the separate ForegroundColorSpan in
         * buildCommentContent.
         */
        @Override
        public final void updateDrawState(TextPaint p) {
            p.setUnderlineText(false);
        }

        @Override
        public final void onClick(View widget) {
            // Reports the click to the NBSEventTrace instrumentation before opening the profile.
            NBSEventTrace.onClickEvent(widget);
            SnsUserActivity.launchWithSource(mContext, userId, FriendAddSource.FEED_COMMENT);
        }
    }

    /**
     * Color of reply-target names, read from resources in initData.
     */
    private int nameColor;
    /**
     * Fallback display name, used when no other name is known for a user.
     */
    private String unknownNickname;
    private LayoutInflater inflater;

    /**
     * refreshListView and listView are set in initViews. bindListener and setupHeaderAndComments
     * both use them, so initViews has to run before either of them.
     */
    PullToRefreshListView refreshListView;
    ListView listView;
    CommentAdapter commentAdapter;
    /**
     * Built for each feed by setupHeaderAndComments and replaced on every new intent. It holds the
     * current tab index that the rest of this class reads.
     */
    SnsDetailHeaderView headerView;

    /**
     * Second list header, which holds the empty-state views: emptyView, progressBar and hintText.
     */
    private View emptyCommentView;
    private View emptyView;
    private ProgressBar progressBar;
    private TextView hintText;
    private LinearLayout commentTab;
    private LinearLayout likeTab;
    private TextView likeText;

    /**
     * Floating copy of the tab row, shown over the list once the header's own tab row has scrolled
     * away. The count labels and selection markers below belong to it.
     */
    LinearLayout commentTabContainer;
    private TextView allCommentCountText;
    private TextView friendCommentCountText;
    private TextView likeCountText;
    private ImageView allCommentSelectedImage;
    private ImageView friendCommentSelectedImage;
    private ImageView likeSelectedImage;

    /**
     * The feed on screen. It stays null until the intent supplies it or fetchFeed parses it.
     */
    FriendsCircle feed;
    /**
     * A value of 0 opens the friend-comment tab first. Any other value, 1 by default, opens all
     * comments.
     */
    private int feedType;
    String feedUuid;
    /**
     * When true, onGlobalLayout scrolls past the header to the comments once there is data.
     */
    private boolean showComment;
    /**
     * Shared user-info cache from the application, looked up by comment.userName and
     * comment.targetId to refresh names and avatars.
     */
    private Map<String,SimpleUserInfo> userInfoMap = null;
    /**
     * Opens the detail screen without jumping to the comments.
     */
    public static void start(Context context, FriendsCircle feed, int type) {
        start(context,feed,type,false);
    }
    /**
     * Sends the feed both as a parcel and by uuid. The uuid is also what fetchFeed, refreshFeed
     * and loadComments use. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
     * instance of this screen in the task.
     */
    public static void start(Context context, FriendsCircle feed, int type, boolean showComment) {
        Intent intent = new Intent(context, SnsDetailActivity.class);
        intent.putExtra("uuid", feed.feedUuid);
        intent.putExtra("feed", feed);
        intent.putExtra("feedType", type);
        intent.putExtra("showComment", showComment);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the screen for a new feed on the same instance. The old header views, adapter data
     * and friend comments are removed first, because setupHeaderAndComments adds two new header
     * views and appends to friendComments. Without this step the list would show stacked headers
     * and the previous feed's friend comments.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (commentAdapter != null) {
            commentAdapter.clearData();
        }
        if (headerView != null) {
            listView.removeHeaderView(headerView);
            headerView = null;
        }
        if (emptyCommentView != null) {
            listView.removeHeaderView(emptyCommentView);
            emptyCommentView = null;
        }
        if (friendComments != null) {
            friendComments.clear();
        }

        // Reads the intent and branches the same way initData does. Without a parcel the feed is
        // fetched behind a waiting dialog. With one, it is shown at once and its counts are
        // refreshed from the server.
        feed = intent.getParcelableExtra("feed");
        feedType = intent.getIntExtra("feedType", 1);
        feedUuid = intent.getStringExtra("uuid");
        showComment = intent.getBooleanExtra("showComment", false);
        if (feed == null) {
            showWaitingDialog();
            fetchFeed(feedUuid);
        } else {
	        setupHeaderAndComments();
	        refreshFeed(feedUuid);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("正文");
    }
    
    /**
     * The home button sets the comment-count result before finishing, as onBackPressed does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            returnCommentCount();
            finish();
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }
    
    /**
     * Only looks up views and configures the pull-to-refresh footer, and touches no feed data.
     */
    @Override
    public void initViews(Context mContext, View mRootView) {
        inflater = LayoutInflater.from(mContext);

        refreshListView = (PullToRefreshListView) findViewById(R.id.comment_list);
        listView = refreshListView.getRefreshableView();
        
        // Only the pull-from-end labels are set, so pulling at the bottom reads as loading more,
        // and the refreshing label is left blank.
        refreshListView.setDirectReset(true);
        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
        layoutProxy.setPullLabel(getString(R.string.pull_load_more2), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setRefreshingLabel("");
        layoutProxy.setReleaseLabel(getString(R.string.release_to_getmore1), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();

        commentTabContainer = (LinearLayout) findViewById(R.id.comment_tab_container);
        // Hidden until updateTabContainerVisibility sees the header's tab row leave the screen.
        commentTabContainer.setVisibility(View.GONE);

        commentTab = (LinearLayout) findViewById(R.id.comment);
        likeTab = (LinearLayout) findViewById(R.id.like);
        likeText = (TextView) findViewById(R.id.tv_like);

        allCommentCountText = (TextView) findViewById(R.id.tv_all_comment_count);
        friendCommentCountText = (TextView) findViewById(R.id.tv_friend_comment_count);
        likeCountText = (TextView) findViewById(R.id.tv_like_count);
        friendCommentSelectedImage = (ImageView) findViewById(R.id.img_friend_comment_selected);
        allCommentSelectedImage = (ImageView) findViewById(R.id.img_all_comment_selected);
        likeSelectedImage = (ImageView) findViewById(R.id.img_like_selected);

    }

    /**
     * Wires the list, tab and floating-tab listeners. It reads fields that initViews sets, and its
     * listeners read feed and headerView, which exist only after setupHeaderAndComments has run.
     */
    @Override
    public void bindListener() {
        // Pulling at the end loads the next page for the current tab without the empty-view
        // spinner, since the footer already shows progress.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments(feedUuid, false);
            }
        });
        // Writes a new top-level comment, so no reply target is passed.
        commentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnsCommentActivity.start(mContext, feed.feedUuid, null);
            }
        });
        // Taps are ignored once feed.liked is true.
        likeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!feed.liked) {
                    likeFeed(feed.feedUuid);
                }
            }
        });

        // Touch scrolling sets hasScrolled, and every scroll callback rechecks whether the
        // floating tab row should show.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    hasScrolled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateTabContainerVisibility();
            }

        });

        // Floating friend-comment tab. It always restyles the labels, but only when the tab really
        // changes does it set the header index, update the empty view and rebind the adapter. The
        // index must be set before updateFriendCommentEmptyState, because that method does nothing
        // unless index 1 is already current.
        friendCommentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFriendCommentTab();
                if (headerView.getCurrentTabIndex() != indexOne) {
                    headerView.setCurrentTabIndex(indexOne);
                    updateFriendCommentEmptyState(indexThree);
                    commentAdapter.setData(friendComments);
                    commentAdapter.notifyDataSetChanged();
                }

            }

        });
        // Same pattern for all comments. The header index is set before
        // updateAllCommentEmptyState, which acts only on the current tab.
        allCommentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllCommentTab();
                if (headerView.getCurrentTabIndex() != indexZero) {
                    headerView.setCurrentTabIndex(indexZero);
                    updateAllCommentEmptyState(indexThree);
                    commentAdapter.setData(feed.comments);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
        // Switching to the like tab reloads the liker list every time. loadComments shows the
        // spinner until the reply arrives and the empty state is decided again.
        likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLikeTab();
                if (headerView.getCurrentTabIndex() != indexTwo) {
                    headerView.setCurrentTabIndex(indexTwo);
                    updateLikeEmptyState(indexThree);
                    commentAdapter.setData(feed.hotComments);
                    commentAdapter.notifyDataSetChanged();
                    loadComments(feedUuid, true);
                }
            }
        });

    }

    /**
     * Registers the receiver before the feed is read. Its onReceive drops broadcasts until feed,
     * headerView and commentAdapter all exist, so early broadcasts are harmless.
     */
    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

	    {
	        IntentFilter filter = new IntentFilter();
	        // FEED_LIKEED and FEED_DELETEED are also sent by this class after its own successful
	        // requests. A like or delete made here therefore reaches this screen through the same
	        // path as one made on another screen.
	        filter.addAction("REFRESH_LISTVIEW");
	        filter.addAction("NEW_COMMENT_MSG");
	        filter.addAction("ADD_COMMENT");
	        filter.addAction("FEED_LIKEED");
	        filter.addAction("FEED_DELETEED");
	        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
	    }

        // updateCommentUserInfo reads this map on every row bind.
        userInfoMap = QianbaoApplication.getInstance().getUserInfoMap();
        unknownNickname = getResources().getString(R.string.chat_nickname_unknown);
        nameColor = getResources().getColor(R.color.friends_circle_comment_name);

        Intent intent = getIntent();
        feed = intent.getParcelableExtra("feed");
        feedType = intent.getIntExtra("feedType", 1);
        feedUuid = intent.getStringExtra("uuid");
        showComment = intent.getBooleanExtra("showComment", false);
        if (feed == null) {
            showWaitingDialog();
            fetchFeed(feedUuid);
        } else {
            setupHeaderAndComments();
            refreshFeed(feedUuid);
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.sns_detail;
    }
    
    /**
     * Sets the result and unregisters the receiver. If a feed was shown, it also broadcasts
     * UPDATE_COMMENT_COUNT with the feed uuid and its final commentCount for other screens.
     */
    @Override
    protected void onDestroy() {
        returnCommentCount();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        
        if (feed != null) {
			Intent data = new Intent("UPDATE_COMMENT_COUNT");
			data.putExtra("feed_uuid", feedUuid);
			data.putExtra("feed_comment_count", feed.commentCount);
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(data);
        }

        super.onDestroy();
    }
    
    /**
     * Sets the result before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        returnCommentCount();
        super.onBackPressed();
    }

    /**
     * Builds the list for the current feed: a header view chosen by type, the empty-state header,
     * the friend-comment list and the adapter, and then it requests the first comment page. It
     * needs a non-null feed and initViews to have run. Because it adds header views to listView, a
     * second call needs onNewIntent's removal first.
     */
    final void setupHeaderAndComments() {
    	// Clearing the cached lists makes the first loadComments use offset 0, which replaces
    	// feed.comments rather than appending to it. After these clears feed.comments is null or
    	// empty, so the request at the end of this method is made on every call.
    	if (feed.comments != null) {
    		feed.comments.clear();
    	}
    	if (feed.hotComments != null) {
    		feed.hotComments.clear();
    	}
    	// Screen width in pixels, handed to the header for its layout.
    	DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int totalWidth = dm.widthPixels;
        // shareType 1 and 2 use the plain header. For shareType 3, feed.praiseCount picks the
        // header subclass: 1 plain, 2 task, 3 link, 4 commodity, and 5 or 6 app. For example,
        // shareType 3 with praiseCount 4 gets SnsDetailHeaderShareCommodityView, while shareType 3
        // with praiseCount 7, or shareType 4, falls through to the plain header below.
        if (feed.shareType == 1) {
	        headerView = new SnsDetailHeaderView(mContext);
        } else if (feed.shareType == 2) {
        	headerView = new SnsDetailHeaderView(mContext);
        } else if (feed.shareType == 3) {
        	if (feed.praiseCount == 1) {
        		headerView = new SnsDetailHeaderView(mContext);
        	} else if (feed.praiseCount == 3) {
        		headerView = new SnsDetailHeaderShareLinkView(mContext);
        	} else if (feed.praiseCount == 2) {
        		headerView = new SnsDetailHeaderShareTaskView(mContext);
        	} else if (feed.praiseCount == 4) {
        		headerView = new SnsDetailHeaderShareCommodityView(mContext);
        	} else if (feed.praiseCount == 5) {
        		headerView = new SnsDetailHeaderShareAppView(mContext);
        	} else if (feed.praiseCount == 6) {
        		headerView = new SnsDetailHeaderShareAppView(mContext);
        	}
        }
        if (headerView == null) {
        	headerView = new SnsDetailHeaderView(mContext);
        }
        headerView.setTotalWidth(totalWidth);
        // The header's own tab row reports clicks here, and the adapter is rebound to the list of
        // the header's current index. Unlike the floating tabs, this path rebinds even when the
        // tab did not change, and the like tab always reloads.
        headerView.setOnCommentTabClickListener(new SnsDetailHeaderView.CommentTabClickListener() {
            @Override
            public void onCommentTabClick(boolean isExpanded, int position) {
                if (headerView.getCurrentTabIndex() == 0) {
                    selectAllCommentTab();
                    updateAllCommentEmptyState(indexThree);
                    commentAdapter.setData(feed.comments);
                } else if (headerView.getCurrentTabIndex() == 1) {
                    selectFriendCommentTab();
                    updateFriendCommentEmptyState(indexThree);
                    commentAdapter.setData(friendComments);
                } else if (headerView.getCurrentTabIndex() == 2) {
                    selectLikeTab();
                    commentAdapter.setData(feed.hotComments);
                    loadComments(feedUuid, true);
                }
                commentAdapter.notifyDataSetChanged();
            }
        });
        // onGlobalLayout removes this listener after its single jump.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        headerView.setSnsDetailActivity(this);
        // Added as a non-selectable header at list position 0.
        listView.addHeaderView(headerView, null, false);

        headerView.setData(feed, feedType);

        // The empty-state view is a second header at position 1. It sits between the feed header
        // and the first comment, which is the position that ADD_COMMENT and onGlobalLayout scroll
        // to.
        emptyCommentView = LayoutInflater.from(mContext).inflate(R.layout.sns_detail_comment_empty_view, null);
        emptyView = (View) emptyCommentView.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) emptyCommentView.findViewById(R.id.progress);
        hintText = (TextView) emptyCommentView.findViewById(R.id.hint);
        listView.addHeaderView(emptyCommentView);
        // Tapping the empty view retries the current tab's load and shows the spinner.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerView.getCurrentTabIndex() == indexZero) {
                    updateAllCommentEmptyState(indexOne);
                    loadComments(feedUuid,true);
                } else if (headerView.getCurrentTabIndex() == indexOne) {
                    updateFriendCommentEmptyState(indexOne);
                    loadComments(feedUuid,true);
                } else if (headerView.getCurrentTabIndex() == indexTwo) {
                    updateLikeEmptyState(indexOne);
                    loadComments(feedUuid,true);
                }
            }
        });
        collectFriendComments(feed.comments);
        commentAdapter = new CommentAdapter();

        // The starting tab depends on feedType, and only the label styling and adapter data are
        // set here.
        if (feedType == 0) {
        	selectFriendCommentTab();
        	commentAdapter.setData(friendComments);
        } else {
	        selectAllCommentTab();
	        commentAdapter.setData(feed.comments);
        }
        // Both headers are added before setAdapter, which ListView requires on platform versions
        // before KitKat.
        listView.setAdapter(commentAdapter);
        updateCounts();
        if (feed.comments == null || feed.comments.isEmpty()) {
	        loadComments(feedUuid, true);
        }
    }

    /**
     * Appends, in order, each comment whose friendship equals 2 to friendComments. It does not
     * skip comments already present, so callers pass each new page only once, as loadComments
     * does.
     */
    private void collectFriendComments(List<FriendsCircleComment> comments) {
        if (comments != null && !comments.isEmpty()) {
            for (FriendsCircleComment comment : comments) {
                if (comment.friendship == indexTwo) {
                    this.friendComments.add(comment);
                }
            }
        }
    }


    /**
     * The count reported is feed.commentCount, whichever tab is showing.
     */
    private void returnCommentCount() {
        // A count is reported only once setupHeaderAndComments has created the adapter.
        if (commentAdapter != null && feed != null) {
            Intent data = new Intent();
            data.putExtra("comment_count", feed.commentCount);
            setResult(RESULT_OK, data);
        }
    }

    /**
     * Pushes feed.liked, feed.commentCount, the friend-comment count and feed.replyCount into the
     * like button, the header and the floating labels. For example, 25 comments, 3 of them from
     * friends, with replyCount 7 fill the three format strings with 25, 3 and 7.
     */
    final void updateCounts() {
        likeText.setSelected(feed.liked);
        headerView.setCommentCount(friendComments.size());
        Resources res = this.getResources();
        allCommentCountText.setText(res.getString(R.string.sns_all_comment_text, feed.commentCount));
        friendCommentCountText.setText(res.getString(R.string.sns_friend_comment_text, friendComments.size()));
        likeCountText.setText(res.getString(R.string.sns_like_text, feed.replyCount));
    }

    /**
     * The three select*Tab methods only restyle the floating labels: the chosen label turns dark
     * with its marker visible, and the others turn gray with their markers gone. They change
     * neither headerView's tab index nor the adapter.
     */
    public final void selectAllCommentTab() {
        Resources res = this.getResources();
        friendCommentCountText.setTextColor(res.getColor(R.color.common_gray_text));
        allCommentCountText.setTextColor(res.getColor(R.color.common_gray_black_text_color));
        likeCountText.setTextColor(res.getColor(R.color.common_gray_text));
        allCommentSelectedImage.setVisibility(View.VISIBLE);
        friendCommentSelectedImage.setVisibility(View.GONE);
        likeSelectedImage.setVisibility(View.GONE);
    }

    public final void selectFriendCommentTab() {
        Resources res = this.getResources();
        friendCommentCountText.setTextColor(res.getColor(R.color.common_gray_black_text_color));
        allCommentCountText.setTextColor(res.getColor(R.color.common_gray_text));
        likeCountText.setTextColor(res.getColor(R.color.common_gray_text));
        friendCommentSelectedImage.setVisibility(View.VISIBLE);
        allCommentSelectedImage.setVisibility(View.GONE);
        likeSelectedImage.setVisibility(View.GONE);
    }

    public final void selectLikeTab() {
        Resources res = this.getResources();
        likeCountText.setTextColor(res.getColor(R.color.common_gray_black_text_color));
        friendCommentCountText.setTextColor(res.getColor(R.color.common_gray_text));
        allCommentCountText.setTextColor(res.getColor(R.color.common_gray_text));
        likeSelectedImage.setVisibility(View.VISIBLE);
        friendCommentSelectedImage.setVisibility(View.GONE);
        allCommentSelectedImage.setVisibility(View.GONE);
    }

    /**
     * Drives the shared empty-state views for the all-comments tab, and does nothing unless that
     * tab is current, so callers can invoke it whatever tab is shown. Code 0 hides the view, 1
     * shows the spinner and 2 shows the no-comments hint. Code 3 hides the view when feed.comments
     * has items, and otherwise shows the spinner while allCommentLoading is true and the hint
     * after that. For example, code 3 with an empty list and a page in flight shows the spinner.
     */
    private void updateAllCommentEmptyState(int state) {
        if (headerView.getCurrentTabIndex() == indexZero) {
            if (state == indexZero) {
                emptyView.setVisibility(View.GONE);
            } else if (state == indexOne) {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            } else if (state == indexTwo) {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hintText.setText("还没有人评论");
                hintText.setVisibility(View.VISIBLE);
            } else if (state == indexThree) {
                if (feed.comments != null && !feed.comments.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    if (allCommentLoading) {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        hintText.setText("还没有人评论");
                        hintText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Friend-comment counterpart of updateAllCommentEmptyState. It decides from friendComments and
     * friendCommentLoading and shows the no-friend-comments hint.
     */
    private void updateFriendCommentEmptyState(int state) {
        if (headerView.getCurrentTabIndex() == indexOne) {
            if (state == indexZero) {
                emptyView.setVisibility(View.GONE);
            } else if (state == indexOne) {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            } else if (state == indexTwo) {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hintText.setText("还没有好友评论");
                hintText.setVisibility(View.VISIBLE);
            } else if (state == indexThree) {
                if (friendComments != null && !friendComments.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    if (friendCommentLoading) {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        hintText.setText("还没有好友评论");
                        hintText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Like-tab counterpart. It decides from feed.hotComments and likeLoading and shows the prompt
     * to like the feed.
     */
    final void updateLikeEmptyState(int state) {
        if (headerView.getCurrentTabIndex() == indexTwo) {
            if (state == indexZero) {
                emptyView.setVisibility(View.GONE);
            } else if (state == indexOne) {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            } else if (state == indexTwo) {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                hintText.setText("亲，赏个赞吧！");
                hintText.setVisibility(View.VISIBLE);
            } else if (state == indexThree) {
                if (feed.hotComments != null && !feed.hotComments.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    if (likeLoading) {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        hintText.setText("亲，赏个赞吧！");
                        hintText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 用本地缓存的用户信息补全评论者和被回复者的名字与头像
     */
    private void updateCommentUserInfo(FriendsCircleComment comment) {
        // The author is looked up by userName. The cached remark name is copied even when it is
        // empty, while the show name and avatar replace the comment's own values only when they
        // are non-empty.
        SimpleUserInfo user = userInfoMap.get(comment.userName);
        if (user != null) {
            comment.userRemarkName = user.remarkName;
            String showName = user.getShowNameExcludeRemarkName();
            if (!TextUtils.isEmpty(showName)) {
                comment.userShowName = showName;
            }
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                comment.avatarPic = user.avatarUrl;
            }
        }
        // The reply target is looked up by targetId. Its remarkName is stored in targetAvatarPic,
        // which buildCommentContent passes as the first name candidate.
        SimpleUserInfo target = userInfoMap.get(comment.targetId);
        if (target != null) {
            comment.targetAvatarPic = target.remarkName;
            String showName = target.getShowNameExcludeRemarkName();
            if (!TextUtils.isEmpty(showName)) {
                comment.targetName = showName;
            }
            if (!TextUtils.isEmpty(target.avatarUrl)) {
                comment.targetAvatarUrl = target.avatarUrl;
            }
        }
    }

    /**
     * With a reply target the text is 回复, then the name, then " : ", then the content, and a
     * clickable UserNameSpan and the name color both cover the name and separator. Without a
     * target it is the content alone. For example, target name Bo gives a format string of length
     * 2+2+3 = 7, so the spans run from index 2 to 7 and the content starts at 7.
     */
    private CharSequence buildCommentContent(FriendsCircleComment comment) {
        String[] nameArray = new String[3];
        nameArray[0] = comment.targetAvatarPic;
        nameArray[1] = comment.targetName;
        nameArray[2] = unknownNickname;
        // The candidates go in the order targetAvatarPic, targetName, unknownNickname.
        String targetShowName = Utils.getUserShowName(nameArray);
        SpannableStringBuilder ssb;
        if (!TextUtils.isEmpty(comment.targetId)) {
            String pre = "回复";
            String last = " : ";
            String format = pre + targetShowName + last;
            ssb = new SpannableStringBuilder(format + comment.content);
            ssb.setSpan(new UserNameSpan(comment.targetId), pre.length(), format.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(nameColor), pre.length(), format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder(comment.content);
        }
        return ssb;
    }

    /**
     * Sends the like request behind a waiting dialog. On success the button is marked liked at
     * once. The count and the like record are not applied here but broadcast as FEED_LIKEED, and
     * this screen's receiver turns that broadcast into an inserted like and a higher replyCount.
     */
    private void likeFeed(String feedUuid) {
        String url = String.format(ServerUrl.URL_FEED_LIKE, feedUuid);
        QBJsonObjectRequest req = new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideWaitingDialog();
                if (checkResponse(response)) {
                    feed.liked = true;
                    likeText.setSelected(feed.liked);
                    // As the list's like does (LikeResponseListener): the receivers raise the counts.
                    JSONObject data = response.optJSONObject("data");
                    HomeUserInfo user = HomeUserInfo.getInstance();
                    Intent liked = new Intent("FEED_LIKEED");
                    liked.putExtra("feedUuid", feedUuid);
                    // checkResponse guarantees that data is non-null here. FriendsCircleDao builds
                    // the like record from the server's like_uuid and the current user's id, name
                    // and avatar.
                    liked.putExtra("likeCount", data.optInt("like_count"));
                    liked.putExtra("feed_like", FriendsCircleDao.getInstance().likeFriendsCircle(feedUuid, data.optString("like_uuid"),
                            user.getUserId(), user.getShowNameForSns(), user.getAvatarPic(), data.optInt("like_count")));
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(liked);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only closes the dialog, and feed.liked stays false, so the user can
                // tap again.
                hideWaitingDialog();
            }
        });
        showWaitingDialog();
        executeRequest(req);
    }

    /**
     * Confirmation dialog. Button model 3 and the texts are passed to MyPromptDialog, and only
     * confirm sends the delete.
     */
    private void showDeleteCommentDialog(final String commentUuid) {
        MyPromptDialog dialog = new MyPromptDialog(mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("删除我的评论");
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cannel_btn);
        dialog.setMsg("删除");
        dialog.setClickListener(new MyPromptDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                deleteComment(commentUuid);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.showDialog();
    }

    /**
     * Deletes a comment on the server. On success it removes the comment from feed.comments,
     * lowering commentCount once per removed match, and from friendComments. The adapter is
     * rebound only for the two comment tabs, so the like tab keeps its data. For example, deleting
     * one of 12 loaded comments leaves 11, and a commentCount of 12 becomes 11.
     */
    private void deleteComment(final String commentUuid) {
        String url = String.format(ServerUrl.URL_COMMENT_DELETE, commentUuid);
        QBJsonObjectRequest req = new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideWaitingDialog();
                if (checkResponse(response)) {
                    if (feed.comments != null) {
                        // An Iterator is used so that items can be removed during the loop without
                        // a ConcurrentModificationException.
                        for (Iterator<FriendsCircleComment> it = feed.comments.iterator(); it.hasNext();) {
                            if (commentUuid.equals(it.next().commentUuid)) {
                                it.remove();
                                feed.commentCount--;
                            }
                        }
                    }
                    for (Iterator<FriendsCircleComment> it = friendComments.iterator(); it.hasNext();) {
                        if (commentUuid.equals(it.next().commentUuid)) {
                            it.remove();
                        }
                    }
                    if (headerView.getCurrentTabIndex() == indexZero) {
                        commentAdapter.setData(feed.comments);
                    } else if (headerView.getCurrentTabIndex() == indexOne) {
                        commentAdapter.setData(friendComments);
                    }
                    commentAdapter.notifyDataSetChanged();
                    updateCounts();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitingDialog();
            }
        });
        showWaitingDialog();
        executeRequest(req);
    }

    /**
     * 列表头部滚出屏幕后显示悬浮的评论Tab
     */
    private void updateTabContainerVisibility() {
        // The header's tab row counts as on screen while the header is the first visible item and
        // its bottom edge is at least one tab-row height below the list top. For example, with a
        // tab row of 120 and a header bottom of 300 the floating row is hidden, and once scrolling
        // brings the bottom to 80 it is shown.
        if (headerView != null) {
            if (headerView.getBottom() >= headerView.getCommentTabHeight() && listView.getFirstVisiblePosition() <= 0) {
                if (commentTabContainer.getVisibility() == View.VISIBLE) {
                    commentTabContainer.setVisibility(View.GONE);
                }
            } else {
                commentTabContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletes the whole feed. On success it only broadcasts FEED_DELETEED, and this screen's
     * receiver finishes it when the uuid matches.
     */
    public final void deleteFeed(final String feedUuid) {
        String url = String.format(ServerUrl.URL_FEED_DELETE, feedUuid);
        QBJsonObjectRequest req = new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideWaitingDialog();
                if (checkResponse(response)) {
                    Intent data = new Intent("FEED_DELETEED");
                    data.putExtra("feedUuid", feedUuid);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(data);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitingDialog();
            }
        });
        showWaitingDialog();
        executeRequest(req);
    }

    // Forms used by the request listeners of this screen.
    /** Own comment tapped: offer to delete it. */
    static void handleOwnComment(SnsDetailActivity a, String commentUuid) {
        a.showDeleteCommentDialog(commentUuid);
    }

    /**
     * Sets the all-comments empty state and redraws the list. As with the instance method, the
     * empty view changes only if that tab is current.
     */
    static void refreshAllComments(SnsDetailActivity a, int state) {
        a.updateAllCommentEmptyState(state);
        a.commentAdapter.notifyDataSetChanged();
    }

    static void refreshFriendComments(SnsDetailActivity a, int state) {
        a.updateFriendCommentEmptyState(state);
        a.commentAdapter.notifyDataSetChanged();
    }

    /**
     * Empties friendComments without rebinding the adapter or updating the counts.
     */
    static void clearFriendComments(SnsDetailActivity a) {
        a.friendComments.clear();
    }

    static void onListScrolled(SnsDetailActivity a) {
        a.hasScrolled = true;
    }

    static void likeFeed(SnsDetailActivity a, String feedUuid) {
        a.likeFeed(feedUuid);
    }

    static void updateAllCommentEmptyState(SnsDetailActivity a, int state) {
        a.updateAllCommentEmptyState(state);
    }

    static void updateFriendCommentEmptyState(SnsDetailActivity a, int state) {
        a.updateFriendCommentEmptyState(state);
    }

    static void collectFriendComments(SnsDetailActivity a, List<FriendsCircleComment> comments) {
        a.collectFriendComments(comments);
    }

    static void deleteComment(SnsDetailActivity a, String commentUuid) {
        a.deleteComment(commentUuid);
    }

    /** The pull-to-load footer stops spinning once a page came back. */
    static void resetListFooter(SnsDetailActivity a) {
        a.refreshListView.onRefreshComplete();
    }

    /**
     * Same call as resetListFooter, because all tabs share one footer.
     */
    static void resetFriendListFooter(SnsDetailActivity a) {
        a.refreshListView.onRefreshComplete();
    }

    static void resetLikeListFooter(SnsDetailActivity a) {
        a.refreshListView.onRefreshComplete();
    }

    /** The header shows the feed's current counts. */
    static void refreshCommentHeader(SnsDetailActivity a) {
        // Passes the header's current tab index as the second argument to setData, in the position
        // where setupHeaderAndComments passes feedType.
        if (a.headerView != null && a.feed != null) {
            a.headerView.setData(a.feed, a.headerView.getCurrentTabIndex());
        }
    }

    /** A reply is usable when it carries its "data" object. */
    private static boolean checkResponse(JSONObject response) {
        return response != null && response.optJSONObject("data") != null;
    }

    /**
     * Parses the data object into a feed. The ContentValues lists are created for this call and
     * dropped after it, so nothing the parser puts into them is kept.
     */
    private static FriendsCircle parseSingleFeed(JSONObject response) {
        return ResponseJsonParser.parseFriendsCircle(response.optJSONObject("data"),
                new ArrayList<android.content.ContentValues>(), new ArrayList<android.content.ContentValues>());
    }

    /**
     * When no feed is loaded yet, a new empty FriendsCircle is passed as the parser's feed
     * argument.
     */
    private List<FriendsCircleComment> parseComments(JSONObject response) {
        return ResponseJsonParser.parseFriendsCircleComments(response.optJSONObject("data"),
                feed != null ? feed : new FriendsCircle(), new ArrayList<android.content.ContentValues>());
    }

    /**
     * Loads the full feed when the intent had none. A reply without data, or any error, finishes
     * the screen. A parse that yields null leaves the screen open without a header.
     */
    private void fetchFeed(final String feedUuid) {
        String url = String.format(ServerUrl.URL_FEED_ITEM, feedUuid);
        executeRequest(new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideWaitingDialog();
                if (checkResponse(response)) {
                    feed = parseSingleFeed(response);
                    if (feed != null) {
                        setupHeaderAndComments();
                    }
                } else {
                    finish();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitingDialog();
                finish();
            }
        }));
    }

    /**
     * 刷新feed
     * @param feedUuid 动态的uuid
     */
    private void refreshFeed(String feedUuid) {
        // Background refresh of a shown feed. It copies only liked, commentCount and replyCount,
        // and only when the reply is for the same feed uuid, so a reply that arrives after
        // onNewIntent has switched feeds is ignored. Errors are dropped silently.
        String url = String.format(ServerUrl.URL_FEED_ITEM, feedUuid);
        executeRequest(new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (checkResponse(response)) {
	                FriendsCircle temp = parseSingleFeed(response);
	                if (feed != null && temp != null && feed.feedUuid.equals(temp.feedUuid)) {
	                	feed.liked = temp.liked;
	                	feed.commentCount = temp.commentCount;
	                	feed.replyCount = temp.replyCount;
	                	updateCounts();
	                }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


    /**
     * 获取当前Tab的评论或点赞列表。
     * 
     * @param loadMore 为true时显示加载进度
     */
    final void loadComments(final String feedUuid, final boolean loadMore) {
        // All-comments tab, paged 20 at a time from an offset equal to the number already loaded.
        // For example, with 20 loaded the next request asks for offset=20. An offset of 0 replaces
        // feed.comments with the reply, and any other offset appends to it.
        if (headerView.getCurrentTabIndex() == indexZero) {
            allCommentLoading = true;
            // With loadMore true the empty view shows the spinner. With false, as from
            // pull-to-refresh, the view is hidden because the footer shows progress.
            updateAllCommentEmptyState(loadMore ? indexOne : indexZero);
            final int offset = feed.comments == null ? indexZero : feed.comments.size();
            String url = ServerUrl.URL_FEED_COMMENT + "?feeduuid=" + feedUuid + "&count=20&offset=" + offset;
            executeRequest(new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The loading flag is cleared before the final empty-state check, so code 3
                    // can show the hint instead of the spinner.
                    allCommentLoading = false;
                    refreshListView.onRefreshComplete();
                    if (checkResponse(response)) {
                        List<FriendsCircleComment> comments = parseComments(response);
                        if (offset == 0 || feed.comments == null) {
                            feed.comments = comments;
                        } else {
                            feed.comments.addAll(comments);
                        }
                        // Only the new page is scanned for friends, so earlier pages are not added
                        // to friendComments a second time.
                        collectFriendComments(comments);
                        // the user may have turned to the other comment tab while the page loaded
                        commentAdapter.setData(headerView.getCurrentTabIndex() == indexOne ? friendComments
                                : headerView.getCurrentTabIndex() == indexTwo ? feed.hotComments : feed.comments);
                        commentAdapter.notifyDataSetChanged();
                        updateCounts();
                    }
                    // Runs on success and on a reply without data, and the error branch does the
                    // same, so the spinner is replaced however the request ends.
                    updateAllCommentEmptyState(indexThree);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    allCommentLoading = false;
                    refreshListView.onRefreshComplete();
                    updateAllCommentEmptyState(indexThree);
                }
            }));
        } else if (headerView.getCurrentTabIndex() == indexOne) {
            // Friend tab. It requests the same comment endpoint with the same offset rule as the
            // all-comments tab, and friend comments are picked from each page on the device.
            friendCommentLoading = true;
            updateFriendCommentEmptyState(loadMore ? 1 : 0);
            final int offset = feed.comments == null ? indexZero : feed.comments.size();
            String url = ServerUrl.URL_FEED_COMMENT + "?feeduuid=" + feedUuid + "&count=20&offset=" + offset;
            executeRequest(new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    friendCommentLoading = false;
                    refreshListView.onRefreshComplete();
                    if (checkResponse(response)) {
                        List<FriendsCircleComment> comments = parseComments(response);
                        if (offset == 0 || feed.comments == null) {
                            feed.comments = comments;
                        } else {
                            feed.comments.addAll(comments);
                        }
                        collectFriendComments(comments);
                        commentAdapter.setData(headerView.getCurrentTabIndex() == indexZero ? feed.comments
                                : headerView.getCurrentTabIndex() == indexTwo ? feed.hotComments : friendComments);
                        commentAdapter.notifyDataSetChanged();
                        updateCounts();
                    }
                    updateFriendCommentEmptyState(indexThree);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    friendCommentLoading = false;
                    refreshListView.onRefreshComplete();
                    updateFriendCommentEmptyState(indexThree);
                }
            }));
        } else if (headerView.getCurrentTabIndex() == indexTwo) {
            // Like tab. The whole liker list is fetched in one request, with the feed uuid sent as
            // a request parameter instead of in the URL, and the reply replaces feed.hotComments.
            // Here loadMore only chooses between the spinner and a hidden view.
            likeLoading = true;
            updateLikeEmptyState(loadMore ? 1 : 0);
            String url = ServerUrl.URL_FEED_LIKE_LIST;
            QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    likeLoading = false;
                    refreshListView.onRefreshComplete();
                    if (checkResponse(response)) {
                        feed.hotComments = ResponseJsonParser.parseFriendsCircleLikers(response.optJSONObject("data"), feed,
                                new ArrayList<android.content.ContentValues>());
                        commentAdapter.setData(feed.hotComments);
                        commentAdapter.notifyDataSetChanged();
                    }
                    updateLikeEmptyState(indexThree);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    likeLoading = false;
                    refreshListView.onRefreshComplete();
                    updateLikeEmptyState(indexThree);
                }
            });
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("feeduuid", feedUuid);
            request.setParams(params);
            executeRequest(request);
        }
    }


    /**
     * Each flag is set while a request for that tab is in flight. Empty-state code 3 and
     * onGlobalLayout read them.
     */
    boolean likeLoading;
    boolean friendCommentLoading;
    boolean allCommentLoading;

    /**
     * Comments from friends (friendship 2), gathered from each loaded page and from new-comment
     * broadcasts, and shown by the friend tab.
     */
    public List<FriendsCircleComment> friendComments = new ArrayList<FriendsCircleComment>();
    /**
     * Set once the user drags the list.
     */
    boolean hasScrolled;

    /**
     * Opens the report screen for the feed with rtype 1.
     */
    public final void reportFeed(String feedUuid) {
        Intent intent = new Intent(mContext, SnsReportActivity.class);
        intent.putExtra("ruuid", feedUuid);
        intent.putExtra("rtype", 1);
        startActivity(intent);
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // Waits for the first layout that gives the header a real height, so the scroll offset is
        // correct, and for a comment page still loading when a jump is wanted. The listener is
        // then removed, so this jump happens only once.
        if (headerView.getHeight() != indexZero) {
            // Returns while showComment is waiting on an empty list with a comment page in flight.
            // The listener stays registered, so a later layout, after the page has filled the
            // list, tries again.
            if (showComment && commentAdapter.getCount() == indexZero && (allCommentLoading || friendCommentLoading)) {
                return;
            }
            if (showComment && commentAdapter.getCount() > indexZero) {
                // Position 0 is the feed header, and position 1 is the empty-state header directly
                // above the first comment. Placing it one tab-row height below the top leaves room
                // for the floating tab row.
                listView.setSelectionFromTop(indexOne, headerView.getCommentTabHeight());
            }
            // removeOnGlobalLayoutListener exists from API 16, and older versions use the
            // deprecated removeGlobalOnLayoutListener.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            	headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
            	headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
    
    private CircleDetailReceiver receiver = new CircleDetailReceiver();

    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof String) {
                SnsUserActivity.launchWithSource(mContext, (String) v.getTag(), FriendAddSource.FEED_COMMENT);
            }
        }
    };

    private AdapterView.OnItemClickListener commentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof FriendsCircleComment) {
                SnsUserActivity.launchWithSource(mContext, ((FriendsCircleComment) item).userName, FriendAddSource.FEED_COMMENT);
            }
        }
    };

    
    /**
     * Applies local broadcasts to the shown feed. Every action except REFRESH_LISTVIEW is checked
     * against this feed's uuid, and after any list change the adapter is rebound to the current
     * tab's list.
     */
    public class CircleDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that arrive before setup, or while fetchFeed is still running, are
            // dropped.
            if (feed == null || headerView == null || commentAdapter == null) {
                return;
            }

            if ("REFRESH_LISTVIEW".equals(action)) {
                // User info has changed, so the header redraws its user data and rows read the
                // user cache again when rebound.
                headerView.updateUserInfo();
                commentAdapter.notifyDataSetChanged();
            } else if ("NEW_COMMENT_MSG".equals(action)) {
                FriendsCircleComment comment = intent.getParcelableExtra("new_msg_comment");
                if (comment != null) {
                    // 过滤掉不是本页面feed的消息
                    if (comment.feedUuid.equals(feed.feedUuid)) {
                		// A new message with the deleted flag is a like: it goes into
                		// feed.hotComments and raises replyCount. Any other message is a comment
                		// and raises commentCount. In both cases the counts change only when the
                		// insert method returns true.
                		if (comment.deleted) {
                			if (feed.insertHotComment(comment, false)) {
                				updateLikeEmptyState(indexZero);
                                feed.replyCount++;
                                if (headerView.getCurrentTabIndex() == indexZero) {
				                    commentAdapter.setData(feed.comments);               			
                				} else if (headerView.getCurrentTabIndex() == indexOne) {
				                    commentAdapter.setData(friendComments);
                				} else if (headerView.getCurrentTabIndex() == indexTwo) {
                	    			commentAdapter.setData(feed.hotComments);
                				}
                				commentAdapter.notifyDataSetChanged();
                			}
                		} else {
	                        if (feed.insertComment(comment, false)) {
	                        	updateAllCommentEmptyState(indexZero);
	                            feed.commentCount++;
	                            
	                            // The friend type of a pushed comment is looked up in FriendDao.
	                            // Type 2 sets comment.friendship and puts the comment first in
	                            // friendComments.
	                            int friendship = FriendDao.getInstance().getFriendType(comment.userName);
	                            if (friendship == indexTwo) {
	                            	updateFriendCommentEmptyState(indexZero);
	                                comment.friendship = indexTwo;
	                                friendComments.add(indexZero, comment);        
	                            }
	                            
	                            if (headerView.getCurrentTabIndex() == indexZero) {
	                            	commentAdapter.setData(feed.comments);               			
	                			} else if (headerView.getCurrentTabIndex() == indexOne) {
	                				commentAdapter.setData(friendComments);
	                			} else if (headerView.getCurrentTabIndex() == indexTwo) {
	                    			commentAdapter.setData(feed.hotComments);
	                			}
	                            commentAdapter.notifyDataSetChanged();
	                        }
                		}

                        updateCounts();
                    }
                }
            } else if ("ADD_COMMENT".equals(action)) {
                FriendsCircleComment comment = intent.getParcelableExtra("add_comment");
                if (comment != null) {
                    // 过滤掉不是本页面feed的消息
                    if (comment.feedUuid.equals(feed.feedUuid)) {
                        // Handles a comment written on this device. commentCount rises only if
                        // insertComment returns true, but the list is rebound and scrolled to
                        // position 1, just above the comments, either way. friendComments is not
                        // updated on this path.
                        if (feed.insertComment(comment, false)) {
                        	updateAllCommentEmptyState(indexZero);
                            feed.commentCount++;                        
                        }
                        if (commentAdapter != null) {
	                        if (headerView.getCurrentTabIndex() == indexZero) {
	                        	commentAdapter.setData(feed.comments);               			
	                		} else if (headerView.getCurrentTabIndex() == indexOne) {
	                			commentAdapter.setData(friendComments);
	                		} else if (headerView.getCurrentTabIndex() == indexTwo) {
	                			commentAdapter.setData(feed.hotComments);
	                		}
	                        commentAdapter.notifyDataSetChanged();
	                        listView.setSelection(indexOne);
	                    }
                        updateCounts();
                    }
                }
            } else if ("FEED_LIKEED".equals(action)) {
                String likedFeedUuid = intent.getStringExtra("feedUuid");
                if (!TextUtils.isEmpty(likedFeedUuid) && likedFeedUuid.equals(feed.feedUuid)) {
                    FriendsCircleComment like = intent.getParcelableExtra("feed_like");
                    // feed.liked is set before the insert, so it holds even when insertHotComment
                    // returns false and the counts stay unchanged.
                    feed.liked = true;
                    if (feed.insertHotComment(like, false)) {
                    	updateLikeEmptyState(indexZero);
                        feed.replyCount++;
                        likeText.setSelected(feed.liked);
                        updateCounts();
                        if (headerView.getCurrentTabIndex() == indexZero) {
                        	commentAdapter.setData(feed.comments);               			
            			} else if (headerView.getCurrentTabIndex() == indexOne) {
            				commentAdapter.setData(friendComments);
            			} else if (headerView.getCurrentTabIndex() == indexTwo) {
                			commentAdapter.setData(feed.hotComments);
            			}
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            } else if ("FEED_DELETEED".equals(action)) {
                String feedUuid = intent.getStringExtra("feedUuid");
                // The screen closes whether the delete came from this screen's deleteFeed or from
                // another screen.
                if (feed.feedUuid.equals(feedUuid)) {
                    finish();
                }
            }
        }
    }
}
