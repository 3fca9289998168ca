/*
 * Shows authorise_user_zhi_xiao_layout under the title 实名认证, the same title as the other
 * verification screens; bindListener attaches nothing, so this class only displays the layout.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AuthoriseUserZhiXiaoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.authorise_user_zhi_xiao_layout;
    }

    @Override
    public void initViews(Context context, View rootView) {
        
        mActionBar.setTitle("实名认证");
    }

    @Override
    public void bindListener() {
        
    }
}
