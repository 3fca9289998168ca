/*
 * Opens the "my distributions" screen, which first runs a login check before showing the list.
 * launch, openMyDistribution and start all build the same intent. initData starts a LoginChecker
 * with a LoginCallback, and onSubProjectLoggedIn places AgentMineFragment in the content
 * container.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.LoginChecker;

/**
 * "我的分销": after logging in to the task site, the user's distributions ({@link AgentMineFragment}).
 */
public class MyDistributionActivity extends BaseActivity {

    /**
     * What to show once the login is done; only the list for now.
     */
    int loginTarget = 0;

    public static void launch(Context context) {
        start(context);
    }

    public static void openMyDistribution(Context context) {
        start(context);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyDistributionActivity.class);
        // A context that is not an activity, such as the application, has no task to start into,
        // so NEW_TASK is needed there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void onSubProjectLoggedIn(MyDistributionActivity activity, int target) {
        // The null check stops a repeated login callback, or one after the activity is restored
        // with its fragment, from stacking a second list.
        if (activity.getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // commitAllowingStateLoss lets the add go through even if the callback arrives after
            // the state was saved.
            activity.getSupportFragmentManager().beginTransaction().add(R.id.content, new AgentMineFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accepted_tasks;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.my_distribution);
    }

    @Override
    public void initViews(Context context, View view) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
    }

    @Override
    public void initData() {
        super.initData();
        new LoginChecker(this).setLoginStateListener(new LoginCallback(this)).check();
    }

    @Override
    public void bindListener() {
    }
}
