/*
 * Shows the user's personal asset breakdown: a three-page flow of day, month and total income,
 * plus per-category amounts (withdrawable, deposit, frozen, account manager fee, silent, register
 * gift), each formatted through Utils.formatQBB2RMB and AmountFormatter. Data arrives through the
 * start extras, is reloaded from URL_PERSONAL_ASSETS after a child screen returns RESULT_OK with
 * request code 0, and refreshAssetViews redraws everything from personalAssetsInfo. Category rows
 * carry a dot shown while the amount is positive and the current user has not yet tapped that row,
 * remembered in the "point_state" preferences. Except on MX2 devices, the action bar starts fully
 * transparent and fades in as the content scrolls, recomputed on every touch move.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.FreezeInfo;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.HomeUserInfoReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.GuideActivity;
import com.galrarel.qianbao.im.ui.assets.details.personal.PersonalAssetsDetailsActivity;
import com.galrarel.qianbao.im.ui.goods.AdBannerAdapter;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.LayersLayout;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class PersonalAssetsActivity extends BaseActivity implements View.OnClickListener, HomeUserInfoReceiver.HomeUserInfoListener {
    /**
     * Preference key suffixes indexed in the same order as pointViews: 0 deposit, 1 freeze, 2
     * account manager fee, 3 silence, 4 register gift; the key is the user id plus the suffix.
     */
    private static final String[] pointKeySuffixes = new String[] { "_margin", "_freeze", "_freezeCharge", "_silence",
            "_registerGift" };
    PersonalAssetsInfo personalAssetsInfo;
    FreezeInfo freezeInfo = new FreezeInfo();
    View accessAssetsDetailsView;
    /**
     * Red-dot views filled in initViews in the index order used by pointKeySuffixes and
     * updatePointVisibility.
     */
    View[] pointViews = new View[5];
    Drawable actionBarBackground;
    /**
     * -1 marks "not measured yet"; the first touch move after layout stores the resting header
     * offset used as the 100% scroll distance.
     */
    private float headerOffset = -1;
    /**
     * Last applied fade fraction, kept so the drawable is only touched when the fraction changes.
     */
    private float lastActionBarAlpha = -1;
    private String freezeInfoJson;
    private String accountManagerFeeInfo;
    HomeUserInfoReceiver homeUserInfoReceiver;
    private ViewFlow viewFlow;
    private AssetsFlowAdapter assetsFlowAdapter;
    private CircleFlowIndicator flowIndicator;
    /**
     * Never reassigned in this class, so the silent account is always written and shown as "0".
     */
    private String silentAmount = "0";

    // Shows the recharge guide until the user has a non-zero total asset.
    static void checkRechargeGuide(PersonalAssetsActivity activity) {
        // The "recharge" flag defaults to true and is cleared once a non-empty total other than
        // "0" is seen, after which the guide is never launched again; until then every call starts
        // GuideActivity with type 2.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences.getBoolean("recharge", true)) {
            if (activity.personalAssetsInfo != null && !TextUtils.isEmpty(activity.personalAssetsInfo.getTotalAsset())
                    && !"0".equals(activity.personalAssetsInfo.getTotalAsset())) {
                preferences.edit().putBoolean("recharge", false).commit();
            } else {
                Intent intent = new Intent(activity, GuideActivity.class);
                intent.putExtra("type", 2);
                activity.startActivity(intent);
            }
        }
    }
    
    /**
     * Packs the three extras that initViews reads back under the same keys; info must be
     * Serializable because it travels through putExtra.
     */
    public static void start(Context context, PersonalAssetsInfo info, String freezeInfoJson,
            String accountManagerFeeInfo) {
        Intent it = new Intent(context, PersonalAssetsActivity.class);
        it.putExtra("personal_assets_data", info);
        it.putExtra("freeze_info", freezeInfoJson);
        it.putExtra("account_manager_fee_info", accountManagerFeeInfo);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate inflates the layout; only the non-MX2
        // theme overlays the action bar so it can fade.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the receiver reports back through
        // onRequestOk and onRequestError.
        homeUserInfoReceiver = new HomeUserInfoReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(homeUserInfoReceiver,
                HomeUserInfoReceiver.createIntentFilter());
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.personal_assets);
        if (!Utils.isMX2()) {
            Drawable ld = getResources().getDrawable(R.drawable.actionbar_half_transparent_bg);
            if (ld != null) {
                actionBarBackground = ld;

                // Starts invisible so the banner shows through; updateActionBarAlpha raises it
                // later. The drawable is kept in actionBarBackground because that method changes
                // its alpha.
                ld.setAlpha(0);
                mActionBar.setBackgroundDrawable(ld);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ld.setCallback(new ActionBarDrawableCallback(this));
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only moves are handled, so the fade follows the finger; MX2 devices have no transparent
        // bar and skip the work.
        if (!Utils.isMX2() && ev.getAction() == MotionEvent.ACTION_MOVE) {
            updateActionBarAlpha();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Converts how far the details row has moved up, relative to the window top and the flow
     * height, into a fraction of its resting offset, and maps it to 0–128 alpha, so the bar never
     * becomes more than about half opaque.
     */
    final void updateActionBarAlpha() {
        Rect windowVisibleDisplayFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
        int statusBarHeight = windowVisibleDisplayFrame.top;

        int[] locs = new int[2];
        accessAssetsDetailsView.getLocationInWindow(locs);

        // Measured lazily because positions are only valid after layout, which has happened by the
        // first touch move.
        if (headerOffset == -1) {
            headerOffset = locs[1] - statusBarHeight - viewFlow.getHeight();
        }
        int nowOffset = locs[1] - statusBarHeight - viewFlow.getHeight();
        // Example: headerOffset 400, row moved up 100 so nowOffset 300: min(100, 400)/400 = 0.25,
        // alpha 32; moved up 600: min(600, 400) caps the fraction at 1.0, alpha 128.
        float faPercent = Math.abs((Math.min(headerOffset - nowOffset, headerOffset)) / headerOffset);

        if (lastActionBarAlpha != faPercent) {
            lastActionBarAlpha = faPercent;
            int alpha = (int) (faPercent * 128);
            if (null != actionBarBackground) {
                actionBarBackground.setAlpha(alpha);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_assets_main;
    }

    @SuppressLint("NewApi")
    @Override
    public void initViews(Context context, View containerView) {
        // Extras written by start; any of them may be null, and refreshAssetViews substitutes an
        // empty PersonalAssetsInfo in that case.
        personalAssetsInfo = (PersonalAssetsInfo) getIntent().getSerializableExtra("personal_assets_data");
        freezeInfoJson = getIntent().getStringExtra("freeze_info");
        accountManagerFeeInfo = getIntent().getStringExtra("account_manager_fee_info");

        // Order matters: each slot must match the same index in pointKeySuffixes and in the value
        // PersonalAssetsInfo.getValue returns.
        pointViews[0] = findViewById(R.id.deposit_point);
        pointViews[1] = findViewById(R.id.freeze_point);
        pointViews[2] =  findViewById(R.id.account_manager_point);
        pointViews[3] = findViewById(R.id.silence_point);
        pointViews[4] = findViewById(R.id.register_gift_point);
        accessAssetsDetailsView = findViewById(R.id.access_assets_details);

        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        flowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        assetsFlowAdapter = new AssetsFlowAdapter(this, viewFlow);
        viewFlow.setFlowIndicator(flowIndicator);
        viewFlow.setAdapter(assetsFlowAdapter);
        // The flow starts at the loop offset, cannot be swiped by the user and has its
        // auto-advance timer stopped right after the span is set.
        viewFlow.setSelection(AdBannerAdapter.LOOP_OFFSET);
        viewFlow.setCanScroll(false);
        viewFlow.setDateCount(AdBannerAdapter.adCount);
        viewFlow.setTimeSpan(5000);
        viewFlow.stopAutoFlowTimer();
        
        LayersLayout layersLayout = (LayersLayout)findViewById(R.id.layerslayout);
        layersLayout.setView(viewFlow);

        // MX2 has a solid action bar, so the top padding reserved for the overlaid bar is removed.
        if (Utils.isMX2()) {
            View frameLayout = findViewById(R.id.framelayout);
            frameLayout.setPadding(frameLayout.getPaddingLeft(), 0, frameLayout.getPaddingRight(),
                    frameLayout.getPaddingBottom());
        }

        // Needs flowIndicator, assetsFlowAdapter and pointViews, so it must run after all the
        // lookups above.
        refreshAssetViews();
    }

    /**
     * Re-renders every amount and recomputes every red dot from personalAssetsInfo; called on
     * create and from onRequestOk.
     */
    final void refreshAssetViews() {
        // Keeps the getters below from hitting null when the screen was opened without asset data.
        if (null == personalAssetsInfo) {
            personalAssetsInfo = new PersonalAssetsInfo();
        }
        
        personalAssetsInfo.setSilentAccount(silentAmount);
        // Three flow pages in fixed order: day income, month income, total income.
        ArrayList<Object> objects = new ArrayList<Object>();
        objects.add(AmountFormatter.formatAmount(Utils.formatQBB2RMB(personalAssetsInfo.getDayIncome(), true, false, false)));
        objects.add(AmountFormatter.formatAmount(Utils.formatQBB2RMB(personalAssetsInfo.getMonthIncome(), true, false, false)));
        objects.add(AmountFormatter.formatAmount(Utils.formatQBB2RMB(personalAssetsInfo.getTotalIncome(), true, false, false)));
        flowIndicator.requestLayout();
        viewFlow.setFlowIndicator(flowIndicator);
        assetsFlowAdapter.setItems(objects);
        
        String f = Utils.formatQBB2RMB(personalAssetsInfo.getTotalAsset(), true, false, false);
        ((TextView) findViewById(R.id.personal_total_assets)).setText(AmountFormatter.formatAmount(f));
        f = Utils.formatQBB2RMB(personalAssetsInfo.getCanWithdrawCash(), true, false, false);
        ((TextView) findViewById(R.id.can_cash_amount)).setText(AmountFormatter.formatAmount(f));
        f = Utils.formatQBB2RMB(personalAssetsInfo.getPersonalDepositAmount(), true, false, false);
        ((TextView) findViewById(R.id.cash_deposit_amount)).setText(AmountFormatter.formatAmount(f));
        f = Utils.formatQBB2RMB(personalAssetsInfo.getPersonalFrozenAmount(), true, false, false);
        ((TextView) findViewById(R.id.freeze_amount)).setText(AmountFormatter.formatAmount(f));
        f = Utils.formatQBB2RMB(personalAssetsInfo.getAccountManageFee(), true, false, false);
        ((TextView) findViewById(R.id.freeze_charge)).setText(AmountFormatter.formatAmount(f));
        f = Utils.formatQBB2RMB(silentAmount, true, false, false);
        ((TextView) findViewById(R.id.silence_amount)).setText(AmountFormatter.formatAmount(f));
        f = Utils.formatQBB2RMB(personalAssetsInfo.getRegisterAmount(), true, false, false);
        ((TextView) findViewById(R.id.register_gift)).setText(AmountFormatter.formatAmount(f));

        // Rebuilt on every refresh so the FreezeAmountActivity extra carries the current JSON and
        // frozen amount.
        freezeInfo.setInfo(freezeInfoJson);
        freezeInfo.setFreezeAmount(personalAssetsInfo.getPersonalFrozenAmount());

        // All five dots are recomputed with isClick false, so a dot appears for any positive
        // amount whose key has not been set yet.
        updatePointVisibility(0, false);
        updatePointVisibility(1, false);
        updatePointVisibility(2, false);
        updatePointVisibility(3, false);
        updatePointVisibility(4, false);
    }

    /**
     * isClick true records the row as seen, and the dot stays hidden because it is set to GONE
     * first; isClick false shows it only for a positive value not yet seen. Example: value "12.5",
     * key "<userId>_freeze" absent, so the dot is visible.
     */
    private void updatePointVisibility(int index, boolean isClick) {
        pointViews[index].setVisibility(View.GONE);
        if (null != personalAssetsInfo) {
            // Null or empty counts as "0"; any other non-numeric text makes the BigDecimal
            // constructor throw NumberFormatException.
            String value = TextUtils.isEmpty(personalAssetsInfo.getValue(index)) ? "0" : personalAssetsInfo
                    .getValue(index);
            BigDecimal bigDecimal = new BigDecimal(value);
            if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                // Seen flags are stored per user id, so another account on the same device still
                // sees its own dots.
                SharedPreferences sp = getSharedPreferences("point_state", MODE_PRIVATE);
                if (isClick) {
                    sp.edit()
                            .putBoolean(HomeUserInfo.getInstance().getUserId() + pointKeySuffixes[index], true)
                            .commit();
                } else {
                    boolean isSeen = sp.getBoolean(
                            HomeUserInfo.getInstance().getUserId() + pointKeySuffixes[index], false);
                    if (!isSeen) {
                        pointViews[index].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void bindListener() {
        MoveDistanceScrollView scrollView = ((MoveDistanceScrollView) findViewById(R.id.scrollview));
        scrollView.setScrollViewListener(new ScrollChangeListener(this));
        findViewById(R.id.can_cash_money_layout).setOnClickListener(this);
        findViewById(R.id.cash_deposit_layout).setOnClickListener(this);
        findViewById(R.id.freeze_amount_layout).setOnClickListener(this);
        findViewById(R.id.freeze_charge_layout).setOnClickListener(this);
        findViewById(R.id.silence_amount_layout).setOnClickListener(this);
        findViewById(R.id.register_gift_layout).setOnClickListener(this);
        findViewById(R.id.recharge).setOnClickListener(this);
        findViewById(R.id.cash_money).setOnClickListener(this);
        accessAssetsDetailsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Checked by identity before the id switch because the details row has no case of its own.
        if (v == accessAssetsDetailsView) {
            startActivity(new Intent(this, PersonalAssetsDetailsActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.register_gift_layout:
                    updatePointVisibility(4, true);
                    break;
                case R.id.freeze_amount_layout:
                    Intent freezeIntent = new Intent(this, FreezeAmountActivity.class);
                    freezeIntent.putExtra("FreezeInfo", freezeInfo);
                    startActivity(freezeIntent);
                    updatePointVisibility(1, true);
                    break;
                case R.id.freeze_charge_layout:
                    AccountManagerFeeActivity.start(this, accountManagerFeeInfo);
                    updatePointVisibility(2, true);
                    break;
                case R.id.cash_deposit_layout:
                    MarginActivity.requestMarginData(this);
                    updatePointVisibility(0, true);
                    break;
                case R.id.silence_amount_layout:
                    updatePointVisibility(3, true);
                    break;
                case R.id.recharge:
                    // 充值
                    new SecurityBindingChecker(this).ensureMobileBound(new RechargeRedirectListener(this),
                            R.string.recharge_permission_tips);
                    break;
                case R.id.can_cash_money_layout:
                    // Reuses the details row's click, which comes back into onClick through the
                    // identity check above.
                    accessAssetsDetailsView.performClick();
                    break;
                case R.id.cash_money:
                    // 提现
                    new SecurityBindingChecker(this).checkAuthenticationAndTradePassword(
                            new CashWithdrawListener(this), R.string.extract_permission_tips,
                            R.string.not_trade_password_cash, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK triggers a reload; the waiting dialog stays up until
        // the asset listener or mErrorListener handles the response.
        if (RESULT_OK == resultCode && 0 == requestCode) {
            showWaitingDialog();
            getDataFromServer(ServerUrl.URL_PERSONAL_ASSETS, new JSONObject(),
                    new PersonalAssetsInfoType(this), new PersonalAssetsInfoListener(this), mErrorListener);
        }
    }

    @Override
    protected void onDestroy() {
        if (viewFlow != null) {
            viewFlow.stopAutoFlowTimer();
        }
        // Pairs with the registration in onCreate, so the receiver cannot call back into a
        // destroyed activity.
        if (null != homeUserInfoReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(homeUserInfoReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestError() {
    }

    /**
     * Fresh data was delivered to the receiver, so the whole screen is rebuilt.
     */
    @Override
    public final void onRequestOk() {
        refreshAssetViews();
    }
}
