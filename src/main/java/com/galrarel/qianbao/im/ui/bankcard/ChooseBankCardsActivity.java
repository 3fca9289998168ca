/*
 * Lets the user pick one bank card and returns it to the caller. The card list comes from the
 * "bankcardlist" intent extra, or from a payment-info request when that extra is absent. The
 * "selectId" extra marks the selected card and "type" sets the adapter's balance mode. Tapping a
 * row returns it as "chooseItem" with RESULT_OK and closes the screen, but only when the card's
 * isLock() is true.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 *
 * 选择银行卡页面
 *
 *
 */
public class ChooseBankCardsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    PullToRefreshListView pullToRefreshList;
    ListView listView;
    com.galrarel.qianbao.im.ui.bankcard.adapter.BankCardListAdapter adapter;


    @Override
    public void initViews(Context context, View view) {
        pullToRefreshList = (PullToRefreshListView)findViewById(R.id.pulltorefresh);
        listView = (ListView)pullToRefreshList.getRefreshableView();
        pullToRefreshList.setAllowOverScroll(true);
        pullToRefreshList.setDirectReset(true);
        // Pulling is disabled, so the list is only a container here.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshList.setScrollingWhileRefreshingEnabled(true);

        LoadingLayoutProxy proxy = ((LoadingLayoutProxy)pullToRefreshList.getLoadingLayoutProxy());
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();

        String selectId = getIntent().getStringExtra("selectId");
        // May be null when the caller passes no list; that case triggers the server request below.
        ArrayList<BankCardItem> list = (ArrayList<BankCardItem>)getIntent().getSerializableExtra("bankcardlist");
        int type = getIntent().getIntExtra("type", 0);

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);


        adapter = new com.galrarel.qianbao.im.ui.bankcard.adapter.BankCardListAdapter(this);
        // The adapter gets the cards, possibly null, before it is attached; fetched results are
        // handed over by the response listener objects.
        adapter.setCards(list);
        adapter.setBalanceMode(type);
        adapter.setSelectedId(selectId);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // The waiting dialog is shown only when a request is made.
        if (list == null) {
            showWaitingDialog();
            getDataFromServer(1, ServerUrl.URL_QUERY_USER_PAYMENT_INFO, UserPaymentInfo.class, new ChooseBankCardsResponseListener(this), new ChooseBankCardsErrorListener(this));
        }
    }

    @Override protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.choose_bank_card);
    }


    @Override
    public void bindListener() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.choose_bank_card_main;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes every adapter item is a BankCardItem; any other element type would throw
        // ClassCastException.
        BankCardItem item = (BankCardItem) parent.getItemAtPosition(position);
        // Rows whose isLock() is false are ignored and the screen stays open.
        if (item.isLock()) {
            Intent intent = new Intent();
            intent.putExtra("chooseItem", item);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
