/*
 * Shows a screen that only sets its action-bar title and binds no listeners.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;

public class BindBankFailActivity extends BaseActivity {



    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("银行卡编辑");
    }

    @Override
    public void bindListener() {

    }
}
