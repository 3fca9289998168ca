package com.galrarel.qianbao.im.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.helper.TaskTabFragment;

/**
 * The task home (agent, ad, share and welfare tasks) on a screen of its own.
 */
public class TaskBigHomeActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TaskBigHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accepted_tasks;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.task_home_title);
    }

    @Override
    public void initViews(Context context, View view) {
        // The tabs' lists (the appointments) load their pictures with the activity's fetcher.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
        mImageFetcher.addImageCache(this);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new TaskTabFragment(), TaskTabFragment.TAG).commit();
        }
    }

    @Override
    public void bindListener() {
    }
}
