/*
 * Lets the user pick a sub-bank for a given bank and city. initViews reads bankId and cityId from
 * the intent, posts them to the sub-bank list endpoint and registers for login broadcasts; the
 * response fills allBankAdapter. Typing a keyword filters that full list into searchAdapter, and
 * tapping a row returns it to the caller as the subBankItem extra with RESULT_OK. The receiver
 * registered in initViews is released in onDestroy.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.bank.SubBankItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.bankcard.adapter.SubBankAdapter;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.ArrayList;

public class SubBankListActivity extends BaseActivity implements
    View.OnClickListener, AdapterView.OnItemClickListener,
    LoginResponseReceiver.LoginListener,
    MyEditText.RightDrawableClickListener {

  /**
   * allBankAdapter keeps the complete server list; searchAdapter only holds filter results, so
   * clearing the keyword restores the list without a new request.
   */
  SubBankAdapter allBankAdapter, searchAdapter;
  ListView bankListView;
  MyEditText keywordEdit;
  LinearLayout searchLayout;
  EmptyLayout emptyLayout;
  String bankId, cityId;
  TextView topSpaceView;
  LoginResponseReceiver loginReceiver;

  /**
   * 按关键字过滤支行列表，关键字为空时显示全部
   */
  static void filterSubBanks(SubBankListActivity activity, String keyword) {
    // Filtering always starts from the full list in allBankAdapter; if that list is null or empty
    // nothing changes.
    ArrayList<SubBankItem> allItems = activity.allBankAdapter.getSubBanks();
    if (allItems != null && allItems.size() != 0) {
      if (TextUtils.isEmpty(keyword)) {
        activity.allBankAdapter.setSubBanks(allItems);
        activity.bankListView.setAdapter(activity.allBankAdapter);
      } else {
        ArrayList<SubBankItem> matchedItems = new ArrayList<>();
        for (SubBankItem item : allItems) {
          // Plain case-sensitive substring match on the name: keyword "North" keeps "North Road"
          // but not "north Road".
          if (item.getName().contains(keyword)) {
            matchedItems.add(item);
          }
        }
        activity.searchAdapter.setSubBanks(matchedItems);
        activity.bankListView.setAdapter(activity.searchAdapter);
      }
      // The divider below the search box is hidden once the adapter in use reports any rows.
      if (activity.bankListView.getAdapter().getCount() > 0) {
        activity.findViewById(R.id.horizontal_line).setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void initViews(Context context, View container) {
    emptyLayout = ((EmptyLayout) findViewById(R.id.emptyViewLayout));
    bankId = getIntent().getStringExtra("bankId");
    cityId = getIntent().getStringExtra("cityId");
    bankListView = (ListView) findViewById(R.id.listview);
    searchLayout = (LinearLayout) findViewById(R.id.search);
    // The header is added before the first setAdapter call, since older ListView versions accept
    // header views only before an adapter is set; it also shifts rows by one, see onItemClick.
    View headerView = getLayoutInflater().inflate(R.layout.groups_head_view,
        null);
    topSpaceView = (TextView) headerView.findViewById(R.id.tv_top_space);
    bankListView.addHeaderView(headerView);
    keywordEdit = (MyEditText) findViewById(R.id.keyword);
    keywordEdit.setOnRightDrawableClickListener(this);
    keywordEdit.setText("");
    allBankAdapter = new SubBankAdapter(this);
    searchAdapter = new SubBankAdapter(this);
    bankListView.setAdapter(allBankAdapter);
    // State 1 is the same state the retry and login paths set before loading.
    emptyLayout.setState(1);
    loadSubBanks();
    loginReceiver = new LoginResponseReceiver(this);
    // Unregistered in onDestroy; onLoginSuccess reloads the list after an automatic login.
    registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
  }

  @Override
  protected void initActionBar() {
    super.initActionBar();
    mActionBar.setTitle(R.string.choose_subbank);
  }

  @Override
  public void bindListener() {
    bankListView.setOnItemClickListener(new SubBankItemClickListener(this));
    bankListView.setOnScrollListener(scrollListener);
    bankListView.setOnItemClickListener(this);
    bankListView.setOnTouchListener(touchListener);
    keywordEdit.getViewTreeObserver().addOnGlobalLayoutListener(
        layoutListener);
    keywordEdit
        .setOnEditorActionListener(new SubBankEditorActionListener(this));
    keywordEdit.addTextChangedListener(new SubBankSearchWatcher(this));
    emptyLayout.setOnButtonClickListener(new SubBankEmptyRetryListener(this));
  }

  /**
   * Sends cityId and bankId from the launching intent; the result reaches SubBankResponseListener
   * or SubBankErrorListener.
   */
  void loadSubBanks() {
    QBaoJsonRequest<SubBankItem> jsonrequest = new QBaoJsonRequest<SubBankItem>(
        1, ServerUrl.URL_SUBBANK_LIST, SubBankItem.class,
        new SubBankResponseListener(this), new SubBankErrorListener(this));
    jsonrequest.addParams("cityId", cityId);
    jsonrequest.addParams("bankId", bankId);
    executeRequest(jsonrequest);
  }

  /**
   * Field initialisers run at construction, so these listeners exist before bindListener attaches
   * them.
   */
  private View.OnTouchListener touchListener = new SubBankTouchListener(this);

  private AbsListView.OnScrollListener scrollListener = new SubBankScrollListener(this);
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SubBankHeightListener(
      this);

  @Override
  public int getLayoutId() {
    return R.layout.sub_bank_main;
  }

  @Override
  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    switch (view.getId()) {
    case R.id.keyword:
      keywordEdit.setText("");
      break;
    default:
      break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Position 0 is the header view added in initViews, so it has no item.
    if (position == 0) {
      return;
    }
    // getItemAtPosition goes through the list's header-aware adapter, so the header offset is
    // already handled.
    SubBankItem subBankItem = (SubBankItem) parent.getItemAtPosition(position);
    Intent data = new Intent();
    data.putExtra("subBankItem", subBankItem);
    setResult(RESULT_OK, data);
    finish();
  }

  /**
   * 登录方法的回调 - 登录成功
   */
  @Override
  public final void onLoginSuccess(boolean isAutoLogin) {
    // Only automatic logins trigger a reload; a manual login leaves the screen as it is.
    if (isAutoLogin) {
      loadSubBanks();
      emptyLayout.setState(1);
    }
  }

  /**
   * 登录方法的回调 - 登录失败
   */
  @Override
  public final void onLoginFailed() {
  }

  /**
   * 登出回调
   */
  @Override
  public final void onLoggedOut() {
  }

  @Override
  protected void onDestroy() {
    // Guarded because unregistering a receiver that was never registered throws.
    if (null != loginReceiver) {
      unregisterReceiver(loginReceiver);
    }
    super.onDestroy();
  }
}
