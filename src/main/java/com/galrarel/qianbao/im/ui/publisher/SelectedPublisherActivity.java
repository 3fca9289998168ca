/*
 * Shows the featured public accounts in a pull-to-refresh list. Once a keyword is searched, the
 * same ListView switches to a second adapter holding that keyword's results. loadFeatured and
 * loadSearch each fetch twenty rows from an offset equal to the rows already held, and their
 * listeners get the offset to tell page 0 from a later page. Both adapters draw their rows through
 * bindRow, and subscribePublisher sends the follow request. Follow state lives in the row items
 * and is patched in both adapters, including on return from request 1024.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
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
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

/**
 * "精选公众号": the featured public accounts, with a keyword box that searches accounts in place
 * (a tip row leads on to the full search screen). Each row follows its account; a tap opens the
 * account's page. Reached from the subscribe URL route and the add-account entries.
 */
public class SelectedPublisherActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshList;
    ListView listView;
    MyEditText keywordEdit;
    TextView searchTips;
    View noResultTip;
    EmptyViewLayout emptyView;
    /**
     * The trimmed keyword of the last search. It starts empty, searchKeyword sets it, and every
     * search page sends it as "keyword".
     */
    String keyword = "";
    /**
     * Account id looked up in PublisherDao on return from request 1024; while it is empty, that
     * return does nothing.
     */
    String pendingPublisherId;
    SelectedPublisherAdapter publisherAdapter;
    /**
     * Both adapters take turns on one ListView, and the same account can sit in each, so follow
     * updates must patch both.
     */
    SearchPublisherAdapter searchAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SelectedPublisherActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.selected_publisher_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.add_publisher);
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
        // bindRow loads every avatar through mImageFetcher, so it must exist before any row is
        // drawn.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        keywordEdit = (MyEditText) findViewById(R.id.keyword);
        searchTips = (TextView) findViewById(R.id.searchTips);
        noResultTip = findViewById(R.id.search_no_result_tip);
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.selected_pull_refresh_list);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        listView = pullToRefreshList.getRefreshableView();
        listView.setEmptyView(emptyView);
        pullToRefreshList.setAllowOverScroll(true);
        // Scrolling stays enabled while a refresh runs, so the list can be moved during a load.
        pullToRefreshList.setScrollingWhileRefreshingEnabled(true);
        publisherAdapter = new SelectedPublisherAdapter();
        searchAdapter = new SearchPublisherAdapter();
        // The featured list is shown first; searchKeyword later swaps in searchAdapter.
        listView.setAdapter(publisherAdapter);
    }

    @Override
    public void bindListener() {
        keywordEdit.setOnEditorActionListener(new SelectedEditorActionListener(this));
        keywordEdit.setOnRightDrawableClickListener(new SelectedClearTextClickListener(this));
        keywordEdit.addTextChangedListener(new SelectedTextWatcher(this));
        pullToRefreshList.setOnRefreshListener(new SelectedPullRefreshListener(this));
        emptyView.setButtons("", "重新加载", new SelectedEmptyViewClickListener(this));
        listView.setOnItemClickListener(new PublisherItemClickListener(this));
        searchTips.setOnClickListener(new SelectedSearchClickListener(this));
        noResultTip.setOnClickListener(new SelectedRetryClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        pullToRefreshList.setRefreshingOnCreate(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from an account's page: its follow state may have changed there.
        if (requestCode == 1024 && !TextUtils.isEmpty(pendingPublisherId)) {
            // An account missing from the local store leaves both lists untouched.
            Publisher publisher = PublisherDao.getInstance().getPublisherByAccountId(pendingPublisherId);
            if (publisher != null) {
                publisherAdapter.updateSubscribed(publisher, publisher.getSubscribed());
                searchAdapter.updateSubscribed(publisher, publisher.getSubscribed());
            }
        }
    }

    @Override
    public void hideWaitingDialog() {
        super.hideWaitingDialog();
        // Guards against a call before initViews has assigned pullToRefreshList.
        if (pullToRefreshList != null) {
            pullToRefreshList.onRefreshComplete();
        }
    }

    /** Searches for the typed keyword; an empty box only asks for one. */
    static void searchKeyword(SelectedPublisherActivity activity) {
        // The keyboard is hidden first, even when the box turns out to be empty.
        ShowUtils.hideSoftInput(activity);
        // The keyword is read again from the box here, so the search uses exactly what was on
        // screen when it ran.
        activity.keyword = activity.keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.keyword)) {
            ShowUtils.showToast(activity.mContext, R.string.please_enter_the_input);
            return;
        }
        activity.showWaitingDialog();
        // The list shows searchAdapter from this point on, and resetSearch then asks for page 0 of
        // the keyword.
        activity.listView.setAdapter(activity.searchAdapter);
        activity.resetSearch();
    }

    /** First page of the search for the current keyword. */
    final void resetSearch() {
        // Puts the empty view back to state 0 before a first page is requested.
        emptyView.setState(0);
        loadSearch(0);
    }

    static void loadMoreSearch(SelectedPublisherActivity activity) {
        // The next search page starts after the rows already found: with 20 held, it asks for
        // offset 20 and limit 20.
        activity.loadSearch(activity.searchAdapter.getCount());
    }

    static void reloadFeatured(SelectedPublisherActivity activity) {
        activity.emptyView.setState(0);
        activity.loadFeatured(0);
    }

    static void loadMoreFeatured(SelectedPublisherActivity activity) {
        // The same for the featured list: with 40 rows held, the next page asks for offset 40.
        activity.loadFeatured(activity.publisherAdapter.getCount());
    }

    private void loadFeatured(long offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", "20");
        // Featured pages send no keyword. Both listeners get the offset so they can tell page 0
        // from a later page.
        getDataFromServer(0, ServerUrl.IM_PUBLIC_FEATURED, params, SearchPublisherList.class,
                new SelectedSearchMoreResponseListener(this, offset), new SelectedPageErrorListener(this, offset));
    }

    private void loadSearch(long offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", "20");
        // The keyword current at send time also goes to the success listener. That lets an answer
        // be tied to the keyword it was asked for, even if the field has changed since.
        params.put("keyword", keyword);
        getDataFromServer(0, ServerUrl.IM_PUBLIC_RECOMMEND, params, SearchPublisherList.class,
                new SelectedFirstPageResponseListener(this, offset, keyword),
                new SelectedFirstPageErrorListener(this, offset));
    }

    /** The row under the box that offers the full search for the keyword. */
    static void refreshKeyword(SelectedPublisherActivity activity, String keyword) {
        // The search adapter gets the keyword too, and bindRow highlights it in names and
        // descriptions.
        activity.searchAdapter.keyword = keyword;
        activity.searchTips.setText(activity.getString(R.string.search_publisher_more, keyword));
    }

    /** "没有找到" with a retry, shown when a search found nothing. */
    static void setTipVisible(SelectedPublisherActivity activity, boolean visible) {
        activity.noResultTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Following needs a logged-in user; the callback follows once logged in. */
    final void checkAndSubscribe(SearchPublihser publisher) {
        checkLoginQB(new SelectedLoginCallback(this, publisher));
    }

    final void subscribePublisher(SearchPublihser publisher) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the account's user id is sent, as "pubid".
        params.put("pubid", publisher.getUserId());
        showWaitingDialog();
        // The success listener keeps the account so it can mark that item as followed; failures go
        // to the shared mErrorListener.
        getDataFromServer(1, ServerUrl.IM_SUBSCRIBE, params, QBDataModel.class,
                new SelectedFollowResponseListener(this, publisher), mErrorListener);
    }

    /** Binds one account row; featured and found rows look alike. */
    private View bindRow(View convertView, SearchPublihser sp, String keyword, View.OnClickListener follow) {
        if (convertView == null) {
            // Both adapters use the same row layout, so any recycled row fits either list. A new
            // row is inflated without a parent.
            convertView = LayoutInflater.from(this).inflate(R.layout.selected_publisher_item, null);
        }
        RecyclingImageView avatar = (RecyclingImageView) convertView.findViewById(R.id.iv_group_head);
        ImageView selected = (ImageView) convertView.findViewById(R.id.selected);
        TextView name = (TextView) convertView.findViewById(R.id.tv_group_name);
        TextView desc = (TextView) convertView.findViewById(R.id.tv_publisher_desc);
        TextView subscribe = (TextView) convertView.findViewById(R.id.tv_subscribe);
        // The avatar URL is passed through ChatUtil.toThumbUrl and loaded with BitmapUtil's
        // default head bitmap.
        mImageFetcher.loadImage(ChatUtil.toThumbUrl(sp.getAvatarPic()), avatar, BitmapUtil.getDefaultHeadBitmap());
        // Featured rows pass a null keyword to Utils.highlight; search rows pass the adapter's
        // keyword.
        name.setText(Utils.highlight(sp.getNickName(), keyword));
        desc.setText(Utils.highlight(sp.getDesc(), keyword));
        // The badge shows for any recommend value above zero.
        selected.setVisibility(sp.getRecommend() > 0 ? View.VISIBLE : View.GONE);
        // A subscribed value of 0 gets 关注 and the follow listener; any other value gets 已关注 and a
        // null listener. This keeps a recycled row from holding a listener for the account it
        // showed before.
        if (sp.getSubscribed() == 0) {
            subscribe.setText("关注");
            subscribe.setTextColor(Color.parseColor("#FF362C"));
            subscribe.setOnClickListener(follow);
        } else {
            subscribe.setText("已关注");
            subscribe.setTextColor(Color.parseColor("#888888"));
            subscribe.setOnClickListener(null);
        }
        return convertView;
    }

    final class SelectedPublisherAdapter extends ArrayListAdapter<SearchPublihser> {
        final SelectedPublisherActivity activity = SelectedPublisherActivity.this;

        SelectedPublisherAdapter() {
            super(SelectedPublisherActivity.this, R.layout.selected_publisher_item);
        }

        final void updateSubscribed(Publisher publisher, int subscribed) {
            for (int i = 0; i < getCount(); i++) {
                // Every row whose user id equals the account's is changed, so duplicates of an
                // account all update. A row with a null user id would make equals throw.
                if (getItem(i).getUserId().equals(publisher.getUserId())) {
                    getItem(i).setSubscribed(subscribed);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchPublihser sp = getItem(position);
            // Featured rows highlight nothing. The follow listener is built on each bind, so it
            // always holds the account this row now shows.
            return bindRow(convertView, sp, null, new SelectedFollowItemClickListener(this, sp));
        }
    }

    final class SearchPublisherAdapter extends ArrayListAdapter<SearchPublihser> {
        final SelectedPublisherActivity activity = SelectedPublisherActivity.this;
        /**
         * Set by refreshKeyword; until then it is null, and bindRow passes it on as null.
         */
        String keyword;

        SearchPublisherAdapter() {
            super(SelectedPublisherActivity.this, R.layout.selected_publisher_item);
        }

        /**
         * Patches the search results exactly as the featured adapter patches its own rows.
         */
        final void updateSubscribed(Publisher publisher, int subscribed) {
            for (int i = 0; i < getCount(); i++) {
                if (getItem(i).getUserId().equals(publisher.getUserId())) {
                    getItem(i).setSubscribed(subscribed);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchPublihser sp = getItem(position);
            // Search rows highlight the keyword that refreshKeyword stored here.
            return bindRow(convertView, sp, keyword, new SelectedSearchItemClickListener(this, sp));
        }
    }
}
