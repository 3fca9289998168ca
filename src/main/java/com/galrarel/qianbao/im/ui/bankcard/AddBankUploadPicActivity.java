/*
 * Shows the upload-materials screen titled 上传资料 from upload_pic_layout; bindListener attaches
 * nothing, so this class gives its views no click handling.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AddBankUploadPicActivity extends BaseActivity {
    
    @Override
    public int getLayoutId() {
        return R.layout.upload_pic_layout;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("上传资料");
    }

    @Override
    public void bindListener() {
        
    }
}
