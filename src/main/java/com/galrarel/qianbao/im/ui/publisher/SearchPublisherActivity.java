/*
 * Hosts a screen for finding publisher accounts: by default the list shows a paged featured list,
 * and once a keyword is entered the same list switches to a paged keyword search. Both feeds fetch
 * 20 items per request through getDataFromServer and append pages by passing the current adapter
 * count as the offset. Each list has its own adapter whose rows show avatar, type badge,
 * highlighted text and a subscribe button. Subscribing runs a login check first and then posts the
 * publisher id. After returning from request 1024, subscription state is re-read from PublisherDao
 * and pushed into both adapters.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.ArrayListAdapter;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.SearchPublihser;
import com.galrarel.qianbao.im.model.publisher.SearchPublisherList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

public class SearchPublisherActivity extends BaseActivity implements View.OnClickListener{

	PullToRefreshListView pullRefreshList;
	SearchPublisherAdapter searchAdapter;
	SelectedPublisherAdapter selectedAdapter;
	MyEditText keywordEdit;
	TextView searchTipsView;
	ListView listView;
	EmptyViewLayout emptyView = null;
	/**
	 * Trimmed text of the last accepted search; empty until a search runs or an intent extra
	 * supplies one, and reused by reload and loadMoreRecommend.
	 */
	String keyword = "";
	/**
	 * Read only in onActivityResult, where an empty value skips the subscription refresh.
	 */
	String publisherId = "";
	private TextView submitView;

	// Starts a keyword search with the text typed in the edit box.
	static void search(SearchPublisherActivity activity) {
		// The soft keyboard is hidden before validation, so it closes even when the input is
		// rejected.
		ShowUtils.hideSoftInput(activity);
		activity.keyword = activity.keywordEdit.getText().toString().trim();
		// Blank or whitespace-only input only shows a toast; no request is sent and the current
		// adapter stays in place.
		if (TextUtils.isEmpty(activity.keyword)) {
			ShowUtils.showToast(activity.mContext, R.string.please_enter_the_input);
		} else {
			activity.showWaitingDialog();
			// The keyword is set on the adapter before it is attached, so rows bound right away
			// already highlight the new term.
			activity.searchAdapter.setKeyword(activity.keyword);
			activity.listView.setAdapter(activity.searchAdapter);
			activity.reload();
		}
	}

	/**
	 * Restarts the featured list at offset 0 and returns the empty view to state 0 before the
	 * request.
	 */
	static void loadFeaturedFromStart(SearchPublisherActivity activity) {
		activity.emptyView.setState(0);
		activity.loadFeatured(0L);
	}

	static void loadMoreFeatured(SearchPublisherActivity activity) {
		// The offset is the number of rows already loaded: after two full pages of 20 the count is
		// 40, so the next request asks for items 40 onward.
		activity.loadFeatured(activity.selectedAdapter.getCount());
	}

	static void loadMoreRecommend(SearchPublisherActivity activity) {
		// Pages the keyword search the same way as the featured list, reusing the stored keyword
		// rather than the current edit box text.
		activity.loadRecommend(activity.keyword, activity.searchAdapter.getCount());
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle(R.string.add_publisher);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The action bar's up button just closes the screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	
	@Override
	public void initViews(Context context, View view) {
		// The image fetcher must exist before any adapter binds rows, because both getView methods
		// load avatars through it.
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		keywordEdit = (MyEditText) findViewById(R.id.keyword);
		submitView = (TextView) findViewById(R.id.submit);
		searchTipsView = (TextView) findViewById(R.id.searchTips);
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.search_pull_refresh_list);
		emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
		listView = pullRefreshList.getRefreshableView();
		// The list shows emptyView whenever the attached adapter has no rows.
		listView.setEmptyView(emptyView);
		pullRefreshList.setAllowOverScroll(true);
		pullRefreshList.setDirectReset(true);
		pullRefreshList.setScrollingWhileRefreshingEnabled(true);
		// Labels are set separately for pulling from the top and from the bottom; reset applies
		// them to the loading layouts.
		LoadingLayoutProxy loadingLayouts = (LoadingLayoutProxy) pullRefreshList
				.getLoadingLayoutProxy();
		loadingLayouts.setPullLabel(
				getString(R.string.pull_to_refresh_pull_label2),
				PullToRefreshBase.Mode.PULL_FROM_START);
		loadingLayouts.setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label),
				PullToRefreshBase.Mode.PULL_FROM_START);
		loadingLayouts.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		loadingLayouts.setPullLabel(
				getString(R.string.pull_to_refresh_from_bottom_pull_label2),
				PullToRefreshBase.Mode.PULL_FROM_END);
		loadingLayouts.setReleaseLabel(
				getString(R.string.pull_to_refresh_release_label),
				PullToRefreshBase.Mode.PULL_FROM_END);
		loadingLayouts.reset();
		
		
		selectedAdapter = new SelectedPublisherAdapter(SearchPublisherActivity.this);
		selectedAdapter.markLoaded();
		searchAdapter = new SearchPublisherAdapter(SearchPublisherActivity.this);
		searchAdapter.markLoaded();
		
		// The featured adapter is the default; initData or search swap in the search adapter when
		// a keyword is present.
		listView.setAdapter(selectedAdapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		// A non-empty "keyword" extra opens the screen in search mode, with the edit box, adapter
		// keyword and attached adapter all set to match.
		if (bundle != null) {
			String k = bundle.getString("keyword");
			if (!TextUtils.isEmpty(k)) {
				keyword = k;
				keywordEdit.setText(keyword);
				searchAdapter.setKeyword(keyword);
				listView.setAdapter(searchAdapter);
			}
		}
		// Starts the pull-to-refresh list in its refreshing state, with no callback passed.
		pullRefreshList.setRefreshingOnCreate(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only for request code 1024 and only when publisherId is set; the stored Publisher's
		// subscribed flag is copied into both adapters so either list shows it.
		if (requestCode == 1024
				&& !TextUtils.isEmpty(publisherId)) {
			Publisher publisher = PublisherDao.getInstance().getPublisherByAccountId(publisherId);
			if (publisher != null) {
				selectedAdapter.updateSubscribed(publisher, publisher.getSubscribed());
				searchAdapter.updateSubscribed(publisher, publisher.getSubscribed());
			}
		}
	
	}

	@Override
	public void bindListener() {
		SearchEditorActionListener editorActionListener = new SearchEditorActionListener(this);
		keywordEdit.setOnEditorActionListener(editorActionListener);
		keywordEdit.setOnRightDrawableClickListener(new ClearKeywordClickListener(this));
		SearchTextWatcher watcher = new SearchTextWatcher(this);
		keywordEdit.addTextChangedListener(watcher);
		SearchRefreshListener refreshListener2 = new SearchRefreshListener(this);
		pullRefreshList.setOnRefreshListener(refreshListener2);
		// The empty view's second button gets a reload label and its own listener; the first label
		// is left empty.
		emptyView.setButtons("", "重新加载", new EmptyViewButtonListener(this));
		submitView.setOnClickListener(new SearchButtonClickListener(this));
	}
	
	final void reload() {
		// A fresh search starts at offset 0 with the empty view back in state 0.
		emptyView.setState(0);
		loadRecommend(keyword, 0);
	}
	
	/**
	 * Featured page request: offset from the caller, a fixed limit of 20. Both listeners get the
	 * offset so responses can be told apart by the page they belong to.
	 */
	private void loadFeatured(final long offset) {
		String url = ServerUrl.IM_PUBLIC_FEATURED;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(offset));
		params.put("limit", "20");
		getDataFromServer(0, url, params,
				SearchPublisherList.class, new SearchSuccessListener(this, offset),
				new SearchErrorListener(this, offset));
	}

	/**
	 * Keyword page request, same paging as loadFeatured plus the keyword parameter, with its own
	 * success and error listeners.
	 */
	final void loadRecommend(String keyword, long offset) {
		String url = ServerUrl.IM_PUBLIC_RECOMMEND;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(offset));
		params.put("limit", "20");
		params.put("keyword", keyword);
		getDataFromServer(0, url, params,
				SearchPublisherList.class, new SearchResponseListener(this, offset),
				new RecommendErrorListener(this, offset));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.search_publisher_activity;
	}

	@Override
	public void onClick(View v) {
		// Only records the click for tracing; the submit view uses its own listener instead.
		NBSEventTrace.onClickEvent(v);
	}

	@Override
	public void hideWaitingDialog() {
		super.hideWaitingDialog();
		// Hiding the dialog also ends the pull-to-refresh indicator, so any path that dismisses
		// the dialog stops the spinner too; the null check covers calls made before initViews
		// assigns the list.
		if (pullRefreshList != null) {
			pullRefreshList.onRefreshComplete();
		}
	}
	
	
	/**
	 * Binds rows for the featured list using the selected_publisher_item layout.
	 */
	final class SelectedPublisherAdapter extends ArrayListAdapter<SearchPublihser> {

		private boolean loaded = false;
		private String keyword;

		public SelectedPublisherAdapter(Activity context) {
			super(context, R.layout.selected_publisher_item);
			inflater = context.getLayoutInflater();
		}

		private LayoutInflater inflater;

		public final void markLoaded() {
			loaded = true;
		}

		final class SelectedViewHolder {
			public RecyclingImageView avatar;
			public RecyclingImageView typeIcon;
			public TextView nameText;
			private TextView accountText;
			private TextView descText;
			private ImageView selectedIcon;
			private TextView subscribeButton;
		}

		/**
		 * Scans every row and updates each one whose user id matches the given publisher, then
		 * redraws the list once.
		 */
		public final void updateSubscribed(Publisher publisher, int subscribed) {
			for (int i = 0; i < getCount(); i++) {
				Publisher p = (Publisher) getItem(i);
				if (p.getUserId().equals(publisher.getUserId())) {
					p.setSubscribed(subscribed);
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// A row view is inflated and its holder built only when no recycled view is offered;
			// after that, the holder comes from the view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.selected_publisher_item, null);
				final SelectedViewHolder holder = new SelectedViewHolder();
				holder.avatar = (RecyclingImageView) convertView
						.findViewById(R.id.iv_group_head);
				holder.typeIcon = (RecyclingImageView) convertView.findViewById(R.id.type);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_group_name);
				holder.accountText = (TextView) convertView.findViewById(R.id.tv_publisher_account);
				holder.descText = (TextView) convertView
						.findViewById(R.id.tv_publisher_desc);
				holder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.selected);
				holder.subscribeButton = (TextView) convertView.findViewById(R.id.tv_subscribe);
				convertView.setTag(holder);
			}
			final SelectedViewHolder holder = (SelectedViewHolder) convertView.getTag();
			SearchPublihser sp = (SearchPublihser) getItem(position);
			mImageFetcher.loadImage(ChatUtil.toThumbUrl(sp.getAvatarPic()),
					holder.avatar, BitmapUtil.getDefaultHeadBitmap());
			// Type 1 gets the personal badge only when authpass is 1; type 1 without it falls
			// through to the last branch and the badge is hidden.
			if (sp.getSubjectType() == 1 && sp.getAuthpass() == 1) {
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.icon_personal);
			} else if (sp.getSubjectType() == 2) {
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.icon_enterprise_publisher);
			} else if(sp.getSubjectType() == 3){
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.icon_other_publisher);
			} else {
				// Every branch sets visibility, because a recycled row may still show the badge
				// from an earlier item.
				holder.typeIcon.setVisibility(View.GONE);
			}
			holder.nameText.setText(Utils.highlight(sp.getNickName(), keyword));
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("公众号账号：");
			builder.append(Utils.highlight(sp.getPubaccount(), keyword));
			holder.accountText.setText(builder);
			// In this list the account line is always hidden and the description always shown.
			holder.accountText.setVisibility(View.GONE);
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText(Utils.highlight(sp.getDesc(), keyword));
			if (sp.getRecommend() > 0) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIcon.setVisibility(View.GONE);
			}
			// Subscribed value 0 shows a red follow button with a click listener; any other value
			// shows a grey label with no background.
			if (sp.getSubscribed() == 0) {
				holder.subscribeButton.setText("关注");
				holder.subscribeButton.setTextColor(Color.parseColor("#FF362C"));
				holder.subscribeButton.setBackgroundResource(R.drawable.contact_invite_selector);
				holder.subscribeButton.setOnClickListener(new SelectedSubscribeClickListener(this, sp));
			} else {
				holder.subscribeButton.setText("已关注");
				holder.subscribeButton.setTextColor(Color.parseColor("#888888"));
				holder.subscribeButton.setBackgroundDrawable(null);
				// The listener is cleared so a recycled row cannot trigger a subscribe from an
				// earlier item's handler.
				holder.subscribeButton.setOnClickListener(null);
			}
			return convertView;
		}

	}

	

	/**
	 * One listener instance is shared by both adapters, since it stays set while the adapter is
	 * swapped.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

	/**
	 * Binds rows for keyword results using search_publisher_item and highlights the keyword set
	 * through setKeyword.
	 */
	final class SearchPublisherAdapter extends ArrayListAdapter<SearchPublihser> {

		private boolean loaded = false;
		private String keyword;

		public SearchPublisherAdapter(Activity context) {
			super(context, R.layout.search_publisher_item);
			inflater = context.getLayoutInflater();
		}

		private LayoutInflater inflater;

		public final void markLoaded() {
			loaded = true;
		}

		final class SearchViewHolder {
			public RecyclingImageView avatar;
			public RecyclingImageView typeIcon;
			public TextView nameText;
			private TextView accountText;
			private TextView descText;
			private ImageView selectedIcon;
			private TextView subscribeButton;
		}

		public final void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		/**
		 * Same matching and redraw as the featured adapter's updateSubscribed.
		 */
		public final void updateSubscribed(Publisher publisher, int subscribed) {
			for (int i = 0; i < getCount(); i++) {
				Publisher p = (Publisher) getItem(i);
				if (p.getUserId().equals(publisher.getUserId())) {
					p.setSubscribed(subscribed);
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.search_publisher_item, null);
				final SearchViewHolder holder = new SearchViewHolder();
				holder.avatar = (RecyclingImageView) convertView
						.findViewById(R.id.iv_group_head);
				holder.typeIcon = (RecyclingImageView) convertView.findViewById(R.id.type);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_group_name);
				holder.accountText = (TextView) convertView.findViewById(R.id.tv_publisher_account);
				holder.descText = (TextView) convertView
						.findViewById(R.id.tv_publisher_desc);
				holder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.selected);
				holder.subscribeButton = (TextView) convertView.findViewById(R.id.tv_subscribe);
				convertView.setTag(holder);
			}
			final SearchViewHolder holder = (SearchViewHolder) convertView.getTag();
			SearchPublihser sp = (SearchPublihser) getItem(position);
			mImageFetcher.loadImage(ChatUtil.toThumbUrl(sp.getAvatarPic()),
					holder.avatar, BitmapUtil.getDefaultHeadBitmap());
			// Same badge rules as the featured list.
			if (sp.getSubjectType() == 1 && sp.getAuthpass() == 1) {
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.icon_personal);
			} else if (sp.getSubjectType() == 2) {
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.icon_enterprise_publisher);
			} else if(sp.getSubjectType() == 3){
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.icon_other_publisher);
			} else {
				holder.typeIcon.setVisibility(View.GONE);
			}
			holder.nameText.setText(Utils.highlight(sp.getNickName(), keyword));
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("公众号账号：");
			builder.append(Utils.highlight(sp.getPubaccount(), keyword));
			holder.accountText.setText(builder);
			// Unlike the featured list, visibility is left as the layout defines it, so both the
			// account line and the description appear.
			holder.descText.setText(Utils.highlight(sp.getDesc(), keyword));
			if (sp.getRecommend() > 0) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIcon.setVisibility(View.GONE);
			}
			// Not-yet-followed rows get white text on the search button background; followed rows
			// match the featured list's grey label.
			if (sp.getSubscribed() == 0) {
				holder.subscribeButton.setText("关注");
				holder.subscribeButton.setTextColor(Color.parseColor("#ffffff"));
				holder.subscribeButton.setBackgroundResource(R.drawable.search_btn_selector);
				holder.subscribeButton.setOnClickListener(new SearchSubscribeClickListener(this, sp));
			} else {
				holder.subscribeButton.setText("已关注");
				holder.subscribeButton.setTextColor(Color.parseColor("#888888"));
				holder.subscribeButton.setBackgroundDrawable(null);
				holder.subscribeButton.setOnClickListener(null);
			}
			return convertView;
		}

	}

	/**
	 * Hands checkLoginQB a callback that carries sp, so the subscribe step is tied to the login
	 * check.
	 */
	public final void checkAndSubscribe(final SearchPublihser sp) {
		checkLoginQB(new SearchLoginCallback(this, sp));
	}

	/**
	 * Shows the waiting dialog, then sends the publisher's user id as pubid. Success goes to a
	 * listener holding sp, and failures go to the shared mErrorListener; the overridden
	 * hideWaitingDialog then also ends the refresh indicator.
	 */
	public final void subscribe(SearchPublihser sp) {
		String url = ServerUrl.IM_SUBSCRIBE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pubid", sp.getUserId());
		showWaitingDialog();
		getDataFromServer(
				1, url, params, QBDataModel.class,
				new SubscribeSuccessListener(this, sp),
				mErrorListener);
	}
}
