/*
 * Shows a paged social feed in a pull-to-refresh ListView, first filled from the local database by
 * background tasks on a cached thread pool and then refreshed from the server. feedType picks the
 * server URL, the database query and the FriendsCircleCache list that the adapter is always reset
 * from. refreshFeeds restarts at offset zero, while loadMoreFeeds continues from the stored offset
 * and last uuid of the current type. The static helpers take the fragment or the data as
 * arguments, so code outside the instance can update paging state, persist rows and rebuild the
 * list. A local broadcast receiver edits cached items in place and redraws the list, and it must
 * be unregistered in onDestroy.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleComment;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleDao;
import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseTabFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SnsFragment extends BaseTabFragment implements ShareCallback{
	private static final String TAG = SnsFragment.class.getName();
	/**
	 * Static, so it is shared by every instance; onTabShown uses it to post RefreshModeTask after
	 * a delay.
	 */
	static final Handler mainHandler = new Handler();
	MainTabActivity mainTabActivity;
	private DragableImageView shareButton;
	PullToRefreshListView pullRefreshList = null;
	ListView listView = null;
	SnsTopTopicView topTopicView = null;
	/**
	 * Stays true until the first refreshFeeds, so the first onActivityAttached after creation
	 * starts a top refresh.
	 */
	private boolean shouldRefreshOnTabSelect = true;
	/**
	 * Set by the NEW_FEED broadcast and cleared by refreshFeeds; while set, attaching scrolls to
	 * the top and refreshes, and onTabShown schedules RefreshModeTask.
	 */
	private boolean hasNewFeed = false;
	// 0 关注 1广场 2 个人动态
	int feedType = 0;
	QBJsonObjectRequest refreshRequest = null;
	QBJsonObjectRequest loadMoreRequest = null;
	QBJsonObjectRequest pendingRequest = null;
	FriendsCircleAdapter feedAdapter;
	ExecutorService executor;
	/**
	 * Paging state read by loadMoreFeeds: type 0 uses feedOffset and feedLastUuid, and every other
	 * type shares otherOffset and otherLastUuid.
	 */
	int feedOffset;
	String feedLastUuid;
	int otherOffset;
	String otherLastUuid;
	/**
	 * Time of the last recommended-topics request in milliseconds; the initial 0 lets the first
	 * call always go through.
	 */
	private long lastRecommendTime = 0;
	private FriendsCircleDao friendsCircleManager;
	/**
	 * Indexed by feedType in getTitle, so the array needs an entry for each feed type used.
	 */
	String [] titles = null;


	@Override
	public void initViews(Context context, View view) {
		shareButton = (DragableImageView) view.findViewById(R.id.btn_share_entry);
		pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.sns_pull_refresh_list);
		// The inner ListView is where the header and the adapter are attached; the pull wrapper
		// only hosts it.
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setAllowOverScroll(true);
		pullRefreshList.setDirectReset(true);
		pullRefreshList.setScrollingWhileRefreshingEnabled(true);
		LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) pullRefreshList.getLoadingLayoutProxy();
		// Pull labels are set separately for the start and end modes, while the refreshing label
		// is shared by both.
		layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
		layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
		layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
		layoutProxy.reset();
		topTopicView = new SnsTopTopicView(mContext, this);
		// The header is added here, before initData calls setAdapter, because platform versions
		// before 4.4 reject addHeaderView after an adapter is set; false makes it unselectable.
		this.listView.addHeaderView(topTopicView, null, false);
		titles = getActivity().getResources().getStringArray(R.array.sns_title_array);
	}
	
	@Override
	public void bindListener() {
		shareButton.setOnClickListener(new ShareEntryClickListener(this));
		PullRefreshListener refreshListener = new PullRefreshListener(this);
		pullRefreshList.setOnRefreshListener(refreshListener);
		pullRefreshList.setOnScrollListener(new ScrollStateListener(this));
	}
	
	@Override
	public void initData() {
		super.initData();
		// Must be created before updateUnreadBadge and loadCachedFeeds below, since both run their
		// tasks on this executor.
		executor = Executors.newCachedThreadPool();
		//新增一个广播
		circleReceiver = new CircleReceiver();
		//实例化过滤器并设置要过滤的广播
		IntentFilter intentFilter = new IntentFilter();
		// Every action added here is handled by CircleReceiver; an action missing from this filter
		// never reaches it.
		intentFilter.addAction("REFRESH_LISTVIEW");
		intentFilter.addAction("DELETE_COMMENT_FROM_DETAIL");
		intentFilter.addAction("ADD_COMMENT");
		intentFilter.addAction("FEED_DELETEED");
		intentFilter.addAction("FEED_ADDED");
		intentFilter.addAction("JUMP_USER_MSG_LIST");
		intentFilter.addAction("NEW_COMMENT_MSG");
		intentFilter.addAction("NEW_FEED");
		intentFilter.addAction("FEED_LIKEED");
		intentFilter.addAction("UPDATE_COMMENT_COUNT");
		// Registered on the application context, and the same instance is unregistered in
		// onDestroy.
		LocalBroadcastManager.getInstance(QianbaoApplication.getAppContext()).registerReceiver(circleReceiver, intentFilter);
		friendsCircleManager = FriendsCircleDao.getInstance();
		feedAdapter = new FriendsCircleAdapter(getActivity(), listView);
		feedAdapter.setListener(this);
		this.listView.setAdapter(feedAdapter);
		// Order: the unread badge first, then database rows into the list, then recommended
		// topics, which are throttled to one request per two minutes.
		updateUnreadBadge();
		loadCachedFeeds();
		refreshRecommendTopics();
	}

	/**
	 * 当前Fragment所处的TabActivity
	 * @param activity
	 */
	@Override
	protected final void onActivityAttached(MainTabActivity activity) {
		mainTabActivity = activity;
		getTitle();
		getTitle();
		MainTabActivity.showActionBarSpinner();
		MainTabActivity.getActionBarSpinner().setOnItemSelectedListener(
				itemSelectedListener);
		// While the flag is still true, the refresh runs only once initViews has set listView;
		// otherwise a pending new feed scrolls to the top and then shows the start-mode refresh.
		if (shouldRefreshOnTabSelect && this.listView != null) {
			this.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
			this.pullRefreshList.setRefreshing();
		} else if (hasNewFeed){
			this.listView.setSelection(0);
			this.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
			this.pullRefreshList.setRefreshing();
		}
	}

	/**
	 * 当前Fragment完全显示出来时
	 */
	@Override
	protected final void onTabShown() {
		// With more than 50 rows, setSelection jumps straight to the top instead of
		// smooth-scrolling through every row.
		if(feedAdapter != null && feedAdapter.getCount() > 50){
			this.listView.setSelection(0);
		}else
		this.listView.smoothScrollToPosition(0);
		if(hasNewFeed){
			// Cleared before the delayed task so that a later attach does not start a second
			// refresh for the same new feed.
			shouldRefreshOnTabSelect = false;
			mainHandler.postDelayed(new RefreshModeTask(this), 500);
		}
	}

	protected boolean onBack() {
		return false;
	}

	@Override
	protected final String getTitle() {
		Activity activity = getActivity();
		// Loads titles lazily, because onActivityAttached can call this before initViews has
		// filled the array.
		if (titles == null&&activity!=null ) {
			titles = activity.getResources().getStringArray(R.array.sns_title_array);
		}
		if (titles != null && titles.length > 0) {
			// Only non-emptiness is checked, so feedType must be a valid index into the array.
			return titles[feedType];
		}
		// Fallback when there is no activity to read the array from.
		return "广场";
	}
	
	@Override
	protected final String getPageName() {
		return "广场";
	}
	
	@Override
	protected final int getTabIndex() {
		return R.drawable.main_tab_guangchang_icon_selector;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.sns_main;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private CircleReceiver circleReceiver = null; 

	@Override
	public void onDestroy() {
		// 取消注册
		CircleReceiver receiver = circleReceiver;
		LogX.getInstance().i(TAG, "unRegister");
		// Unregisters the receiver instance that initData registered.
		LocalBroadcastManager.getInstance(QianbaoApplication.getAppContext()).unregisterReceiver(receiver);
		feedAdapter.clear();
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogX.getInstance().i(TAG, "onActivityResult");
	}

	public final void refreshFeeds() {
		// Both flags are cleared so that attaching or showing the tab does not start another
		// refresh right after this one.
		shouldRefreshOnTabSelect = false;
		hasNewFeed = false;
		refreshRecommendTopics();
		// For example, with type 0 the URL becomes URL_FEED + "?count=20&offset=0", always the
		// first page of 20.
		String url = feedUrlForType(feedType) + "?count=20&offset=0";
		QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null,
				new FeedRefreshResponseListener(this), new FeedRefreshErrorListener(this));
		request.setDeliverOnUIThread(false);
		// Kept so the most recent refresh request stays reachable from the fragment.
		refreshRequest = request;
		executeRequest(request);
	}
	
	public final void loadMoreFeeds() {
		// Once more than 200 items of this type are cached, the pull indicator is stopped and a
		// toast is shown instead of sending a request.
		if (FriendsCircleCache.getListByType(feedType).size() > 200) {
			pullRefreshList.onRefreshComplete();
			ShowUtils.showToast("不能查看更多动态了");
			return;
		}
		// Adapter size before the request, passed to the response listener together with the
		// offset and uuid sent.
		int count = feedAdapter.getCount();
		int offset;
		if(feedType == 0){
			offset =feedOffset ;
		}else {
			offset = otherOffset;
		}
		String url = feedUrlForType(feedType)
				+ "?count=20&offset=" + offset;
		
		String uuid;
		if(feedType == 0){
			uuid = feedLastUuid;
		}else {
			uuid = otherLastUuid;
		}
		
		// lu is appended only when a last uuid is known; for example, type 1 with otherOffset 40
		// and uuid abc gives URL_FEED_GLOBAL?count=20&offset=40&lu=abc.
		if(!TextUtils.isEmpty(uuid)){
			url += "&lu=" + uuid;
		}
		QBJsonObjectRequest request = new QBJsonObjectRequest(0, url, null,
				new LoadMoreResponseListener(this, offset, uuid, count), new LoadMoreErrorListener(this));
		request.setDeliverOnUIThread(false);
		loadMoreRequest = request;
		executeRequest(request);
	}

	@Override
	public final int getType() {
		return feedType;
	}

	@Override
	public final void showError(String uuid) {
		// Puts the uuid into the URL_FEED_LIKE template and shows a waiting dialog before sending.
		String likeUrl = String.format(ServerUrl.URL_FEED_LIKE, uuid);
		QBJsonObjectRequest request = new QBJsonObjectRequest(0,
				likeUrl, null, new LikeResponseListener(this), new FragmentErrorResponseListener(this));
		showWaitingDialog();
		executeRequest(request);
	}
	
	@Override
	public final void showToast(final String uuid) {
		// Puts the uuid into the URL_FEED_DELETE template; the response listener also gets the
		// uuid.
		String url = String.format(ServerUrl.URL_FEED_DELETE, uuid);
		QBJsonObjectRequest request = new QBJsonObjectRequest(0,
				url, null, new DeleteFeedResponseListener(this, uuid), new DeleteFeedErrorListener(this));
		showWaitingDialog();
		executeRequest(request);
	}

	@Override
	public final void showMessage(final String uuid) {
		Intent intent = new Intent(getActivity(), SnsReportActivity.class);
		intent.putExtra("ruuid", uuid);
		intent.putExtra("rtype", 1);
		mContext.startActivity(intent);
	}

	@Override
	public final void onTopicsSelected(Topics topic) {
		Intent intent = new Intent(mContext, SnsTopicFeedActivity.class);
		intent.putExtra("topic", topic);
		getActivity().startActivity(intent);
	}

	private void refreshRecommendTopics() {
		long now = System.currentTimeMillis();
		// Throttled to one request per two minutes: for example, last 1,000,000 ms and now
		// 1,060,000 ms gives 60,000 < 120,000, so the call returns early.
		if (now - lastRecommendTime < 2 * 60 * 1000 /* 2 mins */) {
			return;
		}

		// The time is stored before sending, so a failed request still blocks retries for two
		// minutes.
		lastRecommendTime = now;
		String url = ServerUrl.IM_RECOMMEND_TOPICS;
		QBJsonObjectRequest request = new QBJsonObjectRequest(0, url,
				null, new FeedListResponseListener(this), new FeedListErrorListener(this));
		executeRequest(request);
	}

	// Offsets of the other feed types are overwritten for every type.
	static void updateOffset(SnsFragment fragment, int type, int offset) {
		if (type == 0) {
			fragment.feedOffset = offset;
		}
		fragment.otherOffset = offset;
	}

	// Last uuids of the other feed types are overwritten for every type.
	static void updateLastUuid(SnsFragment fragment, int type, String uuid) {
		if (type == 0) {
			fragment.feedLastUuid = uuid;
		}
		fragment.otherLastUuid = uuid;
	}

	static void saveFeeds(ArrayList<ContentValues> circleValues, ArrayList<ContentValues> commentValues) {
		// Empty lists are skipped, so no empty bulk insert reaches the DAO.
		if (circleValues.size() > 0) {
			ContentValues[] values = new ContentValues[circleValues.size()];
			circleValues.toArray(values);
			FriendsCircleDao.getInstance().bulkInsertFriendsCircles(values);
		}
		if (commentValues.size() > 0) {
			ContentValues[] values = new ContentValues[commentValues.size()];
			commentValues.toArray(values);
			FriendsCircleDao.getInstance().bulkInsertComments(values);
		}
	}

	/** The container the feed list sits in; a drag on the share button keeps it from taking the touch. */
	final android.view.ViewParent getViewPager() {
		View root = getView();
		// Returns the root view's parent, or the root itself when it has no parent and is a
		// ViewGroup; returns null when there is no view yet.
		return root != null && root.getParent() != null ? root.getParent() : (root instanceof android.view.ViewGroup ? (android.view.ViewGroup) root : null);
	}

	static void reloadCachedFeeds(SnsFragment fragment) {
		// Qualified inner-class creation, because this static method has no implicit outer
		// instance.
		fragment.new FeedCacheReloadTask().executeOnExecutor(fragment.executor, new Void[0]);
	}

	private SnsListFramelayout.OnDragableViewClickListener dragClickListener = new ShareLayoutListener(this);

	private AdapterView.OnItemSelectedListener itemSelectedListener = new CategorySelectedListener(this);

	final void loadCachedFeeds() {
		new LoadCachedFeedsTask().executeOnExecutor(executor, new Void[0]);
	}

	private final class LoadCachedFeedsTask extends QBAsyncTask {

		@Override
		protected final Object doInBackground(final Object[] args) {
			// A 0 from the adapter is replaced by Long.MAX_VALUE, so an empty list queries with no
			// upper time bound.
			long unixTime = feedAdapter.getLastItemId();
			if (unixTime == 0)
				unixTime = Long.MAX_VALUE;
			ArrayList<FriendsCircle> circles = null;
			// The query type is 2 for feedType 0 and -1 otherwise; only feedType 2 also passes the
			// current user id.
			int type = 2;
			String param = null;
			if (friendsCircleManager != null) {
				if (feedType != 0) {
					type = -1;
					if (feedType == 2) {
						param = HomeUserInfo.getInstance().getUserId();
					}
				}
				// Up to 20 rows bounded by unixTime, added to this type's cache on the background
				// thread.
				circles = friendsCircleManager.queryFriendsCircles(param, type, 20, unixTime);
				FriendsCircleCache.addCircles(feedType, circles);
			}
			return circles;
		}

		@Override
		protected final void onPostExecute(final Object result) {
			// Resets from the whole cached list, not just the rows returned, so it still runs when
			// the DAO was null and circles is null.
			feedAdapter.setCircles(FriendsCircleCache.getListByType(feedType));
		}
	}

	final void updateUnreadBadge() {
		new UnreadBadgeTask().executeOnExecutor(executor, new Void[0]);
	}

	private final class UnreadBadgeTask extends QBAsyncTask {
		@Override
		protected final Object doInBackground(final Object[] args) {
			String userId = HomeUserInfo.getInstance().getUserId();
			ArrayList<FriendsCircle> circles = friendsCircleManager.getUnreadCommentFriendsCircles(userId);
			return circles;
		}

		@Override
		protected final void onPostExecute(final Object result) {
			ArrayList<FriendsCircle> circles = (ArrayList<FriendsCircle>) result;
			// The badge count is the number of feeds with unread comments; a null or empty result
			// hides the badge.
			if (circles != null && circles.size() > 0) {
				Intent intent = new Intent("SET_TAB_INDITACTOR_VISIBILITY");
				intent.putExtra("fragment_name", SnsFragment.class.getName());
				intent.putExtra("visibility", View.VISIBLE);
				intent.putExtra("count", circles.size());
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
			} else {
				Intent intent = new Intent("SET_TAB_INDITACTOR_VISIBILITY");
				intent.putExtra("fragment_name", SnsFragment.class.getName());
				intent.putExtra("visibility", View.GONE);
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
			}
		}
	}

	private static String feedUrlForType(final int type) {
		// Type 0 maps to URL_FEED, type 2 to the user feed URL with USERID replaced by self, and
		// any other value to URL_FEED_GLOBAL.
		return type == 0 ? ServerUrl.URL_FEED :
			type == 2 ? ServerUrl.URL_USERS_FEED.replaceFirst("USERID", "self") :
				ServerUrl.URL_FEED_GLOBAL;
	}

	public class CircleReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("REFRESH_LISTVIEW".equals(action)){
				feedAdapter.notifyDataSetChanged();
			}else if("ADD_COMMENT".equals(action)){
				FriendsCircleComment friendsCircleComment = intent.getParcelableExtra("add_comment");
				// A missing comment or feed uuid is ignored.
				if (friendsCircleComment == null || TextUtils.isEmpty(friendsCircleComment.feedUuid)) 
					return;
				FriendsCircle friendsCircle = FriendsCircleCache.getById(friendsCircleComment.feedUuid);
				// The cached item's uuid is checked again before the comment count is bumped.
				if (friendsCircle != null && friendsCircleComment.feedUuid.equals(friendsCircle.feedUuid)) {
					friendsCircle.commentCount += 1;
					feedAdapter.notifyDataSetChanged();
				}
			}else if("DELETE_COMMENT_FROM_DETAIL".equals(action)){
				String feedUuid =  intent.getStringExtra("feedUuid");
				String commentUuid = intent.getStringExtra("commentUuid");
				FriendsCircle friendsCircle = FriendsCircleCache.getById(feedUuid);
				if (friendsCircle != null) {
					friendsCircle.removeComment(commentUuid);
					feedAdapter.notifyDataSetChanged();
				}
			}else if ("FEED_DELETEED".equals(action)) {
				// The feed is removed from the cache by uuid, and then the adapter is rebuilt from
				// the current type's list.
				FriendsCircleCache.removeById(intent.getStringExtra("feedUuid"));
				feedAdapter.setCircles(FriendsCircleCache.getListByType(feedType));
			} else if ("FEED_ADDED".equals(action)) {
				FriendsCircle circle = intent.getParcelableExtra("add_feed");
				// A new feed goes into the lists for types 0 and 1 only, not the type 2 list.
				FriendsCircleCache.addCircle(0, circle);
				FriendsCircleCache.addCircle(1, circle);
				feedAdapter.setCircles(FriendsCircleCache.getListByType(feedType));
				// Switches the tab host to this fragment so the new feed is visible.
				if (getActivity() instanceof MainTabActivity) {
					((MainTabActivity) getActivity()).selectFragment(SnsFragment.this.getClass().getName());
				}
			} else if ("JUMP_USER_MSG_LIST".equals(action)) {
				feedAdapter.notifyDataSetChanged();
				Intent newIntent = new Intent(getActivity(), FriendsCircleMessageListActivity.class);
				newIntent.putExtra("new_msg", true);
				startActivity(newIntent);
				//隐藏未读气泡
				Intent badgeIntent = new Intent("SET_TAB_INDITACTOR_VISIBILITY");
				badgeIntent.putExtra("fragment_name", SnsFragment.class.getName());
				badgeIntent.putExtra("visibility", View.GONE);
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(badgeIntent);
			} else if ("NEW_COMMENT_MSG".equals(action)) {
				FriendsCircleComment comment = intent.getParcelableExtra("new_msg_comment");
				FriendsCircle friendsCircle = comment == null ? null : FriendsCircleCache.getById(comment.feedUuid);
				if (friendsCircle != null && comment != null && comment.feedUuid.equals(friendsCircle.feedUuid)) {
					if (comment.deleted) {
						friendsCircle.replyCount += 1;
					}else {
						friendsCircle.commentCount += 1;
					}
					feedAdapter.notifyDataSetChanged();
				}
			} else if ("NEW_FEED".equals(action)){
				// Only sets the flag; the refresh itself waits for onActivityAttached or
				// onTabShown.
				hasNewFeed = true;
			} else if ("FEED_LIKEED".equals(action)) {
				String feedUuid = intent.getStringExtra("feedUuid");
				FriendsCircle friendsCircle = FriendsCircleCache.getById(feedUuid);
				// An already-liked feed is left unchanged, so a repeated broadcast does not count
				// twice.
				if(friendsCircle != null && !friendsCircle.liked ){
					friendsCircle.liked = true;
					friendsCircle.replyCount++;
				}
				feedAdapter.notifyDataSetChanged();
			}else if("UPDATE_COMMENT_COUNT".equals(action)){
				String feedUuid =  intent.getStringExtra("feed_uuid");
				// A missing extra gives -1; only positive counts are applied, so 0 and -1 leave
				// the cache as it is.
				int count = intent.getIntExtra("feed_comment_count", -1);
				FriendsCircle friendsCircle = FriendsCircleCache.getById(feedUuid);
				if(friendsCircle != null && count > 0){
					friendsCircle.commentCount = count;
					feedAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	private final class FeedCacheReloadTask extends QBAsyncTask {
		@Override
		protected final Object doInBackground(final Object[] args) {
			// The cached list is trimmed off the UI thread, and the adapter is reset afterwards in
			// onPostExecute.
			FriendsCircleCache.trimList(feedType);
			return null;
		}

		@Override
		protected final void onPostExecute(final Object result) {
			feedAdapter.setCircles(FriendsCircleCache.getListByType(feedType));
		}
	}

	@Override
	public com.android.bitmapfun.ImageFetcher getImageFetcher() {
		// Casts the base class's fetcher to the bitmapfun type that the interface expects.
		return (com.android.bitmapfun.ImageFetcher) mImageFetcher;
	}

	@Override
	public final int getItemCount() {
		return feedType;
	}
}
