/*
 * Hosts the task helper's own task screen: the layout and title are set up, initData starts the
 * task-site login check with a listener that holds this activity, and initAfterLogin asks the
 * server for the privilege flag. onTaskCountChanged re-runs that query, and the pager adapter
 * supplies the two tab pages.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.TaskCountChangedReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTaskTabFragment;
import com.galrarel.qianbao.im.ui.task.mine.HuodongTabFragment;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

/**
 * "我的任务" of the task helper: the user's tasks and activities in two pages. It needs the app
 * login and then the task site's login; a failed or cancelled login closes it.
 */
public class MyTaskHelperActivity2 extends BaseActivity implements TaskCountChangedReceiver.TaskCountChangedListener {

    /**
     * These views are looked up in initViews and stay null until it runs.
     */
    ViewPager viewPager;
    View statusView;
    TaskCountChangedReceiver taskCountReceiver;
    private TabPageIndicator indicator;

    /**
     * Starts the screen from another BaseActivity; no extras are passed.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MyTaskHelperActivity2.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task_helper;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.accepted_tasks_title);
    }

    @Override
    public void initViews(Context context, View view) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        statusView = findViewById(R.id.status_view);
    }

    @Override
    public void initData() {
        super.initData();
        // Nothing is loaded here directly; what follows the login is left to MyTaskLoginListener,
        // which receives this activity.
        checkLoginQB(new MyTaskLoginListener(this));
    }

    @Override
    public void bindListener() {
    }

    /**
     * Both logins are done: whether the user has the task helper privilege decides the status mark.
     */
    final void initAfterLogin() {
        // Each of the three helpers receives this activity, so results are applied to it rather
        // than returned.
        getDataFromServer(1, ServerUrl.URL_HAS_PRIVILEGE, new MyTaskStringType(this),
                new MyTaskVisibilityListener(this), new MyTaskNoopErrorListener(this));
    }

    final void initTabs() {
        // Only links the tab strip to the pager; it changes no pages itself.
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onTaskCountChanged() {
        // Re-queries the privilege so the status mark follows task count changes.
        initAfterLogin();
    }

    @Override
    protected void onDestroy() {
        // The null check skips unregistering when no receiver was set; it runs before
        // super.onDestroy, and nulling the field drops the reference.
        if (taskCountReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(taskCountReceiver);
            taskCountReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so the title array is read from the activity's resources when
     * the adapter is constructed; it must be created after the activity has its resources.
     */
    final class MyTaskPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = getResources().getStringArray(R.array.my_task_helper_tabs);

        MyTaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the accepted-task tab and every other position the activity tab;
            // FragmentPagerAdapter calls this only when no fragment for that position exists yet,
            // so a new instance per call is expected.
            return position == 0 ? new AcceptedTaskTabFragment() : new HuodongTabFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two, which must match getItem and the length of the titles array, or
            // getPageTitle throws ArrayIndexOutOfBoundsException.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
