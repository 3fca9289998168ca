package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.LabelTab;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * The buyer's orders in five tabs: all, to pay, to be sent, to be received (each a
 * {@link MyOrderFragment} whose page index is the order status) and refunds. Needs a logged-in
 * user; a failed or cancelled login closes the screen.
 */
public class MyOrderActivity extends BaseActivity {

    final ArrayList<LabelTab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private TabPageIndicator indicator;
    private LoginResponseReceiver loginReceiver;

    public static void start(BaseActivity activity, int state) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.my_order);
    }

    @Override
    public void initViews(Context context, View view) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        String[] titles = getResources().getStringArray(R.array.my_order_tabs);
        for (int i = 0; i < 4; i++) {
            tabs.add(new LabelTab(titles[i], new MyOrderFragment(i)));
        }
        tabs.add(new LabelTab(titles[4], new RefundListFragment()));
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new MyOrderPageChangeListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        int state = getIntent().getIntExtra("state", 0);
        if (state >= 0 && state < tabs.size()) {
            indicator.setCurrentItem(state);
        }
        checkLoginQB(new MyOrderLoginListener(this));
    }

    @Override
    public void bindListener() {
        loginReceiver = new LoginResponseReceiver(new MyOrderLoginReceiverListener(this));
        registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
    }

    @Override
    protected void onDestroy() {
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.onDestroy();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    final class OrderPagerAdapter extends FragmentPagerAdapter {
        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }
    }
}
