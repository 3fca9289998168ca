package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UpdateItem;
import com.galrarel.qianbao.im.model.login.UpdateManager;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Hosts the update prompt (UpdateDialogFragment) over the current page, so the check can be
 * answered from anywhere the version check runs. The screen closes when the prompt ends.
 */
public class UpdateActivity extends BaseActivity implements UpdateManager.OnExitListener {

    public static void start(Context context, UpdateItem updateItem) {
        // The prompt reads the item from UpdateManager, which holds the latest check result.
        UpdateManager.getInstance().setData(updateItem);
        Intent intent = new Intent(context, UpdateActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initViews(Context context, View view) {
    }

    @Override
    public void bindListener() {
        UpdateManager.getInstance().setExitListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            UpdateDialogFragment.newInstance().showAllowingStateLoss(getSupportFragmentManager(),
                    UpdateDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void onExit(boolean isForce) {
        finish();
    }

    @Override
    protected void onDestroy() {
        UpdateManager.getInstance().setExitListener(null);
        super.onDestroy();
    }
}
