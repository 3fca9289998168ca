/*
 * Routes the app launch. On first run it opens the intro and stays open until a result comes back
 * for request code 0. Otherwise it starts the LoginManager service action, then opens the cached
 * launch advert if there is one or the main tabs if not, and finishes.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.launchadvert.LaunchAdvertManager;
import com.galrarel.qianbao.im.model.ads.LaunchAdvertInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

/**
 * 启动页：首次运行进入引导页（返回后进主界面），否则有缓存的启动广告时显示广告（之后进主界面），再否则直接进主界面。
 */
public class WelcomeActivity extends BaseActivity {

    private static final int REQUEST_INTRO = 0;

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews(Context context, View view) {
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        if (UserShareedpreference.isFirstRunApp()) {
            IntroPageActivity.start(this);
            // There is no finish here, so this screen stays below the intro until its result
            // arrives.
            return;
        }
        // 自动登录
        LoginManager.getInstance().startServiceAction65824();
        LaunchAdvertInfo advert = LaunchAdvertManager.loadCachedAdvert(this);
        if (advert != null) {
            AdvertActivity.start(this, advert);
        } else {
            MainTabActivity.start(this);
        }
        // Finishing means back from the next screen does not return to this one.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for REQUEST_INTRO, cancel included, leads to the main tabs.
        if (requestCode == REQUEST_INTRO) {
            MainTabActivity.start(this);
            finish();
        }
    }

    @Override
    protected boolean isShowGesturePassword() {
        return false;
    }
}
