/*
 * Shows the real-name recovery screen, titled 实名认证找回, from authorise_appeal_layout; bindListener
 * attaches nothing, so this class only displays it.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AuthoriseAppealActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.authorise_appeal_layout;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("实名认证找回");
    }

    @Override
    public void bindListener() {
        
    }
}
