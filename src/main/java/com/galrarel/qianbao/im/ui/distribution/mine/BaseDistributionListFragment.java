/*
 * Drives a list fed by two paged server queries: a "down" query that fills downDataList and an
 * "up" query that fills upDataList, both shown by one DistributionGoodsAdapter. Subclasses supply
 * each query's URL and parameters and may transform the returned rows. A pull from the top resets
 * both cursors and reloads both queries with clearing, while a pull from the bottom fetches the
 * next pages without clearing. The pullDownLoaded and pullUpLoaded flags are shared with the four
 * listener classes, so whichever response arrives second ends the refresh and updates the empty
 * state.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.model.distribution.MyDistributionItemResponse;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseDistributionListFragment extends BaseRefreshListFragment<DistributionGoodsModel> {

    protected int pageNumber = 1; // 下拉列表接口的页号，初始为1
    protected int maxId = 0; // 下拉列表接口的maxId，初始为0

    /**
     * Set true by the down success or error listener, and read by the up listeners to learn
     * whether they answered last.
     */
    protected boolean pullDownLoaded = false;
    protected boolean pullUpLoaded = false;

    protected int upPageNumber = 1; // 上拉列表接口的页号，初始为1
    protected int upMaxId = 0; // 上拉列表接口的maxId，初始为0

    protected int totalPage = 0; // 下拉列表接口总页数
    protected int upTotalPage = 0; // 上拉列表接口总页数

    /**
     * The adapter is built over this same list object, so it is cleared and appended in place
     * rather than replaced.
     */
    protected ArrayList<DistributionGoodsModel> downDataList = new ArrayList<>();
    protected ArrayList<DistributionGoodsModel> upDataList = new ArrayList<>();

    public abstract ArrayList<DistributionGoodsModel> transformDownRows(ArrayList<DistributionGoodsModel> rows);

    public abstract ArrayList<DistributionGoodsModel> transformUpRows(ArrayList<DistributionGoodsModel> rows);

    public abstract HashMap<String, String> buildDownParams();

    public abstract HashMap<String, String> buildUpParams();

    public abstract String downUrl();

    public abstract String upUrl();

    @Override
    public final ListBaseAdapter<DistributionGoodsModel> createAdapter() {
        // The adapter gets downDataList as its main list and upDataList as its second list, so
        // changes to either appear after notifyDataSetChanged.
        DistributionGoodsAdapter adapter = new DistributionGoodsAdapter(getActivity(), downDataList, mImageFetcher);
        adapter.setSecondList(upDataList);
        return adapter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both cursors are reset and both flags cleared before the two requests go out, and each
        // request is sent with force true so its listener drops the old rows first.
        pageNumber = 1;
        maxId = 0;
        upPageNumber = 1;
        upMaxId = 0;
        pullUpLoaded = false;
        pullDownLoaded = false;
        loadPullDownData(true);
        loadPullUpData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stops only when both queries are past their last page, e.g. pageNumber 4 > totalPage 3
        // and upPageNumber 2 > upTotalPage 1; if either still has pages, both queries are
        // requested again.
        if (pageNumber > totalPage && upPageNumber > upTotalPage) {
            mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullRefreshListView.onRefreshComplete();
            return;
        }
        // The flags are cleared so that neither success listener ends the refresh until the other
        // query has also answered.
        pullUpLoaded = false;
        pullDownLoaded = false;
        loadPullDownData(false);
        loadPullUpData(false);
    }

    private void loadPullDownData(final boolean force) {
        HashMap<String, String> map = buildDownParams();
        // page and maxId are written after the subclass builds its map, so they override any keys
        // of the same name it set.
        map.put("page", String.valueOf(pageNumber));
        map.put("maxId", String.valueOf(maxId));
        String url = downUrl();
        // With an empty URL no request is sent, and pullDownLoaded keeps the value set by the
        // caller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getDataFromServerVerifySession(1, url, map, MyDistributionItemResponse.class,
                new PullDownSuccessListener(this, force),
                new PullDownErrorListener(this));
    }

    private void loadPullUpData(boolean force) {
        HashMap<String, String> map = buildUpParams();
        map.put("page", String.valueOf(upPageNumber));
        map.put("maxId", String.valueOf(upMaxId));
        String url = upUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getDataFromServerVerifySession(1, url, map, MyDistributionItemResponse.class,
                new PullUpSuccessListener(this, force),
                new PullUpErrorListener(this));
    }

    public final void showReloadButton() {
        TextView reloadButton = mEmptyLayout.getButton();
        // Restyles the shared empty-layout button as a reload button that starts a refresh again
        // through ReloadClickListener.
        reloadButton.setTextColor(mContext.getResources().getColor(R.color.common_gray_text_color));
        reloadButton.setBackgroundResource(R.drawable.btn_reload_selector);
        mEmptyLayout.setState(3);
        mEmptyLayout.setOnButtonClickListener(new ReloadClickListener(this));
    }

    public final void showEmptyView() {
        mEmptyLayout.setEmptyIcon(getActivity().getResources().getDrawable(R.drawable.icon_no_failed_distribution));
        mEmptyLayout.setEmptyText("您暂无加盟的分销");
        mEmptyLayout.setEmptyButtonText("去分销大厅");
        TextView reloadButton = mEmptyLayout.getButton();
        reloadButton.setTextColor(mContext.getResources().getColor(R.color.distribution_subtask_do));
        reloadButton.setBackgroundResource(R.drawable.red_left_right_circle_shape);
        mEmptyLayout.setState(2);
        mEmptyLayout.setOnButtonClickListener(new HallClickListener(this));
    }

    /**
     * Called by a success listener when both lists are empty after both queries have answered;
     * subclasses may override it to show something other than the empty view.
     */
    public void onNoMoreData() {
        showEmptyView();
    }

    public void onAdjacentItemsCompared(DistributionGoodsModel current, DistributionGoodsModel other) {
    }

    public final void scrollToTop() {
        // Jumps to the first row, then calls setRefreshingOnCreate, the same call
        // ReloadClickListener makes.
        mPullRefreshListView.getRefreshableView().setSelection(0);
        mPullRefreshListView.setRefreshingOnCreate(null);
    }

}
