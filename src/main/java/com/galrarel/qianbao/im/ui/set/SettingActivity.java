/*
 * Settings screen that sends its rows to the security and about screens, shows the size of the app
 * cache directory, empties it on request, and holds the logout helpers. fileSize and deleteFiles
 * walk getCacheDir() recursively, and after clearing, updateCacheSize measures again so the label
 * shows what is actually left. The exit row is handled by SettingMoreClickListener rather than
 * onClick. confirmLogout builds the confirmation dialog and hands the activity to its listener,
 * while notifyPushLogout posts the push-logout call with its own response and error listeners.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.io.File;

/**
 * 设置：账号与安全、清除缓存、关于钱宝；“退出”可退出当前账号或切换账号。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /** 缓存大小，也是“退出”弹窗的位置 */
    TextView cacheText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.setting_title);
        cacheText = (TextView) findViewById(R.id.setting_cache_size);
        // Measured once at creation; after that only the clear-cache click refreshes the label.
        updateCacheSize();
    }

    @Override
    public void bindListener() {
        findViewById(R.id.setting_security).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        // Exit has its own listener, so onClick below never receives this id.
        findViewById(R.id.setting_exit).setOnClickListener(new SettingMoreClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_security) {
            startActivity(new Intent(this, SecurityPrivacyActivity.class));
        } else if (id == R.id.setting_clear_cache) {
            deleteFiles(getCacheDir());
            updateCacheSize();
        } else if (id == R.id.setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }

    final void updateCacheSize() {
        long size = fileSize(getCacheDir());
        // Bytes to mebibytes with one decimal, e.g. 1,572,864 bytes gives 1.5M; the default locale
        // decides the decimal separator.
        cacheText.setText(String.format("%.1fM", size / 1024f / 1024f));
    }

    /**
     * Sums file lengths under a path, depth first; null or a missing path counts as 0, and a
     * directory whose listFiles returns null adds nothing.
     */
    static long fileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += fileSize(child);
            }
        }
        return total;
    }

    static void deleteFiles(File dir) {
        // Only the contents are removed and dir itself stays, so clearing getCacheDir() leaves an
        // empty cache directory.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete does not remove a non-empty
            // directory; anything that cannot be deleted stays and is counted by the next
            // updateCacheSize.
            if (child.isDirectory()) {
                deleteFiles(child);
            }
            child.delete();
        }
    }

    /** 确认退出当前账号 */
    static void confirmLogout(SettingActivity activity) {
        MyPromptDialog dialog = new MyPromptDialog(activity);
        dialog.setButtonVisiableModel(MyPromptDialog.BOTH_BUTTON_VISIABLE);
        dialog.setTitle(R.string.tips);
        dialog.setMsg(R.string.setting_logout_confirm);
        dialog.setClickListener(new SettingLogoutDialogListener(activity));
        dialog.showDialog();
    }

    /** 通知服务器本机的推送随账号退出 */
    final void notifyPushLogout() {
        getDataFromServer(1, ServerUrl.URL_PUSH_LOGINOUT, QBDataModel.class,
                new SettingResponseListener(this), new SettingErrorListener(this));
    }
}
