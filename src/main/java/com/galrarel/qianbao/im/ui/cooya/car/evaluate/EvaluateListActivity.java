/*
 * Screen listing one merchant's comments under four filters: all, good, middle and bad. Each
 * filter keeps its own adapter, so switching tabs shows data already loaded without a new request.
 * currentFilter (1 to 4) picks both the adapter and the filter value sent to CarEvaluateApi. A
 * refresh asks for comments from id "0"; otherwise the request continues after the last id shown.
 * The merchant arrives through the "EXTRA_KEY" intent extra set in start and read in initData, and
 * must be present before any load.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.model.car.CommentModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class EvaluateListActivity extends BaseActivity {

    @Bind({R.id.all_radio})
    RadioButton mAllRadio;

    @Bind({R.id.bad_radio})
    RadioButton mBadRadio;

    @Bind({R.id.evaluate_list})
    PullToRefreshListView mEvaluateList;

    @Bind({R.id.good_radio})
    RadioButton mGoodRadio;

    @Bind({R.id.middle_radio})
    RadioButton mMiddleRadio;
    /**
     * Shown by the list when its adapter is empty; its retry button is wired in bindListener.
     */
    private EmptyViewLayout emptyView = null;
    /**
     * Each adapter caches the comments for one filter; selecting a radio button swaps the adapter
     * instead of clearing data.
     */
    EvaluateListAdapter allAdapter = new EvaluateListAdapter();
    EvaluateListAdapter goodAdapter = new EvaluateListAdapter();
    EvaluateListAdapter middleAdapter = new EvaluateListAdapter();
    EvaluateListAdapter badAdapter = new EvaluateListAdapter();
    /**
     * Values 1 to 4 stand for all, good, middle and bad, matching the radio cases in onClick; 1
     * matches allAdapter, the adapter set first in bindListener.
     */
    int currentFilter = 1;
    /**
     * Stays null until initData reads it from the intent; loadComments reads it without a null
     * check.
     */
    private CarMerchantModel merchant = null;

    public static void start(BaseActivity activity, CarMerchantModel merchant) {
        Intent intent = new Intent(activity, EvaluateListActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("EXTRA_KEY", merchant);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_evaluate_list_layout;
    }

    @Override
    public void initViews(Context context, View view) {
        // Binding fills the view fields, so bindListener's use of mEvaluateList depends on this
        // having run first.
        ButterKnife.bind(this);
        setTitle("全部评论");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class finishes its teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void bindListener() {
        // Configures pull-to-refresh behaviour, the empty view, and the pull and release labels
        // for both ends of the list.
        this.mEvaluateList.setAllowOverScroll(true);
        this.mEvaluateList.setDirectReset(true);
        this.mEvaluateList.setScrollingWhileRefreshingEnabled(true);
        this.emptyView = new EmptyViewLayout(this.mContext);
        this.emptyView.setButtons("", "重新加载", new EmptyViewClickListener(this));
        this.mEvaluateList.getRefreshableView().setEmptyView(this.emptyView);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) this.mEvaluateList.getLoadingLayoutProxy();
        // Labels are set separately for PULL_FROM_START and PULL_FROM_END so each direction shows
        // its own text.
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        // Called after the label changes so the loading layout shows the new text.
        loadingLayoutProxy.reset();
        this.mEvaluateList.setOnRefreshListener(new PullToRefreshListener(this));
        this.mEvaluateList.setAdapter(this.allAdapter);
    }

    @OnClick({R.id.all_radio, R.id.good_radio, R.id.middle_radio, R.id.bad_radio, R.id.evaluate_button})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.all_radio:
                this.currentFilter = 1;
                this.mEvaluateList.setAdapter(this.allAdapter);
                // A list counts as empty when it has no items or only a single null placeholder
                // item; only then does switching to this filter trigger a fresh load.
                if (this.allAdapter.getCount() == 0 || (this.allAdapter.getCount() == 1 && this.allAdapter.getItem(0) == null)) {
                    loadComments(true);
                    return;
                }
                return;
            case R.id.good_radio:
                this.currentFilter = 2;
                this.mEvaluateList.setAdapter(this.goodAdapter);
                if (this.goodAdapter.getCount() == 0 || (this.goodAdapter.getCount() == 1 && this.goodAdapter.getItem(0) == null)) {
                    loadComments(true);
                    return;
                }
                return;
            case R.id.middle_radio:
                this.currentFilter = 3;
                this.mEvaluateList.setAdapter(this.middleAdapter);
                if (this.middleAdapter.getCount() == 0 || (this.middleAdapter.getCount() == 1 && this.middleAdapter.getItem(0) == null)) {
                    loadComments(true);
                    return;
                }
                return;
            case R.id.bad_radio:
                this.currentFilter = 4;
                this.mEvaluateList.setAdapter(this.badAdapter);
                if (this.badAdapter.getCount() == 0 || (this.badAdapter.getCount() == 1 && this.badAdapter.getItem(0) == null)) {
                    loadComments(true);
                    return;
                }
                return;
            case R.id.evaluate_button:
                // Opens the publish screen for the same merchant; after it closes, onResume
                // reloads the current filter.
                PublishEvaluateActivity.start(this, this.merchant);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the start on every resume, so comments written elsewhere show up when the
        // user returns.
        loadComments(true);
    }

    @Override
    public void initData() {
        super.initData();
        this.merchant = (CarMerchantModel) getIntent().getParcelableExtra("EXTRA_KEY");
    }

    void loadComments(boolean isRefresh) {
        // Throws if merchant is null, so initData must have run with a valid extra.
        String entId = "" + this.merchant.getEntId();
        // A refresh always sends "0", restarting the list from the top.
        String lastId = "0";
        if (!isRefresh) {
            // If currentFilter is outside 1 to 4, no case matches and lastId stays "0".
            switch (this.currentFilter) {
                case 1:
                    lastId = getLastCommentId(this.allAdapter);
                    break;
                case 2:
                    lastId = getLastCommentId(this.goodAdapter);
                    break;
                case 3:
                    lastId = getLastCommentId(this.middleAdapter);
                    break;
                case 4:
                    lastId = getLastCommentId(this.badAdapter);
                    break;
            }
        }
        // The filter is sent as text, for example "3" for middle; isRefresh goes to the callback
        // along with this activity.
        CarEvaluateApi.loadCommentList(this, this.mErrorListener, new CommentListLoadCallback(this, isRefresh), entId, "" + this.currentFilter, lastId);
    }

    /**
     * For three loaded comments, this returns the id of the item at index 2. An empty list, or one
     * holding a single null placeholder, returns "0", the same value as a refresh.
     */
    private static String getLastCommentId(EvaluateListAdapter adapter) {
        if (adapter.getCount() != 0 && (adapter.getCount() != 1 || adapter.getItem(0) != null)) {
            return ((CommentModel) adapter.getItem(adapter.getCount() - 1)).getId();
        }
        return "0";
    }
}
