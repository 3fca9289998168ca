/*
 * Shows the assistant's appointment screen as two swipeable tabs: an appointment list and the
 * user's own appointments. initViews builds both fragments, hands them to a state pager adapter
 * and binds the tab indicator to the pager.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.mine.MyAppointmentFragment;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 小助手——预约列表的界面
 */
public final class TaskHelperOrderFragment extends BaseFragment {
    private TabPageIndicator indicator;
    private ViewPager viewPager;
    /**
     * Page order here must match titleResIds, because both are indexed by the same position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    // 标题资源的id
    private int[] titleResIds = { R.string.taskhelper_appoint, R.string.taskhelper_my_appoint };
    /**
     * Reference to the second page, the MyAppointmentFragment instance placed in fragments.
     */
    MyAppointmentFragment taskHelperAdapterSource;

    private final class OrderPagerAdapter extends FragmentStatePagerAdapter {
        private OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: position 1 gives the taskhelper_my_appoint title, shown over the
            // MyAppointmentFragment page.
            return getString(titleResIds[position]);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
         * instead of keeping existing ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.taskhelper_order_fragment;
    }

    @Override
    public void initViews(Context context, View rootView) {
        indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        fragments.add(AppointListFragment.newInstance());
        taskHelperAdapterSource = MyAppointmentFragment.newInstance();
        fragments.add(taskHelperAdapterSource);
        // The adapter uses the activity's fragment manager, not this fragment's child manager.
        OrderPagerAdapter adapter = new OrderPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        indicator.setViewPager(viewPager);
    }
}
