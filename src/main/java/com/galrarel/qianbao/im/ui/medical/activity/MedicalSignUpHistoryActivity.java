/*
 * Lists a doctor's past check-in rewards in a pull-to-refresh list, paged 20 at a time. initData
 * triggers loadHistory. loadHistory sends the doctor id, page size, type 4 and a maxId cursor
 * taken from the last item the adapter holds. SignUpHistoryResponseListener handles the reply, and
 * the base class's mErrorListener handles failures. A reload button on the empty view is wired to
 * SignUpHistoryEmptyClickListener.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.SignUpHistoryListModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.adapter.SignUpHistoryAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalSignUpHistoryActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshListView;

    private EmptyViewLayout emptyLayout;

    private ListView listView;
    SignUpHistoryAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.medical_sign_up_history_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("历史奖励");

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.history_list);
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setAllowOverScroll(true);
        pullToRefreshListView.setDirectReset(true);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);

        // The empty view is created in code and attached with setEmptyView, so ListView shows it
        // whenever the adapter has no items.
        emptyLayout = new EmptyViewLayout(mContext);
        emptyLayout.setButtons("", "重新加载", new SignUpHistoryEmptyClickListener(this));

        listView.setEmptyView(emptyLayout);

        // Start and end modes get separate pull and release labels, while the refreshing label is
        // shared by both.
        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) pullToRefreshListView.getLoadingLayoutProxy();
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();

        adapter = new SignUpHistoryAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        pullToRefreshListView.setOnRefreshListener(new SignUpHistoryRefreshListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested as soon as the base data setup has run, while the adapter is
        // still empty.
        loadHistory();
    }

    final void loadHistory() {
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/mobile/revenue/listByType.html";
        JSONObject jsonObject = new JSONObject();
        // The waiting dialog appears before the request is built and sent.
        showWaitingDialog();
        try {
            jsonObject.put("id", MedicalIndexActivity.doctorInfo.getId());
            jsonObject.put("pageSize", 20);
            jsonObject.put("type", 4);
            // The cursor comes from what is already shown. An empty adapter sends -1L; after 20
            // items it sends the id of getHistory(19), so the next page follows the last loaded
            // item.
            jsonObject.put("maxId", adapter.getCount() == 0 ? -1L : adapter.getHistory(adapter.getCount() - 1).getId());
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // already put.
            e.printStackTrace();
        }
        // The common mErrorListener from the base class handles failures, not a listener specific
        // to this screen.
        getDataFromServer(url, jsonObject, SignUpHistoryListModel.class, new SignUpHistoryResponseListener(this), mErrorListener);
    }
}
