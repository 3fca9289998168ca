/*
 * Shows supported banks in two swipeable tabs, savings cards and credit cards, each a
 * SupportBankListFragment. Fragments ask the activity to refresh through BankListRefreshCallback,
 * and the activity throttles the shared server request to one per minute.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持银行卡
 */
public class SupportBankListActivity extends BaseActivity implements
    SupportBankListFragment.BankListRefreshCallback {

  /**
   * Time of the last request in milliseconds; it starts at 0, so the first refresh request always
   * passes.
   */
  long lastLoadTime;

  List<SupportBankListFragment> fragments = new ArrayList<SupportBankListFragment>();

  @Override
  public int getLayoutId() {
    return R.layout.support_bank;
  }

  @Override
  public void initViews(Context context, View container) {
    mActionBar.setTitle("支持银行");

    // Only the first fragment is built with enableRefreshOnCreate; the order here must match
    // tabTitles.
    fragments.add(new SupportBankListFragment().enableRefreshOnCreate());
    fragments.add(new SupportBankListFragment());

    ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
    SupportBankPagerAdapter pagerAdapter = new SupportBankPagerAdapter(
        getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);

    TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
    indicator.setViewPager(pager);
  }

  @Override
  public void bindListener() {
  }

  final class SupportBankPagerAdapter extends FragmentStatePagerAdapter {
    public SupportBankPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }

    @Override
    public final Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public final int getCount() {
      return fragments.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      return (Fragment) super.instantiateItem(container, position);
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild its pages on every notifyDataSetChanged.
     */
    @Override
    public final int getItemPosition(Object object) {
      return POSITION_NONE;
    }
  }

  /**
   * Indexed by page position, so its two entries line up with the two fragments.
   */
  private String[] tabTitles = new String[] { "储蓄卡", "信用卡" };

  /**
   * 加载远程数据，一分钟内只请求一次
   */
  @Override
  public final void onRefreshRequested() {
    long currentTime = System.currentTimeMillis();
    // E.g. a load at 100000 ms blocks calls until 160000 ms, so a call at 130000 ms is ignored;
    // the time is stored before the request, so a failed load also waits the full minute.
    if (currentTime - lastLoadTime >= 60000) {
      lastLoadTime = currentTime;
      getDataFromServer(1, "http://203.0.113.68:8080/api/v22/bindCard/getSupportBank.html",
          new SupportBankTypeToken(this), new SupportBankResponseListener(this),
          new SupportBankErrorListener(this));
    }
  }
}
