/*
 * The wallet screen shows the total and daily income plus a grid of category items, and each item
 * opens its own screen on click. walletInfo holds the latest wallet data, and refreshAssetsView
 * turns it into text. A local broadcast receiver calls onWalletChanged, which requests the wallet
 * info from the server, and a WalletRefreshListener is attached to the pull-to-refresh view. A
 * per-user preference decides whether all amounts are masked, and tapping the total area flips it.
 * The receiver is registered while the window is attached and unregistered on detach.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsInfo;
import com.galrarel.qianbao.im.model.assets.WalletInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.MyWalletChangedReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.auth.AuthMerchantActivity;
import com.galrarel.qianbao.im.ui.bankcard.BankCardListActivity;
import com.galrarel.qianbao.im.ui.baoquan.BaoQuanActivity;
import com.galrarel.qianbao.im.ui.coupon.CouponHtmlActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;

import org.json.JSONObject;

public class WalletActivity extends BaseActivity implements View.OnClickListener, MyWalletChangedReceiver.WalletChangedListener
{
  PullToRefreshScrollView refreshView;
  TextView merchantAssetsValue;
  TextView personalAssetsValue;
  TextView bqValue;
  TextView couponValue;
  TextView bankCardValue;
  TextView csiValue;
  View merchantAssetsItem;
  View personalAssetsItem;
  View bqItem;
  View couponItem;
  View bankCardItem;
  View accountSafeItem;
  View csiItem;
  /**
   * Null until wallet data is loaded. While it is null, refreshAssetsView shows zeros and the
   * personal assets item opens with an empty PersonalAssetsInfo.
   */
  WalletInfo walletInfo;
  /**
   * Created and registered in onAttachedToWindow, unregistered in onDetachedFromWindow. It is null
   * before the first attach.
   */
  MyWalletChangedReceiver walletReceiver;
  
  @Override
  public int getLayoutId()
  {
    return R.layout.my_wallet_activity;
  }

  @Override
  public void initViews(Context context, View view)
  {
    mActionBar.setTitle("我的钱包");
    // The pull-to-refresh view is set to pull from the top only, to allow over-scroll, and to keep
    // scrolling while a refresh runs.
    this.refreshView = ((PullToRefreshScrollView)findViewById(R.id.root_view));
    refreshView.setAllowOverScroll(true);
    refreshView.setDirectReset(true);
    refreshView.setScrollingWhileRefreshingEnabled(true);
    refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy)refreshView.getLoadingLayoutProxy();
    // Pull and release labels are set for both pull-from-start and pull-from-end, while the
    // refreshing label is set without a mode argument.
    loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
    loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
    loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
    loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
    loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
    loadingLayoutProxy.reset();
    // Each row layout holds a left_item and a right_item with the same child ids, so every item is
    // looked up inside its own row. csiItem is a single item outside the rows.
    View firstItems = findViewById(R.id.first_items);
    this.merchantAssetsItem = firstItems.findViewById(R.id.left_item);
    this.personalAssetsItem = firstItems.findViewById(R.id.right_item);
    View secondItems = findViewById(R.id.second_items);
    this.bqItem = secondItems.findViewById(R.id.left_item);
    this.couponItem = secondItems.findViewById(R.id.right_item);
    View thirdItems = findViewById(R.id.third_items);
    this.bankCardItem = thirdItems.findViewById(R.id.left_item);
    this.accountSafeItem = thirdItems.findViewById(R.id.right_item);
    this.csiItem = findViewById(R.id.cheng_bang);
    // extra 7dp left padding for the right-column items
    int extraPadding = (int)(0.5F + 7.0F * getResources().getDisplayMetrics().density);
    this.personalAssetsItem.setPadding(extraPadding + this.personalAssetsItem.getPaddingLeft(), this.personalAssetsItem.getPaddingTop(), this.personalAssetsItem.getPaddingRight(), this.personalAssetsItem.getPaddingBottom());
    this.couponItem.setPadding(extraPadding + this.couponItem.getPaddingLeft(), this.couponItem.getPaddingTop(), this.couponItem.getPaddingRight(), this.couponItem.getPaddingBottom());
    this.merchantAssetsValue = ((TextView)this.merchantAssetsItem.findViewById(R.id.assets_category_value));
    this.personalAssetsValue = ((TextView)this.personalAssetsItem.findViewById(R.id.assets_category_value));
    this.bqValue = ((TextView)this.bqItem.findViewById(R.id.assets_category_value));
    this.couponValue = ((TextView)this.couponItem.findViewById(R.id.assets_category_value));
    this.bankCardValue = ((TextView)this.bankCardItem.findViewById(R.id.assets_category_value));
    ((TextView)this.accountSafeItem.findViewById(R.id.assets_category_value)).setText("最高可赔200万元");
    this.csiValue = ((TextView)this.csiItem.findViewById(R.id.assets_category_value));
    bindCategoryItem(this.merchantAssetsItem, R.drawable.icon_mywallet_shangjia, "商家资产");
    bindCategoryItem(this.personalAssetsItem, R.drawable.icon_mywallet_geren, "个人资产");
    bindCategoryItem(this.bqItem, R.drawable.icon_mywallet_baoquan, "宝券");
    bindCategoryItem(this.couponItem, R.drawable.icon_mywallet_youhuiquan, "优惠券");
    bindCategoryItem(this.bankCardItem, R.drawable.icon_mywallet_yinhangka, "银行卡");
    bindCategoryItem(this.accountSafeItem, R.drawable.icon_mywallet_safe, "账户安全险");
    bindCategoryItem(this.csiItem, R.drawable.icon_mywallet_cbsy, "苏河二期");
    // refreshAssetsView runs before any data arrives, so masked or zero values show at once. A
    // refresh is then started through the pull-to-refresh view.
    refreshAssetsView();
    this.refreshView.setRefreshingOnCreate(null);
  }
  
  /**
   * Sets the icon as the background of the item's icon view and sets the name text. Every category
   * item uses these same child ids.
   */
  private static void bindCategoryItem(View itemView, int iconRes, String name)
  {
    itemView.findViewById(R.id.assets_category_icon).setBackgroundResource(iconRes);
    ((TextView)itemView.findViewById(R.id.assets_category_name)).setText(name);
  }

  @Override
  public void bindListener()
  {
    this.merchantAssetsItem.setOnClickListener(this);
    this.personalAssetsItem.setOnClickListener(this);
    this.bqItem.setOnClickListener(this);
    this.couponItem.setOnClickListener(this);
    this.bankCardItem.setOnClickListener(this);
    this.accountSafeItem.setOnClickListener(this);
    this.csiItem.setOnClickListener(this);
    // total_assets_layout has no field, so onClick recognises it by id in the final switch.
    findViewById(R.id.total_assets_layout).setOnClickListener(this);
    this.refreshView.setOnRefreshListener(new WalletRefreshListener(this));
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
    // Category items are matched by reference because several share the ids left_item and
    // right_item, so a switch on the id could not tell them apart.
    if (view == this.merchantAssetsItem)
    {
      // Account types up to 1 open the merchant authentication screen instead of the merchant
      // assets screen.
      if (HomeUserInfo.getInstance().getAccountType() <= 1)
        startActivity(new Intent(this, AuthMerchantActivity.class));
      else
        startActivity(new Intent(this, MerchantAssetsActivity.class));
    }
    else if (view == this.personalAssetsItem)
    {
      // Without loaded wallet data, the personal assets screen receives an empty info object and
      // null freeze and fee info.
      if (this.walletInfo == null)
      {
        PersonalAssetsInfo assetsInfo = new PersonalAssetsInfo();
        PersonalAssetsActivity.start(this, assetsInfo, null, null);
      }
      else
      {
        PersonalAssetsActivity.start(this, new PersonalAssetsInfo(this.walletInfo), this.walletInfo.getFreezeInfo(), this.walletInfo.getAccountManagerFeeInfo());
      }
    }
    else if (view == this.bqItem)
    {
      startActivity(new Intent(this, BaoQuanActivity.class));
    }
    else if (view == this.couponItem)
    {
      CouponHtmlActivity.launch(this);
    }
    else if (view == this.bankCardItem)
    {
      startActivity(new Intent(this, BankCardListActivity.class));
    }
    else if (view == this.accountSafeItem)
    {
      // Both web items open a fixed URL in an HTML viewer activity, passed through the url extra.
      Intent intent = new Intent(this.mContext, HTMLViewerActivity.class);
      intent.putExtra("url", "https://wap.insurance-broker.example/page/wap/accountSecurityMobile/accountProduct.htm");
      startActivity(intent);
    }
    else if (view == this.csiItem)
    {
      Intent intent = new Intent(this.mContext, CsiHtmlActivity.class);
      intent.putExtra("url", "https://payapi.wallet.example/api/v12/csi/productList.html");
      startActivity(intent);
    }
    else
    {
      switch (view.getId())
      {
      case R.id.total_assets_layout:
        // toggle whether the amounts are masked
        boolean hidden = isAssetsHidden();
        // The flag is written under the per-user key and read back by refreshAssetsView. apply()
        // updates the in-memory preferences at once, so the read just after this sees the new
        // value.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if (editor != null)
        {
          editor.putBoolean(getHideAssetsKey(), !hidden);
          editor.apply();
        }
        refreshAssetsView();
        break;
      default:
        break;
      }
    }
  }
  
  /**
   * The key ends with the current user id, so each user on the device keeps their own masking
   * choice. For example, user id 42 gives hide_assets_info42.
   */
  private static String getHideAssetsKey()
  {
    return "hide_assets_info" + HomeUserInfo.getInstance().getUserId();
  }
  
  private boolean isAssetsHidden()
  {
    // The default is false, so amounts show until the user masks them.
    return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getHideAssetsKey(), false);
  }
  
  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    this.walletReceiver = new MyWalletChangedReceiver(this);
    // The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside this
    // app through that manager reach it.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.walletReceiver, MyWalletChangedReceiver.createIntentFilter());
  }

  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // The null check covers a detach that happens without a prior attach.
    if (this.walletReceiver != null)
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.walletReceiver);
  }
  
  @Override
  public final void onWalletChanged()
  {
    // Requests wallet info with an empty JSON body. WalletInfoType supplies the parse type, and
    // the two listeners handle success and error.
    getDataFromServer(ServerUrl.URL_WALLET_INFO, new JSONObject(), new WalletInfoType(this), new WalletInfoListener(this), new WalletErrorListener(this));
  }
  
  final void refreshAssetsView()
  {
    // The slots are, in order: 0 total, 1 day income, 2 merchant, 3 personal, 4 bq amount, 5
    // coupon count, 6 bank card count, 7 csi product count. The views read them in that order at
    // the end.
    String[] values = new String[8];
    TextView hideShowView = (TextView)findViewById(R.id.assets_hide_show);
    // When masked, every slot becomes asterisks and the eye icon shows closed. The masked text
    // still passes through AmountFormatter below.
    if (isAssetsHidden())
    {
      values[0] = "******";
      values[1] = "******";
      values[2] = "******";
      values[3] = "******";
      values[4] = "******";
      values[5] = "******";
      values[6] = "******";
      values[7] = "******";
      hideShowView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_mywallet_eye_close), null);
    }
    else
    {
      hideShowView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_mywallet_eye), null);
      if (this.walletInfo != null)
      {
        values[0] = Utils.formatQBB2RMB(this.walletInfo.getTotalAsset(), true, false, false);
        values[1] = Utils.formatQBB2RMB(this.walletInfo.getDayIncome(), true, false, false);
        // Day income gets a leading plus unless it formats to exactly "0". For example, a
        // formatted 12.50 becomes +12.50, while zero stays 0.
        if (!"0".equals(values[1]))
          values[1] = "+" + values[1];
        values[2] = Utils.formatQBB2RMB(this.walletInfo.getMerchant().getMerchantTotalAssts(), true, false, false);
        values[3] = Utils.formatQBB2RMB(this.walletInfo.getPersonal().getPersonalTotalAssts(), true, false, false);
        values[4] = Utils.format(this.walletInfo.getBqAmount());
        values[5] = Utils.format(this.walletInfo.getCouponSum() + " 张");
        values[6] = Utils.format(this.walletInfo.getBankCardSum() + " 张");
        // The csi count falls back to 0 when the csi user is missing or reports that it does not
        // exist.
        if ((this.walletInfo.getCsiUser() != null) && (this.walletInfo.getCsiUser().isExist()))
          values[7] = (this.walletInfo.getCsiUser().getProductCount() + " 份");
        else
          values[7] = "0 份";
      }
      else
      {
        // Without wallet data, every slot shows zero with its unit.
        values[0] = "0";
        values[1] = "0";
        values[2] = "0";
        values[3] = "0";
        values[4] = "0";
        values[5] = "0 张";
        values[6] = "0 张";
        values[7] = "0 份";
      }
    }
    ((TextView)findViewById(R.id.total_assets)).setText(AmountFormatter.formatAmount(values[0]));
    ((TextView)findViewById(R.id.dayIncome)).setText(AmountFormatter.formatAmount(values[1]));
    // Only the four money slots pass through AmountFormatter; the counts are set as built.
    this.merchantAssetsValue.setText(AmountFormatter.formatAmount(values[2]));
    this.personalAssetsValue.setText(AmountFormatter.formatAmount(values[3]));
    this.bqValue.setText(values[4]);
    this.couponValue.setText(values[5]);
    this.bankCardValue.setText(values[6]);
    this.csiValue.setText(values[7]);
  }
}
