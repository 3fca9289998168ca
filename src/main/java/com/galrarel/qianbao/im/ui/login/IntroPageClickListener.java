/*
 * Click handler for the intro's "Enter" button. It finishes the hosting activity with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 引导页最后一页的“进入”按钮：关闭引导页，回到启动页，由它进入主界面。
 */
final class IntroPageClickListener implements View.OnClickListener {
    final IntroPageActivity.GuidePagerAdapter adapter;

    IntroPageClickListener(IntroPageActivity.GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The activity is taken from the clicked view's context. This cast requires the view to
        // have been inflated with an Activity context.
        Activity activity = (Activity) v.getContext();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
