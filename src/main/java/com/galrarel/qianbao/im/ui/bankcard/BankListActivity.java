/*
 * Loads the banks that the app supports for a given card type and shows them in a list grouped by
 * isNoCardPay value. The bankId and cardType intent extras choose the highlighted bank and the
 * request's type parameter. The server response goes to listener objects built with this activity,
 * presumably through groupBankItems, which orders the rows and inserts headers. A login receiver
 * reloads the list after an initializing login and is unregistered in onDestroy.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankItem;
import com.galrarel.qianbao.im.model.bank.BankList;
import com.galrarel.qianbao.im.model.bank.JSVerifyInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支持的银行卡列表
 *
 */
public class BankListActivity extends BaseActivity implements LoginResponseReceiver.LoginListener {


    /**
     * Pulling is disabled in initViews, so this serves as a plain list container.
     */
    PullToRefreshListView pullToRefreshList;
    ListView listView;
    com.galrarel.qianbao.im.ui.bankcard.adapter.BankItemAdapter adapter;
    LoginResponseReceiver loginReceiver;
    EmptyLayout emptyLayout;

    String bankId;
    /**
     * Read from the intent with a default of 0 and sent as the request's type parameter.
     */
    int cardType;
    JSVerifyInfo verifyInfo;

    // Groups the banks by their isNoCardPay value (0, 1, 2). Every non-empty later group starts
    // with a category header item, and the item before that header is marked as last.
    static ArrayList groupBankItems(ArrayList list) {
        ArrayList result = new ArrayList<>();
        // A null or empty input returns an empty list.
        if (list != null && list.size() != 0) {
            ArrayList<BankItem> typeZeroItems = new ArrayList<>();
            ArrayList<BankItem> typeOneItems = new ArrayList<>();
            ArrayList<BankItem> typeTwoItems = new ArrayList<>();
            // The cast is unchecked, so any element that is not a BankItem throws
            // ClassCastException. Items whose isNoCardPay is not 0, 1 or 2 are dropped.
            for (BankItem item : (ArrayList<BankItem>) list) {
                if (item.getIsNoCardPay() == 0) {
                    typeZeroItems.add(item);
                } else if (item.getIsNoCardPay() == 1) {
                    typeOneItems.add(item);
                } else if (item.getIsNoCardPay() == 2) {
                    typeTwoItems.add(item);
                }
            }
            // Type-0 items come first with no header; example input [A0, B1, C0, D2] becomes [A0,
            // C0, header1, B1, header2, D2], with C0 and B1 marked last.
            result.addAll(typeZeroItems);
            typeZeroItems.clear();
            if (typeOneItems.size() > 0) {
                int size = result.size();
                // When no rows precede this group, for example when there are no type-0 items,
                // nothing is marked last.
                if (size > 0) {
                    ((BankItem) result.get(size - 1)).setLast(true);
                }
                // A header is a fresh BankItem with category 1 and carries its group's isNoCardPay
                // value, so the adapter can label the section.
                BankItem header = new BankItem();
                header.setCategory(1);
                header.setIsNoCardPay(1);
                typeOneItems.add(0, header);
            }
            result.addAll(typeOneItems);
            typeOneItems.clear();
            if (typeTwoItems.size() > 0) {
                int size = result.size();
                if (size > 0) {
                    ((BankItem) result.get(size - 1)).setLast(true);
                }
                BankItem header = new BankItem();
                header.setCategory(1);
                header.setIsNoCardPay(2);
                typeTwoItems.add(0, header);
            }
            result.addAll(typeTwoItems);
            typeTwoItems.clear();
        }
        return result;
    }

    @Override
    public void initViews(Context context, View view) {

        emptyLayout = ((EmptyLayout) findViewById(R.id.emptyViewLayout));
        // The selected bank id is passed to the adapter so that bank can be shown as chosen.
        bankId = getIntent().getStringExtra("bankId");

        cardType = getIntent().getIntExtra("cardType", 0);

        pullToRefreshList = (PullToRefreshListView)findViewById(R.id.pulltorefresh);
        listView = (ListView)pullToRefreshList.getRefreshableView();
        pullToRefreshList.setAllowOverScroll(true);
        pullToRefreshList.setDirectReset(true);
        pullToRefreshList.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        LoadingLayoutProxy proxy = ((LoadingLayoutProxy)pullToRefreshList.getLoadingLayoutProxy());
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();

        // The adapter built below presumably loads bank logos through this image fetcher, so it is
        // set up first.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);

        adapter = new com.galrarel.qianbao.im.ui.bankcard.adapter.BankItemAdapter(this);
        listView.setAdapter(adapter);
        adapter.setSelectedId(bankId);

        loginReceiver = new LoginResponseReceiver(this);
        registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());

        // The empty layout is put in state 1 before the first request; onLoginSuccess does the
        // same before it reloads.
        emptyLayout.setState(1);
        loadBankList();
    }

    @Override protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.choose_bank);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new BankListItemClickListener(this));
        emptyLayout.setOnButtonClickListener(new BankListEmptyRetryListener(this));
    }

    final void loadBankList() {
        String url = ServerUrl.URL_BANK_LISTS;
        HashMap<String, String> params = new HashMap<String, String>();
        // The int is sent as a string, e.g. cardType 0 gives "0".
        params.put("type", "" + cardType);
        getDataFromServer(1, url, params, BankList.class, new BankListResponseListener(this), new BankListErrorListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_main;
    }

    @Override
    public final void onLoginSuccess(boolean init) {
        // Reloads only for an initializing login.
        if (init) {
            emptyLayout.setState(1);
            loadBankList();
        }
    }

    @Override
    public final void onLoginFailed() {

    }

    @Override
    public final void onLoggedOut() {

    }


    @Override protected void onDestroy() {
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }
}
