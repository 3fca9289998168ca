/*
 * Shows the user's home screen: a profile header, phone and utility payment summaries, category
 * entry rows and a banner carousel, with data requested through HomeApi. initViews binds the
 * views, links the banner flow to its indicator and adapter, fills the header from the
 * HomeUserInfo singleton and sets the pull labels. bindListener attaches one shared click listener
 * and a refresh listener. Every onResume, and every pull on the scroll view, shows a waiting
 * dialog and calls refreshData, while initData requests the VIP level. The static helpers take the
 * activity as an argument instead of being instance methods.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.bitmapfun.RecyclingImageView;
import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.home.adapter.BannerImageAdapter;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeAccountModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeModel;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

public class MyHomeActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyHomeActivity.class);
        activity.startActivity(intent);
    }

    BannerImageAdapter mAdapter = null;
    /**
     * Goes false at each refreshData call and stays false until markDataLoaded sets it.
     */
    boolean mDataLoaded = false;
    /**
     * These models start as null, and this class itself never reads or assigns them.
     */
    MyHomeChargeModel mChargeModel = null;
    MyHomeAccountModel mAccountModel = null;
    MyHomeBannerModel mBannerModel = null;

    @Bind(R.id.scroll_view)
    PullToRefreshScrollView mScrollView;
    @Bind(R.id.icon_image)
    RecyclingImageView mUserIconImage;
    @Bind(R.id.nick_text)
    TextView mNickName;
    @Bind(R.id.sex_text)
    TextView mSexText;
    @Bind(R.id.city_text)
    TextView mCityText;
    @Bind(R.id.level_text)
    TextView mLevelText;
    @Bind(R.id.phone_pay_text)
    TextView mPhonePayText;
    @Bind(R.id.phone_rmb_text)
    TextView mPhoneRmbText;
    @Bind(R.id.phone_baoquan_text)
    TextView mPhoneBaoQuanText;
    @Bind(R.id.phone_detail_button)
    Button mPhoneDetailButton;
    @Bind(R.id.sdm_pay_text)
    TextView mSdmPayText;
    @Bind(R.id.sdm_rmb_text)
    TextView mSdmRmbText;
    @Bind(R.id.sdm_baoquan_text)
    TextView mSdmBaoQuanText;
    @Bind(R.id.sdm_detail_button)
    Button mSdmDetailButton;
    @Bind(R.id.phone_relative)
    RelativeLayout mPhoneRelative;
    @Bind(R.id.phone_count_text)
    TextView mPhoneCountText;
    @Bind(R.id.family_relative)
    RelativeLayout mFamilyRelative;
    @Bind(R.id.family_count_text)
    TextView mFamilyCountText;
    @Bind(R.id.car_relative)
    RelativeLayout mCarRelative;
    @Bind(R.id.car_count_text)
    TextView mCarCountText;
    @Bind(R.id.medical_relative)
    RelativeLayout mMedicalRelative;
    @Bind(R.id.medical_count_text)
    TextView mMedicalCountText;
    @Bind(R.id.tourism_relative)
    RelativeLayout tourism_relative;
    @Bind(R.id.tourism_count_text)
    TextView tourism_count_text;
    @Bind(R.id.health_relative)
    RelativeLayout mHealthRelative;
    @Bind(R.id.health_count_text)
    TextView mHealthCountText;
    @Bind(R.id.ad_flow)
    ViewFlow mAdFlow;
    @Bind(R.id.ad_flow_indicator)
    CircleFlowIndicator mAdFlowIndicator;
    /**
     * Built during construction, so it already exists when initViews hands it to the banner
     * adapter. The same instance serves the banner and every button and row wired in bindListener.
     */
    private View.OnClickListener mClickListener = new HomeClickListener(this);

    static void openHtmlPage(MyHomeActivity activity, String url) {
        CooyaHtmlViewActivity.startWithUrl(activity, url);
    }

    /**
     * Always returns true, so a caller can set the flag inside a boolean expression.
     */
    static boolean markDataLoaded(MyHomeActivity activity) {
        activity.mDataLoaded = true;
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_my_home_activity_layout;
    }

    @Override
    public void initViews(Context context, View mainContentView) {
        setTitle("我家");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);
        // Must run before any bound field is used, because every view field below stays null until
        // this call fills it.
        ButterKnife.bind(this);
        mImageFetcher = new ImageFetcher(this);
        mUserIconImage.setRound(true);
        mAdapter = new BannerImageAdapter(mClickListener);
        mAdFlow.setFlowIndicator(mAdFlowIndicator);
        mAdFlow.setAdapter(mAdapter);
        HomeUserInfo userInfo = HomeUserInfo.getInstance();
        mImageFetcher.loadImage(userInfo.getAvatarPic(), mUserIconImage, R.drawable.cooya_detail_icon);
        mNickName.setText(userInfo.getNickName());
        // Only a sex value equal to "M", in either case, shows 男. Any other value, including empty
        // or null, shows 女.
        mSexText.setText("M".equalsIgnoreCase(userInfo.getSex()) ? "男" : "女");
        mCityText.setText(QianbaoMapUtil.getCurrentCity());
        // Despite its name, footerProxy configures both ends. Pull labels are set separately for
        // PULL_FROM_START and PULL_FROM_END, the release label is the same string for both, and
        // the refreshing label is set once without a mode.
        LoadingLayoutProxy footerProxy = (LoadingLayoutProxy)mScrollView.getLoadingLayoutProxy();
        footerProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        footerProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        footerProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        footerProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        footerProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        footerProxy.reset();
    }

    @Override
    public void bindListener() {
        // Relies on the views bound in initViews. All eight views share mClickListener, which has
        // to tell them apart on its own.
        mPhoneDetailButton.setOnClickListener(mClickListener);
        mSdmDetailButton.setOnClickListener(mClickListener);
        mPhoneRelative.setOnClickListener(mClickListener);
        mFamilyRelative.setOnClickListener(mClickListener);
        mCarRelative.setOnClickListener(mClickListener);
        mMedicalRelative.setOnClickListener(mClickListener);
        tourism_relative.setOnClickListener(mClickListener);
        mHealthRelative.setOnClickListener(mClickListener);
        mScrollView.setOnRefreshListener(new MyHomeRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not just the first start, and shows the
        // waiting dialog before the request goes out.
        showWaitingDialog();
        refreshData();
    }

    /**
     * Package-visible so MyHomeRefreshListener can call it. The flag is cleared before the charge
     * request starts, so the screen counts as not loaded until markDataLoaded runs again.
     */
    final void refreshData() {
        mDataLoaded = false;
        HomeApi.loadCharge(this, mErrorListener, new HomeDataListener(this));
    }

    // A balance of "0" is shown as a formatted zero amount.
    public static String formatBalance(String data) {
        // Only the exact string "0" is replaced, giving "0.00元". Inputs such as "0.0", "" or
        // "12.50" come back unchanged, and null returns null.
        return ("0".equals(data)) ? "0.00元" : data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before unbind, because unbind nulls mAdFlow and calling it
        // afterwards would throw a NullPointerException.
        mAdFlow.stopAutoFlowTimer();
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the same mErrorListener as the charge request, so failures of either request go to
        // one handler.
        HomeApi.loadVipLevel(this, mErrorListener, new VipLevelListener(this));
    }

    // Without a url the feature is not available yet, so only a hint is shown.
    static void openFeaturePage(MyHomeActivity activity, String url) {
        // TextUtils.isEmpty treats null and "" alike, so both show the toast. openHtmlPage, by
        // contrast, passes any url on without this check.
        if (TextUtils.isEmpty(url)) {
            ShowUtils.showToast("该功能暂未开放，请耐心期待！");
        } else {
            CooyaHtmlViewActivity.startWithUrl(activity, url);
        }
    }
}
