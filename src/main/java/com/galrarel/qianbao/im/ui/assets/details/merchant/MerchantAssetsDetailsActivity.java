/*
 * Shows a merchant's income and expense records, one AssetsRecordsFragment per tab, switched
 * through a spinner in the custom action bar. The account type, read once in initViews, picks the
 * personal or enterprise merchant title and spinner arrays and is passed to each new fragment.
 * getFragment caches fragments by tab index, and showFragment swaps the chosen one into the
 * content container. MerchantSpinnerListener drives both from spinner selections, reading and
 * writing currentPosition and ignoreFirstSelect directly.
 */
package com.galrarel.qianbao.im.ui.assets.details.merchant;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.assets.details.AssetsRecordsFragment;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.ActionBarSpinner;

/**
 * <b>功能描述：</b>商家收支明细页面 <br />
 * <b>使用说明：</b>只负责显示商家收支明细数据 <br />
 * <p/>
 */
public class MerchantAssetsDetailsActivity extends BaseActivity {

    TextView titleView;
    ActionBarSpinner spinner;
    String[] titles;
    FrameLayout contentLayout;
    TextView tipsView;
    /**
     * Holds a tab index, not a spinner position: MerchantSpinnerListener shifts spinner positions
     * 2 and above up by one before storing them here.
     */
    int currentPosition = 0;
    /**
     * Cache keyed by tab index, so returning to a tab reuses its fragment instead of creating a
     * new one.
     */
    SparseArray<AssetsRecordsFragment> fragments = new SparseArray<AssetsRecordsFragment>();
    int accountType;//用户身份类别
    /**
     * Cleared by the listener on its first callback; that callback is skipped, so the initial
     * spinner selection does not replace the fragment again.
     */
    boolean ignoreFirstSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start tab 0 is shown. On recreation the fragment manager restores the
        // committed fragment, so only the tab index is read back.
        if (savedInstanceState == null) {
            showFragment(getFragment(currentPosition));
        } else {
            currentPosition = savedInstanceState.getInt("currentFragment");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragment", currentPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.assets_detail_main;
    }

    @Override
    public void initViews(Context mContext, View mRoot) {
        accountType = HomeUserInfo.getInstance().getAccountType();
        titleView = (TextView) mActionBar.getCustomView().findViewById(R.id.tv_title);
        spinner = (ActionBarSpinner) mActionBar.getCustomView().findViewById(R.id.actionbar_spinner);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        tipsView = (TextView) findViewById(R.id.tips);
        titleView.setVisibility(View.GONE);
        spinner.setCurrentPosition(currentPosition);
        spinner.setVisibility(View.VISIBLE);
        // Account types 2 and 3 select the personal and enterprise merchant arrays. Any other
        // value leaves titles null and the spinner without data.
        if (accountType == 2) { // 个人商家
            titles = getResources().getStringArray(
                    R.array.personal_merchant_assets_title_array);
            spinner.setDefaultText(titles[currentPosition]);
            spinner.setData(R.array.personal_merchant_assets_spinner_array, R.array.personal_merchant_assets_title_array);
        } else if (accountType == 3) { // 企业商家
            titles = getResources().getStringArray(
                    R.array.enterprise_merchant_assets_title_array);
            spinner.setDefaultText(titles[currentPosition]);
            spinner.setData(R.array.enterprise_merchant_assets_spinner_array, R.array.enterprise_merchant_assets_title_array);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM; giving it as both options and mask turns on the
        // custom view while leaving the other display flags as they were.
        mActionBar.setDisplayOptions(16, 16);
        mActionBar.setCustomView(R.layout.main_actionbar_title);

        //标题栏颜色
        Drawable bg = new ColorDrawable(getResources().getColor(R.color.merchant_titlebar_bg_color));
        mActionBar.setBackgroundDrawable(bg);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }


    /**
     * An existing fragment only has its tab index updated. A new one receives the account type and
     * tab type and is stored under curPosition.
     */
    AssetsRecordsFragment getFragment(int curPosition) {
        AssetsRecordsFragment fragment = fragments.get(curPosition);
        if (fragment != null) {
            fragment.setTabIndex(curPosition);
        } else {
            fragment = new AssetsRecordsFragment();
            fragment.setAccountType(accountType); // 传入账户类型
            fragment.setTabType(curPosition); // 传入当前的Tab页
            fragments.put(curPosition, fragment);
        }
        return fragment;
    }

    @Override
    public void bindListener() {
        spinner.setOnItemSelectedListener(new MerchantSpinnerListener(this));
    }

    /**
     * Replaces whatever occupies the content container. The transaction is not added to the back
     * stack, so Back does not step through previous tabs.
     */
    void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window gains focus, the spinner's dropdown arrow is reset to the closed
        // image.
        if (hasFocus && spinner != null) {
            spinner.updateDropdownImage(R.drawable.sns_dropdown_closed);
        }
    }
}
