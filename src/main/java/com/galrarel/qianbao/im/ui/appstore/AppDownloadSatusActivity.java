/*
 * Hides the action bar and shows a three-button-mode prompt for the app named by the intent's
 * "package_name". The prompt reports its name and progress and offers cancelling or continuing the
 * download. The app is looked up in the download manager's task queue.
 * DownloadStatusDialogListener gets the task, which may be null, and acts on the user's choice.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.appstore.AppDownloadTask;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * Shown over the app store (or from the download notification) for an app that is being
 * downloaded ("package_name"): asks whether to cancel the download; every answer closes it.
 */
public class AppDownloadSatusActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.app_download_status;
    }

    @Override
    public void initViews(Context context, View rootView) {
        if (mActionBar != null) {
            // The screen shows only the dialog, so the action bar is hidden when there is one.
            mActionBar.hide();
        }
        String packageName = getIntent().getStringExtra("package_name");
        // A missing package name skips the lookup, and the task is then null.
        AppDownloadTask task = packageName == null ? null
                : QianbaoApplication.getInstance().getDownloadManager().getTaskQueue().findByPackage(packageName);
        String appName = task != null && task.getItem() != null ? task.getItem().appName : null;
        MyPromptDialog dialog = new MyPromptDialog(this);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle(R.string.tips);
        // For an app "Foo" at 40% the text reads "“Foo”正在下载（40%），是否取消下载？". Without a task it says
        // "该应用" and 0%.
        dialog.setMsg((appName == null ? "该应用" : "“" + appName + "”") + "正在下载（" + (task == null ? 0 : task.getProgress())
                + "%），是否取消下载？");
        dialog.setConfirmButtonText("取消下载");
        dialog.setCancelButtonText("继续下载");
        dialog.setCanceledOnTouchOutside(false);
        // The listener gets the task even when it is null.
        dialog.setClickListener(new DownloadStatusDialogListener(this, task));
        dialog.showDialog();
    }

    @Override
    public void bindListener() {
    }
}
