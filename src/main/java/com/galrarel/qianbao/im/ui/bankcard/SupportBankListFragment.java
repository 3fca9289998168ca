/*
 * Fragment showing one pull-to-refresh list of SupportBank entries, each row with a bank name and
 * an icon chosen by bank id. The host activity loads the data and pushes it in through showBanks.
 * A pull from the top is routed back to the host through BankListRefreshCallback, and the empty
 * view's reload button starts that same refresh. Views are found in initViews, the adapter and
 * item-click handler are attached in initData, and the refresh and empty-view listeners are
 * attached in bindListener.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recharge.SupportBankList.SupportBank;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.recharge.BankIconMap;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 支持的银行列表
 */
public final class SupportBankListFragment extends BaseFragment {

    /**
     * 刷新请求回调
     */
    public interface BankListRefreshCallback {
        /**
         * BankListRefreshListener casts the host activity to this type on a pull from the top, so
         * every host must implement it.
         */
        void onRefreshRequested();
    }

    /**
     * listView
     */
    private ListView listView = null;
    /**
     * 是否需要启动后马上刷新
     */
    boolean refreshOnCreate;
    /**
     * inflater
     */
    private LayoutInflater inflater;
    /**
     * 支持的银行数据集
     */
    List<SupportBank> banks;
    /**
     * 协议信息
     */
    String protocol;
    /**
     * 适配器
     */
    private SupportBankAdapter adapter;
    /**
     * 缺省页
     */
    private EmptyViewLayout emptyView;
    /**
     * 对应的listView
     */
    PullToRefreshListView refreshListView;

    /**
     * @return R.layout.support_bank_list
     */
    @Override
    public final int getLayoutId() {
        return R.layout.support_bank_list;
    }

    /**
     * Sets up the pull-to-refresh list for pulls from the top, labels its pull and release states,
     * and wires the inner ListView to show emptyView when the adapter has no rows.
     */
    @Override
    public final void initViews(Context context, View view) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.support_bank_list);
        refreshListView.setDirectReset(true);
        refreshListView.setMode(Mode.PULL_FROM_START);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) refreshListView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel("下拉刷新", Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel("松开刷新", Mode.PULL_FROM_START);
        loadingLayoutProxy.setPullLabel("加载更多", Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel("松开刷新", Mode.PULL_FROM_END);
        // An empty refreshing label means no text is shown while loading.
        loadingLayoutProxy.setRefreshingLabel("");
        listView = refreshListView.getRefreshableView();
        emptyView = (EmptyViewLayout) view.findViewById(R.id.empty_view);
        // The ListView shows emptyView whenever the adapter's count is 0, that is, while banks is
        // null or empty.
        listView.setEmptyView(emptyView);
        inflater = LayoutInflater.from(context);
        // refreshOnCreate is read here, so enableRefreshOnCreate has to be called before the views
        // are initialised for it to have any effect.
        if (refreshOnCreate) {
            refreshListView.setRefreshingOnCreate(null);
        }
    }

    /**
     * @return this
     */
    public final SupportBankListFragment enableRefreshOnCreate() {
        // Returns this so the call can be chained right after construction.
        this.refreshOnCreate = true;
        return this;
    }

    /**
     * @param banks 银行列表
     * @param success 是否请求成功
     * @param json 协议信息
     */
    public final void showBanks(List<SupportBank> banks, boolean success, String json) {
        // The refresh indicator is stopped first, whatever the outcome.
        refreshListView.onRefreshComplete();
        // protocol is overwritten even on failure, where the listeners pass null.
        protocol = json;
        // On failure the old banks list stays and only the empty view's state changes: state 2 is
        // set after success and state 1 after failure.
        if (success) {
            this.banks = banks;
            // notifyDataSetChanged makes the list re-read getCount, so a null list shows no rows
            // and lets the empty view appear.
            adapter.notifyDataSetChanged();
            emptyView.setState(2);
        } else {
            emptyView.setState(1);
        }
    }

    @Override
    public final void initData() {
        super.initData();
        // showBanks calls notifyDataSetChanged on this adapter, so it must not be called before
        // initData has run.
        adapter = new SupportBankAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SupportBankItemClickListener(this));
    }

    @Override
    public final void bindListener() {
        refreshListView.setOnRefreshListener(new BankListRefreshListener(this));
        // Only one label, 重新加载, is given. The no-data and load-failed buttons both go to
        // BankListEmptyButtonListener, which restarts a refresh from the top.
        emptyView.setButtons(null, "重新加载", new BankListEmptyButtonListener(this));
    }

    /**
     * Reads the fragment's banks field directly, so showBanks only has to swap the list and
     * notify.
     */
    final class SupportBankAdapter extends BaseAdapter {
        /**
         * getCount
         * @return
         */
        @Override
        public final int getCount() {
            // A null list counts as 0 rows.
            return banks == null ? 0 : banks.size();
        }

        /**
         * getItem
         * @param position
         * @return
         */
        @Override
        public final Object getItem(int position) {
            // getItem always returns null; SupportBankItemClickListener reads banks by position
            // instead.
            return null;
        }

        /**
         * getItemId
         * @param position
         * @return
         */
        @Override
        public final long getItemId(int position) {
            return 0;
        }

        /**
         * getView
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given, and its holder is stored as
            // the view's tag, so a reused view skips findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.support_bank_item, null);
                convertView.setTag(new BankItemViewHolder(convertView));
            }
            BankItemViewHolder holder = (BankItemViewHolder) convertView.getTag();
            SupportBank bank = banks.get(position);
            holder.name.setText(bank.getBankName());
            // The icon resource comes from BankIconMap, looked up by the bank's id.
            holder.icon.setImageResource(BankIconMap.getBankIcon(bank.getId()));
            return convertView;
        }
    }

    /**
     * Caches the icon and name views of one support_bank_item row.
     */
    final class BankItemViewHolder {
        ImageView icon;
        TextView name;

        BankItemViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.bank_icon);
            name = (TextView) convertView.findViewById(R.id.bank_name);
        }
    }
}
