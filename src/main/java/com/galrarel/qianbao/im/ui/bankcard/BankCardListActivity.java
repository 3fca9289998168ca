/*
 * Lists the user's bank cards and reloads them from the server on start, after a successful login,
 * on pull-to-refresh and when a child screen returns RESULT_OK. loadBankCards issues the query and
 * BankCardListResponseListener receives the result. groupBankCards turns a flat card list into
 * deposit and credit sections, each headed by a header row. Tapping a real card opens
 * BankCardDetailsActivity with request code 1, and the options menu offers adding a deposit or a
 * credit card. A login broadcast receiver is registered in initViews and unregistered in
 * onDestroy.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.BankCardItem;
import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.bankcard.adapter.BankCardAdapter;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 *
 */
public class BankCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        LoginResponseReceiver.LoginListener {
    
    PullToRefreshListView listContainer;
    ListView listView;
    BankCardAdapter cardAdapter;
    LoginResponseReceiver loginReceiver;
    /**
     * requestAddCard equals the request code 1 that onItemClick uses for the details screen, so
     * results from there go through that case of onActivityResult.
     */
    final int requestAddCard = 1;
    final int requestAddCardType = 1;
    final int requestEditCard = 2;
    EmptyLayout emptyLayout;

    /**
     * 按储蓄卡、信用卡分组，默认卡排在各组首位，每组前加一个标题项
     */
    static ArrayList groupBankCards(ArrayList list) {
        ArrayList<BankCardItem> result = new ArrayList<BankCardItem>();
        if (list != null) {
            ArrayList<BankCardItem> depositCards = new ArrayList<BankCardItem>();
            ArrayList<BankCardItem> creditCards = new ArrayList<BankCardItem>();
            // Elements are cast to BankCardItem; any other element type fails with
            // ClassCastException.
            for (BankCardItem item : (ArrayList<BankCardItem>) list) {
                // Only getIsDc() == 1 goes to the deposit group and every other value lands in the
                // credit group. A default card is inserted at index 0, so if several are default
                // the last one seen comes first.
                if (item.getIsDc() == 1) {
                    if (item.isDefaultBankCard()) {
                        depositCards.add(0, item);
                    } else {
                        depositCards.add(item);
                    }
                } else {
                    if (item.isDefaultBankCard()) {
                        creditCards.add(0, item);
                    } else {
                        creditCards.add(item);
                    }
                }
            }
            // Example: input [D1, D2 default, C1] gives deposit [D2, D1] and credit [C1], then
            // result [deposit header, D2, D1, credit header, C1] with D1 marked last.
            int depositCount = depositCards.size();
            int creditCount = creditCards.size();
            if (depositCount > 0) {
                // Header rows are bare items with category 1 and the group's isDc value;
                // onItemClick ignores category 1 rows.
                BankCardItem header = new BankCardItem();
                header.setCategory(1);
                header.setIsDc(1);
                depositCards.add(0, header);
                result.addAll(depositCards);
                // setLast is set only on the final deposit item, and only when a credit section
                // follows it.
                if (creditCount > 0) {
                    result.get(result.size() - 1).setLast(true);
                }
            }
            if (creditCount > 0) {
                BankCardItem header = new BankCardItem();
                header.setCategory(1);
                header.setIsDc(2);
                creditCards.add(0, header);
                result.addAll(creditCards);
            }
        }
        // A null input yields an empty list, and so does a list with no cards.
        return result;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BankCardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Context context, View rootView) {
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyViewLayout);
        listContainer = (PullToRefreshListView) findViewById(R.id.pulltorefresh);
        listView = listContainer.getRefreshableView();

        listContainer.setAllowOverScroll(true);
        listContainer.setDirectReset(true);
        listContainer.setScrollingWhileRefreshingEnabled(true);

        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) listContainer.getLoadingLayoutProxy();
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        // The pull-up direction gets its own pull label, while the refreshing label is shared by
        // both directions.
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mImageFetcher.e();
        mImageFetcher.setImageFadeIn(false);
        cardAdapter = new BankCardAdapter(this);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(this);
        // The receiver reports to this activity through the LoginListener methods and must be
        // released in onDestroy.
        loginReceiver = new LoginResponseReceiver(this);
        registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
        // setState(1) is applied before every call to loadBankCards in this class.
        emptyLayout.setState(1);
        loadBankCards();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.mine_bank_card);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem addMenuItem = menu.add(0, 1, 1, null);
        addMenuItem.setTitle(R.string.add_str);
        MenuItemCompat.setShowAsAction(addMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:// 点击返回图标事件
                onBackPressed();
                result = true;
                break;
            case 1:// 添加银行卡
                // Deposit card is listed first and credit card second; SelectedDialogClickListener
                // handles the choice.
                MySelectedDialog dialog = new MySelectedDialog(this, 1);
                List<DialogItemContent> list = new ArrayList<DialogItemContent>();
                DialogItemContent content = new DialogItemContent();
                content.item_content = getString(R.string.deposit_card);
                list.add(content);
                DialogItemContent content1 = new DialogItemContent();
                content1.item_content = getString(R.string.credit_card);
                list.add(content1);
                dialog.setListContent(list);
                dialog.setTitleVisiable(true);
                dialog.setTitle(R.string.add_bank_card);
                dialog.setClickListener(new SelectedDialogClickListener(this));
                dialog.showDialog();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 向服务端请求银行卡列表
     */
    final void loadBankCards() {
        // Success and failure are delivered to the two listeners built around this activity.
        getDataFromServer(1, ServerUrl.URL_QUERY_USER_BANK_LIST, UserPaymentInfo.class,
                new BankCardListResponseListener(this), new CardListLoadErrorListener(this));
    }

    @Override
    public void bindListener() {
        listContainer.setOnRefreshListener(new BankCardListRefreshListener(this));
        emptyLayout.setOnButtonClickListener(new BankCardListButtonListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_main;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows (category 1) and cards with status 1 are not opened.
        BankCardItem cardItem = (BankCardItem) parent.getItemAtPosition(position);
        if(cardItem != null && cardItem.getCategory() != 1
                && cardItem.getStatus() != 1) {
            Intent intent = new Intent(this,BankCardDetailsActivity.class);
            intent.putExtra("cardinfo", cardItem);
            // Code 1 equals requestAddCard, so a RESULT_OK from the details screen triggers a
            // reload.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case requestAddCard:
                case requestEditCard:
                    // An empty or missing adapter reloads from scratch with setState(1); a
                    // non-empty list is not cleared here and the refresh is handed to the
                    // pull-to-refresh container.
                    if (cardAdapter == null || cardAdapter.getCount() <= 0) {
                        emptyLayout.setState(1);
                        loadBankCards();
                    } else {
                        listContainer.setRefreshingOnCreate(null);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public final void onLoginSuccess(boolean success) {
        // Only a successful login reloads; failed logins and logouts do nothing on this screen.
        if (success) {
            emptyLayout.setState(1);
            loadBankCards();
        }
    }

    @Override
    public final void onLoginFailed() {
    }

    @Override
    public final void onLoggedOut() {
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initViews registered the receiver.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The calling screen receives RESULT_OK whenever this screen is left by back.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
