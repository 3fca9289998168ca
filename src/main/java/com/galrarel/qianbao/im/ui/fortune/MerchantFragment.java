/*
 * Merchant home page. It shows avatar, nickname, total assets, this month's turnover count and
 * amount, and badges for pending order counts, and each entry gets its own click listener. Data
 * comes from requestRichesHome, whose success and error listeners receive the fragment.
 * refreshViews redraws everything from the richesHome field and HomeUserInfo. A local receiver
 * registered from onAttach to onDetach turns the amount-change action into a refetch and
 * request_ok into a redraw. onResume redraws from cached data and then broadcasts an amount
 * change, unless skipNextRefresh is set, so fresh data follows.
 */
package com.galrarel.qianbao.im.ui.fortune;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.assets.OrderNums;
import com.galrarel.qianbao.im.model.assets.RichesHome;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;

import java.math.BigDecimal;

/**
 * 商家版首页
 */
public final class MerchantFragment extends BaseFragment {

    /**
     * Two actions with different costs: the amount change refetches from the server, while
     * request_ok only redraws from the data already held.
     */
    public class ChangeAmountReceiver extends BroadcastReceiver {
        public static IntentFilter createIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("merchant_amount_change_action");
            filter.addAction("request_ok");
            return filter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            if ("merchant_amount_change_action".equals(act)) {
                // autoRefresh is true here, which tells the error listener this fetch was not
                // started by a pull gesture.
                MerchantFragment.requestRichesHome(MerchantFragment.this, true);
            } else if ("request_ok".equals(act)) {
                refreshViews();
            }
        }
    }

    // appends text styled with span from start to the new end; returns the new length
    static int appendSpan(int start, SpannableStringBuilder builder, ForegroundColorSpan span, String text) {
        // Example: the builder holds "ab", start is 2 and text is "cd". The span then covers 2 to
        // 4, and 4 is returned so the next call can pass it as its start.
        builder.append(text);
        builder.setSpan(span, start, builder.length(), 18);
        return builder.length();
    }

    /**
     * Pull-to-refresh passes false for autoRefresh, and the receiver and the empty-layout button
     * pass true.
     */
    static void requestRichesHome(MerchantFragment fragment, boolean autoRefresh) {
        fragment.getDataFromServer(1, ServerUrl.URL_RICHES_HOME, RichesHome.class,
                new MerchantRichesListener(fragment), new RefreshErrorListener(fragment, autoRefresh));
    }

    @Override
    public void initViews(Context context, View root) {
        rootScrollView = (PullToRefreshScrollView) root.findViewById(R.id.root_view);
        rootScrollView.setAllowOverScroll(true);
        rootScrollView.setDirectReset(true);
        rootScrollView.setScrollingWhileRefreshingEnabled(true);
        // Only pulling from the top refreshes, although labels for the bottom end are set as well
        // below.
        rootScrollView.setMode(Mode.PULL_FROM_START);

        loadingLayout = (LoadingLayoutProxy) rootScrollView.getLoadingLayoutProxy();
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), Mode.PULL_FROM_START);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), Mode.PULL_FROM_START);
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayout
                .setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), Mode.PULL_FROM_END);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), Mode.PULL_FROM_END);
        // reset applies the labels just set to the loading layout.
        loadingLayout.reset();

        emptyLayout = (EmptyLayout) root.findViewById(R.id.emptyViewLayout);
        avatarView = (ImageView) root.findViewById(R.id.img_avatar);
        moneyText = (TextView) root.findViewById(R.id.tv_money);
        assetsView = root.findViewById(R.id.assets);

        nicknameText = (TextView) root.findViewById(R.id.nickname);
        descText = (TextView) root.findViewById(R.id.merchant_desc);
        vcardLayout = root.findViewById(R.id.merchant_vcard_layout);

        tradeManagerText = (TextView) root.findViewById(R.id.trade_manager);
        waitingPaymentLayout = (RelativeLayout) root.findViewById(R.id.waitting_payment_layout);
        waitingDeliveryLayout = (RelativeLayout) root.findViewById(R.id.waitting_delivery_layout);
        deliveredLayout = (RelativeLayout) root.findViewById(R.id.delivered_layout);
        refundTransactionLayout = (RelativeLayout) root.findViewById(R.id.refund_transaction_layout);

        monthTurnoverAmountText = (TextView) root.findViewById(R.id.month_turnover_amount);
        monthTurnoverNumberText = (TextView) root.findViewById(R.id.month_turnover_number);
        waitingDeliveryNumText = (TextView) root.findViewById(R.id.waitting_delivery_number);
        waitingPaymentNumText = (TextView) root.findViewById(R.id.waitting_payment_num);
        refundNumText = (TextView) root.findViewById(R.id.refund_number);
        deliveredNumText = (TextView) root.findViewById(R.id.delivered_num);

        commodityManagerText = (TextView) root.findViewById(R.id.commodity_manager);

        lineView = root.findViewById(R.id.line);
        bankcardView = root.findViewById(R.id.enterprise_bankcard);

        freightManagerView = root.findViewById(R.id.freight_manager);

        aspectantPayManagerView = root.findViewById(R.id.aspectant_pay_manager);
        aspectantPayDividerView = root.findViewById(R.id.aspectant_pay_manager_divider);

        emptyLayout.setState(4);
        rootScrollView.setRefreshingOnCreate(null);
    }

    @Override
    public void bindListener() {
        // The base binding runs first, then each entry gets a listener that holds this fragment.
        super.bindListener();
        rootScrollView.setOnRefreshListener(new MerchantRefreshListener(this));
        emptyLayout.setOnButtonClickListener(emptyButtonListener);

        assetsView.setOnClickListener(new AssetsClickListener(this));
        vcardLayout.setOnClickListener(new ShoppingCartClickListener(this));
        commodityManagerText.setOnClickListener(new GoodsClickListener(this));

        tradeManagerText.setOnClickListener(defaultClickListener);
        waitingPaymentLayout.setOnClickListener(defaultClickListener);
        waitingDeliveryLayout.setOnClickListener(defaultClickListener);
        deliveredLayout.setOnClickListener(defaultClickListener);
        refundTransactionLayout.setOnClickListener(new RefundClickListener(this));

        bankcardView.setOnClickListener(new BankCardClickListener(this));
        freightManagerView.setOnClickListener(new FreightClickListener(this));
        aspectantPayManagerView.setOnClickListener(new PayManagerClickListener(this));
    }

    @Override
    public void initData() {
        // refreshViews calls mImageFetcher.loadImage, so this must have run before the first
        // refreshViews call.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(getActivity());
        mImageFetcher.addImageCache(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The redraw uses cached data, so the page shows the last values at once while a new fetch
        // may follow.
        refreshViews();

        // The broadcast reaches this fragment's own receiver, which then refetches the data.
        if (!skipNextRefresh) {
            sendAmountChangeBroadcast();
        }
        // Reset on every resume, so a true value suppresses the fetch for one resume only.
        skipNextRefresh = false;
    }

    final void refreshViews() {
        // 设置头像昵称
        HomeUserInfo userInfo = HomeUserInfo.getInstance();
        String userIconUrl = userInfo.getAvatarPic();
        // The default head bitmap is shown until, or instead of, the avatar at this address.
        mImageFetcher.loadImage(userIconUrl, avatarView, BitmapUtil.getDefaultHeadBitmap());
        nicknameText.setText(userInfo.getWebName());

        // Before the first response there is no data, so an empty RichesHome lets the code below
        // render its defaults instead of failing on null.
        if (richesHome == null) {
            richesHome = new RichesHome();
        }
        // A null spannable leaves the description text as it is.
        if (descSpannable != null) {
            descText.setText(descSpannable);
        }
        String assets = richesHome.getTotlaAssets();
        // A null or empty total becomes "0", so formatting always gets a number.
        if (TextUtils.isEmpty(assets)) {
            assets = "0";
        }
        String amount = Utils.formatQBB2RMB(assets, true, false, false); // 钱宝币换成人民币
        moneyText.setText(amount);
        if (TextUtils.isEmpty(richesHome.getTrades())) {
            monthTurnoverNumberText.setText("0");
        } else {
            // When non-empty, getTrades must hold decimal text, because the BigDecimal constructor
            // throws NumberFormatException on anything else.
            monthTurnoverNumberText.setText(Utils.format(new BigDecimal(
                    richesHome.getTrades())));
        }

        if (TextUtils.isEmpty(richesHome.getAmounts())) {
            monthTurnoverAmountText.setText("0");
        } else {
            monthTurnoverAmountText
                    .setText(Utils.formatQBB2RMB(richesHome.getAmounts(), true,
                            false, false));
        }

        OrderNums orderNums = richesHome.getOrderNums();

        // The face-to-face pay entry and its divider are shown or hidden together by the O2O flag.
        if (richesHome.isO2o()) {
            aspectantPayManagerView.setVisibility(View.VISIBLE);
            aspectantPayDividerView.setVisibility(View.VISIBLE);
        } else {
            aspectantPayManagerView.setVisibility(View.GONE);
            aspectantPayDividerView.setVisibility(View.GONE);
        }
        // With no order numbers, all four badges keep whatever state they had before.
        if (orderNums != null) {
            String num;
            // The same pattern repeats for each badge: zero hides it, and above 99 it shows "99+".
            // For example 150 gives "99+", 99 gives "99" and 5 gives "5".
            if (orderNums.getRefundingNum() == 0) {
                refundNumText.setVisibility(View.GONE);
            } else {
                num = String.valueOf(orderNums.getRefundingNum());
                BigDecimal ref = new BigDecimal(99);
                if (new BigDecimal(num).compareTo(ref) > 0) {
                    num = "99+";
                }
                refundNumText.setVisibility(View.VISIBLE);
                refundNumText.setText(num);
            }
            if (orderNums.getWaitingDispathNum() == 0) {
                waitingDeliveryNumText.setVisibility(View.GONE);
            } else {
                num = String.valueOf(orderNums.getWaitingDispathNum());
                BigDecimal ref = new BigDecimal(99);
                if (new BigDecimal(num).compareTo(ref) > 0) {
                    num = "99+";
                }
                waitingDeliveryNumText.setVisibility(View.VISIBLE);
                waitingDeliveryNumText.setText(num);
            }
            if (orderNums.getWaitingPayNum() == 0) {
                waitingPaymentNumText.setVisibility(View.GONE);
            } else {
                num = String.valueOf(orderNums.getWaitingPayNum());
                BigDecimal ref = new BigDecimal(99);
                if (new BigDecimal(num).compareTo(ref) > 0) {
                    num = "99+";
                }
                waitingPaymentNumText.setVisibility(View.VISIBLE);
                waitingPaymentNumText.setText(num);
            }
            if (orderNums.getWaitingReceiveNum() == 0) {
                deliveredNumText.setVisibility(View.GONE);
            } else {
                num = String.valueOf(orderNums.getWaitingReceiveNum());
                BigDecimal ref = new BigDecimal(99);
                if (new BigDecimal(num).compareTo(ref) > 0) {
                    num = "99+";
                }
                deliveredNumText.setVisibility(View.VISIBLE);
                deliveredNumText.setText(num);
            }
        }
        // Nothing here makes these views visible again, so once hidden they stay hidden for this
        // view.
        if (userInfo.getAccountType() == 2) {
            lineView.setVisibility(View.GONE);
            bankcardView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant;
    }

    /**
     * Created in onAttach and unregistered in onDetach, so broadcasts reach the fragment only
     * while it is attached.
     */
    ChangeAmountReceiver amountReceiver;
    PullToRefreshScrollView rootScrollView;
    LoadingLayoutProxy loadingLayout;
    ImageView avatarView;
    View assetsView;
    TextView moneyText;

    TextView nicknameText;
    TextView descText;
    View vcardLayout;

    TextView tradeManagerText;
    RelativeLayout waitingPaymentLayout;
    RelativeLayout waitingDeliveryLayout;
    RelativeLayout deliveredLayout;
    RelativeLayout refundTransactionLayout;

    TextView monthTurnoverAmountText;
    TextView monthTurnoverNumberText;

    TextView waitingPaymentNumText;
    TextView waitingDeliveryNumText;
    TextView deliveredNumText;
    TextView refundNumText;

    TextView commodityManagerText;
    View lineView;
    View bankcardView;

    View freightManagerView;

    View aspectantPayManagerView;

    View aspectantPayDividerView;


    EmptyLayout emptyLayout;
    /**
     * Read by refreshViews, which replaces a null value with an empty instance.
     */
    RichesHome richesHome;

    /**
     * Unlike the pull refresh, this shows the waiting dialog first. It then sends the same request
     * as requestRichesHome with autoRefresh true.
     */
    EmptyLayout.OnButtonClickListener emptyButtonListener = new EmptyLayout.OnButtonClickListener() {
        @Override
        public void onClick(View v, int state) {
            showWaitingDialog();
            getDataFromServer(1, ServerUrl.URL_RICHES_HOME,
                    RichesHome.class, new MerchantRichesListener(MerchantFragment.this),
                    new RefreshErrorListener(MerchantFragment.this, true));
        }
    };


    /**
     * When true, one onResume skips its amount-change broadcast and therefore its fetch.
     */
    boolean skipNextRefresh;

    /**
     * When non-null, refreshViews shows this in the description text.
     */
    SpannableStringBuilder descSpannable;


    View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        amountReceiver = new ChangeAmountReceiver();
        IntentFilter filter = ChangeAmountReceiver.createIntentFilter();
        // Registration is with LocalBroadcastManager, so only broadcasts sent inside the app
        // process arrive here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(amountReceiver, filter);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach without a preceding onAttach.
        if (amountReceiver != null) LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(amountReceiver);
    }


    /**
     * It uses the application context, so any code can call it without a fragment. An attached
     * MerchantFragment then refetches through its receiver.
     */
    public static final void sendAmountChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("merchant_amount_change_action");
        LocalBroadcastManager.getInstance(QianbaoApplication.getContext()).sendBroadcast(intent);
    }

    /** An order changed state (IM notice): an attached page fetches its order numbers again. */
    public static void markOrderChanged() {
        // Order badges come from the fetched RichesHome, so reusing the amount-change action also
        // refreshes them.
        sendAmountChangeBroadcast();
    }

}
