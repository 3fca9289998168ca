/*
 * Opens a screen whose only content is a CustomDistributionFragment placed into R.id.content,
 * under the custom-all title.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Custom distribution ("定制") of the task helper on a screen of its own.
 */
public class CustomAllActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CustomAllActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accepted_tasks;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.custom_all_title);
    }

    @Override
    public void initViews(Context context, View view) {
        // Adding only when the container is empty keeps a recreated activity from stacking a
        // second fragment over the one restored from saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, CustomDistributionFragment.newInstance()).commit();
        }
    }

    @Override
    public void bindListener() {
    }
}
