/*
 * Lists the enterprise's bank cards and opens EnterpriseBankCardDetailActivity when one is tapped.
 * initViews wires a pull-to-refresh list with pulling disabled and sets its loading labels. It
 * creates the ImageFetcher before building the adapter, whose constructor takes its fetcher from
 * this activity. It then sets empty layout state 1 and calls loadBankCards. The response and error
 * listeners, and the empty layout's retry button, reach back into this activity's package-visible
 * adapter, emptyLayout and loadBankCards.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

public class EnterpriseBankCardListActivity extends BaseActivity implements
        OnItemClickListener {

    /**
     * Replaced list data is written here by BankCardsResponseListener.
     */
    EnterpriseBankCardAdapter adapter;

    PullToRefreshListView pullToRefresh;

    ListView listView;

    /**
     * Moves through state 1 while loading, 3 on error and 4 on success, as set by this activity
     * and its listeners.
     */
    EmptyLayout emptyLayout;

    boolean loaded = false;

    /**
     * The empty layout's button starts a new load through EmptyButtonClickListener.
     */
    @Override
    public void bindListener() {
        emptyLayout.setOnButtonClickListener(new EmptyButtonClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_main;
    }

    @Override
    public void initViews(Context context, View savedInstanceState) {
        emptyLayout = (EmptyLayout)findViewById(R.id.emptyViewLayout);
        pullToRefresh = (PullToRefreshListView)findViewById(R.id.pulltorefresh);
        // Item clicks and the adapter go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        listView = pullToRefresh.getRefreshableView();
        pullToRefresh.setAllowOverScroll(true);
        pullToRefresh.setDirectReset(true);
        // Pulling is disabled, though labels for both ends are still configured below.
        pullToRefresh.setMode(Mode.DISABLED);
        // 设置下拉刷新时,能还能继续滚动listview
        pullToRefresh.setScrollingWhileRefreshingEnabled(true);

        // 设置PullToRefreshListView的加载提示
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy)pullToRefresh.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy
                .setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                        Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        // Built before the adapter, because the adapter's constructor fetches the image fetcher
        // from this activity.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);
        adapter = new EnterpriseBankCardAdapter(this);

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // Shows the loading state before the request is sent; a listener later replaces it with 3
        // or 4.
        emptyLayout.setState(1);
        loadBankCards();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before views are created, so it runs ahead of super.onCreate.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.enterprise_bank_card);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    /**
     * Called from initViews and from EmptyButtonClickListener. It sends merchant=1 and parses the
     * reply into UserPaymentInfo. Success and failure go to listeners that update the adapter and
     * the empty layout.
     */
    final void loadBankCards() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchant", "1");
        getDataFromServer(1,
                ServerUrl.URL_QUERY_USER_BANK_LIST, params,
                UserPaymentInfo.class, new BankCardsResponseListener(this),
                new BankCardsErrorListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The card is fetched through the parent, so the position is resolved against whatever
        // adapter the ListView holds. The card is put into the Intent as a Serializable under
        // "cardinfo".
        BankCardItem card = (BankCardItem)parent.getItemAtPosition(position);
        Intent intent = new Intent(this, EnterpriseBankCardDetailActivity.class);
        intent.putExtra("cardinfo", card);
        startActivity(intent);
    }

}
