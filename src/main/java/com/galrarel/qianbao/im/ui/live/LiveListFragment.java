/*
 * Shows the lives of one topic, passed in as the "topic" argument, in a pull-to-refresh list, and
 * opens a live or a banner link when one is tapped. A TopicPresenter loads the lives, and for the
 * "comprehensive" type it also loads the channel categories. Results come back through the
 * LiveListCallback methods, which fill the adapter, stop the refresh and switch the empty view. A
 * reload is started by pulling down, or by the page becoming visible while it holds no items. The
 * loading flag, set by showLoading and cleared by hideLoading, keeps a visibility change from
 * posting a reload while one is running.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveBannerInfo;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;
import com.galrarel.qianbao.im.ui.live.adapter.LiveListAdapter;
import com.galrarel.qianbao.im.ui.live.chat.TopicPresenter;
import com.galrarel.qianbao.im.ui.live.callback.LiveListCallback;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播专题中的直播列表
 *
 * @see LiveHomeActivity
 */
public class LiveListFragment extends BaseFragment
        implements LiveListAdapter.LiveClickListener, LiveListCallback,
        PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshRecyclerView recyclerView;
    private View emptyView;

    private LiveListAdapter adapter;
    /**
     * Read from the arguments in initViews and null before that. Its type picks the extra category
     * load, the empty text and the empty rule. It is package-private because LiveListRefreshTask
     * reads it.
     */
    LiveTopic topic;
    TopicPresenter presenter;

    /**
     * True between showLoading and hideLoading; setUserVisibleHint checks it before posting a
     * reload.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initViews(Context context, View container) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
        mImageFetcher.addImageCache(getActivity());

        recyclerView = (PullToRefreshRecyclerView) container.findViewById(R.id.live_recycler_list);
        emptyView = container.findViewById(R.id.ll_empty);
        recyclerView.setAllowOverScroll(true);
        recyclerView.setDirectReset(true);
        recyclerView.setScrollingWhileRefreshingEnabled(true);
        // Only the pull-down gesture is enabled, and it lands in onPullDownToRefresh.
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.setOnRefreshListener(this);
        // 自定义pulltorefreshrecyclerview 中文字
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) recyclerView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        // A one-column grid, so each item fills a whole row; LiveListSpanLookup also returns 1 for
        // every position.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setSpanSizeLookup(new LiveListSpanLookup(this));
        RecyclerView listView = recyclerView.getRefreshableView();
        listView.setLayoutManager(layoutManager);

        // The "topic" argument must be supplied, since topic.getType() is called below without a
        // null check.
        Bundle arguments = getArguments();
        topic = (LiveTopic) arguments.getSerializable("topic");
        adapter = new LiveListAdapter(context, topic);
        adapter.setListener(LiveListFragment.this);
        listView.setAdapter(adapter);

        presenter = new TopicPresenter(this, this, topic);
        // Lives load at once for every topic; the categories load as well only for the
        // comprehensive type.
        presenter.loadTopicLives();

        // 综合类型需要重新加载一下频道信息
        if (topic.getType().equals("comprehensive")) {
            // The waiting dialog is shown only for this extra request; onLiveListLoaded and
            // hideLoading hide it again.
            showWaitingDialog();
            presenter.loadTopicCategories();
        }

        TextView emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        // The "follow" topic gets friend-specific empty text; every other type uses the general
        // message.
        if (topic.getType().equals("follow")) {
            emptyText.setText("您的好友此时还没有直播~");
        } else {
            emptyText.setText("此时没有直播~");
        }
    }

    /**
     * Same request order as initViews and LiveListRefreshTask, but without the waiting dialog,
     * since the pull header shows the refresh state.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // 综合类型需要重新加载一下频道信息
        if (topic.getType().equals("comprehensive")) {
            presenter.loadTopicCategories();
        }
        presenter.loadTopicLives();
    }

    /**
     * Left empty; pull-up is not enabled in initViews.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

    }

    /**
     * A null activity means the fragment is detached, so a late result is dropped. Otherwise the
     * lives replace the adapter's list, the refresh stops and the empty view is updated.
     */
    @Override
    public final void onLiveListLoaded(List<LiveInfo> livesList) {
        if (getActivity() != null) {
            ((LiveHomeActivity) getActivity()).hideWaitingDialog();
            adapter.setLives(livesList);
            recyclerView.onRefreshComplete();
            // Comprehensive topics count as empty only when both lives and banners are null or
            // size 0. For example, 0 lives with 2 banners keeps the empty view hidden. Other types
            // go by adapter.getItemCount().
            if (topic.getType().equals("comprehensive")) {
                if ((adapter.getLives() == null || adapter.getLives().size() == 0) && (adapter.getBanners() == null || adapter.getBanners().size() == 0)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
            // Clears the loading flag, so a later visibility change may reload.
            hideLoading();
        }
    }

    /**
     * Only sets the flag; the waiting dialog is shown by the callers of showWaitingDialog.
     */
    @Override
    public final void showLoading() {
        loading = true;
    }

    @Override
    public final void hideLoading() {
        // Also stops the pull header and hides the waiting dialog, so it ends a load whichever
        // path started it.
        loading = false;
        recyclerView.onRefreshComplete();
        hideWaitingDialog();
    }

    /**
     * Banners and lives can arrive in either order; both run the same empty rule, so whichever
     * arrives last decides visibility.
     */
    @Override
    public final void onBannerListLoaded(List<LiveBannerInfo> bannerList) {
        if (getActivity() != null) {
            adapter.setBanners(bannerList);
            if (topic.getType().equals("comprehensive")) {
                if ((adapter.getLives() == null || adapter.getLives().size() == 0) && (adapter.getBanners() == null || adapter.getBanners().size() == 0)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onLiveClick(List<LiveInfo> lives, int position) {
        if (getActivity() != null) {
            hideWaitingDialog();
            // A null or empty list, or a position past the end, is ignored; for example, size 3
            // with position 3 returns here.
            if (lives == null || lives.size() == 0 || lives.size() <= position) {
                return;
            }
            // While this device is broadcasting, no other live is opened; only a toast is shown.
            if (LiveState.isLiving) {
                ShowUtils.showToast("您当前正在直播中...");
            } else {
                LiveInfo info = lives.get(position);
                // The user's own live opens the push-stream screen; any other live opens playback.
                if (info.selfIsHost()) {
                    Intent intent = new Intent(getActivity(), PushStreamActivity.class);
                    intent.putExtra("info", info);
                    startActivity(intent);
                } else {
                    // Playback receives only lives the user does not host, so the index is
                    // recomputed in that filtered list. For example, lives [own, A, B] with a tap
                    // on B at position 2 gives [A, B] and index 1.
                    ArrayList<LiveInfo> playbackLives = new ArrayList<>();
                    for (LiveInfo live : lives) {
                        if (!live.selfIsHost()) {
                            playbackLives.add(live);
                        }
                    }
                    // info is not the user's own live, so it is in playbackLives, and indexOf
                    // finds its first equal entry.
                    int index = playbackLives.indexOf(info);
                    Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                    intent.putExtra("infos", playbackLives);
                    intent.putExtra("index", index);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * A null or empty link does nothing. linkType picks the viewer: 0 gives the community viewer
     * with userAgent; 1, 4 and 5 give the settings HTML viewer; 2 gives the shopping-cart screen;
     * 3 and any other value give the TV viewer with userAgent.
     */
    @Override
    public final void onBannerClick(LiveBannerInfo bannerInfo) {
        String link = bannerInfo.getLink();
        if (!TextUtils.isEmpty(link)) {
            Intent intent;
            switch (bannerInfo.getLinkType()) {
                case 0:
                    intent = new Intent(mContext, CommunityHTMLViewerActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("userAgent", true);
                    mContext.startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(mContext, com.galrarel.qianbao.im.ui.set.HTMLViewerActivity.class);
                    intent.putExtra("url", link);
                    mContext.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(mContext, ShoppingCartSupportActivity.class);
                    intent.putExtra("url", link);
                    mContext.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, QBaoTVHtmlViewerActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("userAgent", true);
                    mContext.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(mContext, com.galrarel.qianbao.im.ui.set.HTMLViewerActivity.class);
                    intent.putExtra("url", link);
                    mContext.startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(mContext, com.galrarel.qianbao.im.ui.set.HTMLViewerActivity.class);
                    intent.putExtra("url", link);
                    mContext.startActivity(intent);
                    break;
                default:
                    intent = new Intent(mContext, QBaoTVHtmlViewerActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("userAgent", true);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before initViews, while topic is still null. A reload is posted only when
        // the page is visible, not loading and holds no items, such as a page shown for the first
        // time.
        if (getUserVisibleHint() && topic != null && !loading && adapter.getItemCount() == 0) {
            recyclerView.post(new LiveListRefreshTask(this));
        }
    }
}
