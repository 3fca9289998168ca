/*
 * Displays the add_bank_upload_success layout under the title 添加银行卡, with an empty bindListener,
 * so no views respond to taps from this class.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AddBankUploadSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.add_bank_upload_success;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("添加银行卡");
    }

    @Override
    public void bindListener() {
        
    }
}
