/*
 * Welcome screen for the red-envelope rain. Once its views are bound, it shows the welcome image
 * and hides the countdown layout. 400 ms later it runs RedMeteorWelcomeFadeRunnable with an end
 * listener and a countdown-animation listener.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class RedMeteorWelcomeActivity extends BaseActivity {

    @Bind(R.id.welcome_img) ImageView mWelcomeImg;
    @Bind(R.id.count_down_circle) ImageView mCountDownCircle;
    @Bind(R.id.count_down_img) ImageView mCountDownImg;
    @Bind(R.id.count_down_layout) RelativeLayout mCountDownLayout;

    @Override
    public void initViews(Context context, View view) {
        // The @Bind fields stay null until this call, so it must come before they are used below.
        ButterKnife.bind(this);
        mWelcomeImg.setVisibility(View.VISIBLE);
        mCountDownLayout.setVisibility(View.GONE);

        RedMeteorWelcomeEndListener listener = new RedMeteorWelcomeEndListener(this);
        RedMeteorWelcomeCountDownAnimListener listener2 = new RedMeteorWelcomeCountDownAnimListener(this);
        // The runnable is posted to the welcome image's view queue and runs on the UI thread after
        // 400 ms.
        mWelcomeImg.postDelayed(new RedMeteorWelcomeFadeRunnable(this, listener, listener2), 400);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_meteor_welcome_activity;
    }
}
