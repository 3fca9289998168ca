/*
 * Shows a personal user's income and expense records, one AssetsRecordsFragment per tab with
 * account type 1, chosen from a spinner in the custom action bar. Spinner positions and tab
 * indexes differ: positions 2 and above map to the next tab, and initViews applies the reverse
 * shift to preselect the spinner. A link with scheme qbao and host app can open the profit or
 * recharge tab directly. On tabs 1 and 2 an action-bar item opens AssetsPieActivity, and
 * showFragment invalidates the options menu after every switch so that item is rebuilt for the new
 * tab.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.assets.details.AssetsRecordsFragment;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.ActionBarSpinner;

/**
 * <b>功能描述：</b>个人收支明细页面<br />
 * <b>使用说明：</b>只负责显示个人收支明细数据 <br />
 * <p/>
 */
public class PersonalAssetsDetailsActivity extends BaseActivity {

    TextView titleView;
    ActionBarSpinner spinner;
    String[] titles;
    FrameLayout contentLayout;
    TextView tipsView;

    int currentPosition = 0;
    SparseArray<AssetsRecordsFragment> fragments = new SparseArray<AssetsRecordsFragment>();
    boolean ignoreFirstSelect = true;

    // 下拉位置2及以后对应的页签序号加1
    static int toTabPosition(int position) {
        // Position 1 stays 1, while position 2 becomes 3, so tab 2 has no spinner position.
        return position >= 2 ? position + 1 : position;
    }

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
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is matched in onOptionsItemSelected. The title names the summary for the
        // current tab: income on tab 1, expense on tab 2.
        MenuItem menuItem = menu.add(0, 1, 1, null);
        menuItem.setIcon(R.drawable.icon_pie2);
        if (menuItem != null) {
            if (currentPosition == 1) {
                menuItem.setTitle("收益汇总");
            } else if (currentPosition == 2) {
                menuItem.setTitle("支出汇总");
            }
        }
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        // The item is added on every rebuild but shown only on tabs 1 and 2. The
        // supportInvalidateOptionsMenu call in showFragment triggers that rebuild after a tab
        // change.
        menuItem.setVisible(currentPosition == 1 || currentPosition == 2 ? true : false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 1:
                //打开饼图
                Intent i = new Intent(PersonalAssetsDetailsActivity.this, AssetsPieActivity.class);
                // The current tab index, which is 1 or 2 whenever the item is visible, goes as the
                // type extra.
                i.putExtra("type", currentPosition);
                startActivity(i);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void initViews(Context mContext, View mRoot) {
        //检查是否为跳转参数
        Uri data = getIntent().getData();
        if (data != null) {
            String scheme = data.getScheme();
            String schemeHost = data.getHost();
            // Only a link with scheme qbao and host app is honored. Target profit selects tab 1
            // and recharge selects tab 3; any other or missing target leaves currentPosition
            // unchanged.
            if ("app".equals(schemeHost) && "qbao".equals(scheme)) {
                String target = data.getQueryParameter("target");
                if (!TextUtils.isEmpty(target)){
                    if (target.equals("profit")){
                        currentPosition = 1;
                    }else if (target.equals("recharge")){
                        currentPosition = 3;
                    }
                }
            }
        }
        titleView = (TextView) mActionBar.getCustomView().findViewById(R.id.tv_title);
        spinner = (ActionBarSpinner) mActionBar.getCustomView().findViewById(R.id.actionbar_spinner);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        tipsView = (TextView) findViewById(R.id.tips);
        titleView.setVisibility(View.GONE);
        titles = getResources().getStringArray(R.array.personal_assets_detail_title_array);
        // Reverses toTabPosition: tabs above 2 move down one, so tab 3 shows as spinner position
        // 2, with the matching default text.
        int displayPosition = currentPosition;
        if (displayPosition > 2) displayPosition--;
        spinner.setCurrentPosition(displayPosition);
        spinner.setVisibility(View.VISIBLE);
        spinner.setDefaultText(titles[displayPosition]);

        spinner.setData(R.array.personal_assets_detail_spinner_array, R.array.personal_assets_detail_title_array);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // 16 is ActionBar.DISPLAY_SHOW_CUSTOM, used as both value and mask so only the custom-view
        // flag changes.
        mActionBar.setDisplayOptions(16, 16);
        mActionBar.setCustomView(R.layout.main_actionbar_title_white);
    }

    /**
     * Cached fragments only get their tab index refreshed. New ones are built for account type 1
     * and stored by tab index.
     */
    final AssetsRecordsFragment getFragment(int curPosition) {
        AssetsRecordsFragment fragment = fragments.get(curPosition);
        if (fragment != null) {
            fragment.setTabIndex(curPosition);
        } else {
            fragment = new AssetsRecordsFragment();
            fragment.setAccountType(1); // 传入账户类型
            fragment.setTabType(curPosition); // 传入当前的Tab页
            fragments.put(curPosition, fragment);
        }
        return fragment;
    }

    @Override
    public void bindListener() {
        spinner.setOnItemSelectedListener(new MonthSpinnerListener(this));
    }

    final void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
        // Rebuilds the options menu so the summary item's title and visibility follow
        // currentPosition.
        supportInvalidateOptionsMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.assets_detail_main;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Resets the dropdown arrow to the closed image whenever the window gains focus.
        if (hasFocus && spinner != null) {
            spinner.updateDropdownImage(R.drawable.sns_dropdown_closed);
        }
    }
}
