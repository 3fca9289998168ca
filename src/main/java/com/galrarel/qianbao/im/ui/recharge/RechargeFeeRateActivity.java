/*
 * Shows a static fee-rate screen: BaseActivity inflates the layout returned by getLayoutId,
 * initViews only sets the action-bar title, and bindListener binds nothing.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class RechargeFeeRateActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.recharge_fee_rate_layout;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("收费标准");
    }

    @Override
    public void bindListener() {

    }

}
