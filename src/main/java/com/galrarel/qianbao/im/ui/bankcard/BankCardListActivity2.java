/*
 * Shows the user's bank cards in a pull-to-refresh list, together with pending or refused card
 * applications, and starts the add-card flow. initViews registers a login receiver and starts a
 * refresh. The server response passes through buildDisplayList, which builds the rows and also
 * updates the footer prompt, the footer add-card entry and the action-bar add item. Tapping the
 * add item or the footer calls checkBindRecord. That check's result arrives through onAuthResult,
 * which opens either phone binding or AddBankCardActivity2. When an add activity returns OK, the
 * list reloads, and onDestroy unregisters the receiver registered in initViews.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.NewBankList;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.PhoneBindHelper;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankCardListActivity2 extends BaseActivity implements AdapterView.OnItemClickListener, LoginResponseReceiver.LoginListener, SecurityBindingChecker.SecurityCheckCallback {

    /**
     * Wrapper view; its refreshable inner ListView is kept in listView below.
     */
    PullToRefreshListView pullToRefreshList;
    ListView listView;
    /**
     * Takes a mixed list of String section headers and card/application model objects, as built by
     * buildDisplayList.
     */
    com.galrarel.qianbao.im.ui.bankcard.adapter.NewBankListAdapter adapter;
    LoginResponseReceiver loginReceiver;
    TextView promptText;
    View addBankView;
    EmptyViewLayout emptyLayout;
    /**
     * Passed as an extra to AddBankCardActivity2 in onAuthResult; it stays null unless it is
     * assigned elsewhere.
     */
    String realName;
    String idCardNum;
    MenuItem addBankMenuItem;

    SecurityBindingChecker verifyHelper;

    // Builds the list shown by the adapter: a header and the bound cards, then a header and the
    // pending/refused applications; also updates the card count prompt and the add-card entries.
    static List buildDisplayList(BankCardListActivity2 activity, NewBankList.ListData data) {
        // Raw list because it mixes header Strings with model objects, so the adapter must tell
        // rows apart by element type.
        List list = new ArrayList<>();
        List<NewBankList.BankList> bankList = data.getBankList();
        int creditCount = 0;
        int debitCount = 0;
        // The bound-cards header is added only when at least one card exists, so an empty bankList
        // produces no header.
        if (bankList != null && bankList.size() > 0) {
            list.add("已绑定银行卡");
            list.addAll(bankList);
            for (NewBankList.BankList card : bankList) {
                // Type 1 counts as a savings card and type 2 as a credit card; cards of any other
                // type are still listed but counted in neither total.
                if (card.getBankCardType() == 1) {
                    debitCount++;
                } else if (card.getBankCardType() == 2) {
                    creditCount++;
                }
            }
        }
        // Example: cards of types 1, 1 and 2 give 1 credit card and 2 savings cards in this
        // prompt, which sits in the list footer.
        activity.promptText.setText("已添加 " + creditCount + " 张信用卡，" + debitCount
                + " 张储蓄卡，储蓄卡最多可添加 5 张");
        List<NewBankList.BankApplyList> bankApplyList = data.getBankApplyList();
        List<NewBankList.BankApplyList> refuseList = data.getRefuseList();
        boolean hasApply = bankApplyList != null && bankApplyList.size() > 0;
        boolean hasRefuse = refuseList != null && refuseList.size() > 0;
        // One shared "not approved" header covers both lists, with pending applications placed
        // before refused ones.
        if (hasApply || hasRefuse) {
            list.add("未通过银行卡");
            if (hasApply) {
                list.addAll(bankApplyList);
            }
            if (hasRefuse) {
                list.addAll(refuseList);
            }
        }
        // Visibility follows the server's refuse count, not the card totals: a count of 4 shows
        // both add entries and 5 hides them. This uses the menu item created in
        // onCreateOptionsMenu.
        boolean canAdd = data.getRefuseCount() < 5;
        activity.addBankMenuItem.setVisible(canAdd);
        activity.addBankView.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        return list;
    }

    static void showRealNameAuthDialog(BankCardListActivity2 activity) {
        ConfirmInfoDialog dialog = new ConfirmInfoDialog(activity);
        dialog.setMessage("您不是实名认证用户，请先实名认证");
        dialog.setOnSureListener(new RealNameAuthConfirmListener(activity));
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected handles; the item starts hidden until
        // buildDisplayList decides whether adding is allowed.
        addBankMenuItem = menu.add(0, 1, 1, "添加银行卡");
        addBankMenuItem.setIcon(R.drawable.actionbar_more);
        MenuItemCompat.setShowAsAction(addBankMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        addBankMenuItem.setVisible(false);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:// 添加银行卡
                checkBindRecord();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_list_activity;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("银行卡");

        pullToRefreshList = (PullToRefreshListView)findViewById(R.id.pulltorefresh);
        listView = (ListView)pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        // Pull labels are set for both ends, but the pulling itself is governed by the widget's
        // default mode.
        pullToRefreshList.setAllowOverScroll(true);
        pullToRefreshList.setDirectReset(true);
        pullToRefreshList.setScrollingWhileRefreshingEnabled(true);
        LoadingLayoutProxy proxy = ((LoadingLayoutProxy)pullToRefreshList.getLoadingLayoutProxy());
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();

        // The footer holds the count prompt and the add-card entry; the entry stays hidden until
        // buildDisplayList shows it.
        View enptyView = View.inflate(this, R.layout.bank_card_add, null);
        promptText = (TextView)enptyView.findViewById(R.id.add_bank_card_prompt);
        addBankView = enptyView.findViewById(R.id.add_bank_card);
        addBankView.setVisibility(View.GONE);
        // Footer rows sit after the adapter's items, which onItemClick uses to route footer taps
        // to checkBindRecord.
        listView.addFooterView(enptyView);

        adapter = new com.galrarel.qianbao.im.ui.bankcard.adapter.NewBankListAdapter(this);
        listView.setAdapter(adapter);

        emptyLayout = (EmptyViewLayout)findViewById(R.id.empty_layout);
        emptyLayout.findViewById(R.id.img2).setBackgroundResource(R.drawable.no_card);
        TextView descTv = (TextView)emptyLayout.findViewById(R.id.des_tv2);
        descTv.setText("您还没有添加银行卡");
        descTv.setTextColor(Color.parseColor("#999999"));
        TextView addBtn = (TextView)emptyLayout.findViewById(R.id.button2);
        addBtn.setText("添加银行卡");
        addBtn.setTextColor(Color.parseColor("#FD472B"));
        addBtn.setBackgroundResource(R.drawable.no_card_btn);
        // The top margin is converted from 32 dp to pixels, e.g. 64 px at density 2.0; it is
        // skipped if the button has no margin params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) addBtn.getLayoutParams();
        if (lp != null) {
            lp.topMargin = (int) (32.0f * getResources().getDisplayMetrics().density);
            addBtn.setLayoutParams(lp);
        }
        // The ListView swaps in emptyLayout whenever the adapter reports no items.
        listView.setEmptyView(emptyLayout);

        loginReceiver = new LoginResponseReceiver(this);
        // Matched by the unregister call in onDestroy.
        registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());

        // Starts a refresh as soon as the screen is built, so the first load needs no user pull.
        pullToRefreshList.setRefreshingOnCreate(null);
    }

    /**
     * Requests the user's cards for the current userId; the listeners are given this activity so
     * they can update its views.
     */
    final void loadBankCards() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", HomeUserInfo.getInstance().getUserId());
        getDataFromServer(0, "http://203.0.113.68:8080/api/v22/bindCard/getUserBankCard.html", params, new NewBankListTypeToken(this), new UserBankCardsResponseListener(this), new UserBankCardsErrorListener(this));
    }

    @Override
    public void bindListener() {
        pullToRefreshList.setOnRefreshListener(new UserBankCardsRefreshListener(this));
        emptyLayout.setButtonClickListener(new BankListButtonListener(this));
    }

    @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions at or beyond the adapter's count belong to the footer, so they start the
        // add-card check instead.
        if (position < adapter.getCount()) {
            Object data = adapter.getItem(position);
            if (!(data instanceof NewBankList.BankList) && data instanceof NewBankList.BankApplyList) {
                ((NewBankList.BankApplyList)data).getStatus();
            }
        } else {// 添加银行卡
            checkBindRecord();
        }
    }

    /**
     * Shows a waiting dialog before the request; its result comes back through the listener
     * objects given this activity.
     */
    final void checkBindRecord() {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", HomeUserInfo.getInstance().getUserId());
        getDataFromServer(0, "http://203.0.113.68:8080/api/v22/bindCard/getIsExsistBindRecord.html", params, new RealNameAuthTypeToken(this), new BankCardRealNameListener(this), new BankCardListErrorListener(this));
    }

    @Override
    public final void onAuthResult(boolean isAuth, boolean pwdSet, boolean phoneBinded) {
        // If the user is not authenticated, phone binding is requested instead of opening the
        // add-card screen.
        if (isAuth == false) {
            new PhoneBindHelper(this).requestToPhoneBind();
        } else {
            // 进入添加银行卡
            Intent intent = new Intent(this, AddBankCardActivity2.class);
            intent.putExtra("real_name", realName);
            intent.putExtra("id_card_num", idCardNum);
            // Request code 2 is one of the two codes that onActivityResult reloads on.
            startActivityForResult(intent, 2);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Reloads only on an OK result for request 1 or 2: a pull refresh if rows are showing,
            // otherwise a direct load with the empty layout reset to state 0.
            if (requestCode == 1 || requestCode == 2) {
                if (adapter != null && adapter.getCount() > 0) {
                    pullToRefreshList.setRefreshingOnCreate(null);
                } else {
                    emptyLayout.setState(0);
                    loadBankCards();
                }
            }
        }
    }

    @Override
    public final void onLoginSuccess(boolean init) {
        // Reloads only when the login callback reports init; other logins leave the list
        // unchanged.
        if (init) {
            emptyLayout.setState(0);
            loadBankCards();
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

    @Override public void onBackPressed() {
        // Reports RESULT_OK so the caller can treat returning from this screen as a possible
        // change.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
