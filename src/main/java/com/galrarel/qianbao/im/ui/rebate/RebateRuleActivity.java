/*
 * Shows one of two static rule layouts, chosen by the from_type extra, under a custom action bar
 * whose title is positioned by hand when the window first gains focus.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class RebateRuleActivity extends BaseActivity {

    private int fromType;
    private  View actionBarView;
    private TextView titleView;
    /**
     * Guards the one-time title positioning so later focus changes leave it alone.
     */
    private boolean isFirstLoaded = false;

    public static void start(Context context, int type){
        Intent intent = new Intent(context,RebateRuleActivity.class);
        intent.putExtra("from_type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
        ActionBar.LayoutParams customLayoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionBarView = LayoutInflater.from(mContext).inflate(R.layout.actionbar_rebate_rule, null);
        mActionBar.setCustomView(actionBarView, customLayoutParams);
        titleView = (TextView) actionBarView.findViewById(R.id.rebate_rule_title_tv);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isFirstLoaded) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Sizes are read at first focus, after layout has run, since views measure 0 before
            // that. The margins put the title's right edge at the bar's horizontal centre and
            // centre it vertically. For example, a 600×112 bar and a 200×40 title give leftMargin
            // 300 - 200 = 100 and topMargin 56 - 20 = 36.
            params.leftMargin = (mActionBar.getCustomView().getWidth() / 2) - titleView.getWidth();
            params.topMargin = (mActionBar.getCustomView().getHeight() / 2) - (titleView.getHeight() / 2);
            titleView.setLayoutParams(params);
            isFirstLoaded = true;
        }
    }

    @Override
    public int getLayoutId() {
        // fromType 0 selects the channel rule layout. Any other value, including -1 when the extra
        // is missing, selects the general rule layout.
        fromType = getIntent().getIntExtra("from_type", -1);
        return fromType == 0 ? R.layout.activity_rebate_channel_rule : R.layout.activity_rebate_rule;
    }

    @Override
    public void initViews(Context context, View root) {

    }

    @Override
    public void bindListener() {

    }
}
