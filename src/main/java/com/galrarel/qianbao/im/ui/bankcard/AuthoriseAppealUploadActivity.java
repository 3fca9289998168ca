/*
 * Reuses the bank upload screen's upload_pic_layout for real-name recovery. It reveals the hidden
 * other-photo title and picker and retitles the heading to ID documents. It describes the extra
 * photos as the front of a driver's licence, medical insurance card or household register, and
 * relabels next as 提交.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AuthoriseAppealUploadActivity extends BaseActivity {
    
    @Override
    public int getLayoutId() {
        return R.layout.upload_pic_layout;
    }

    @Override
    public void initViews(Context context, View rootView) {
        //显示其它照片
        findViewById(R.id.upload_other_photo_title).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_other_photo).setVisibility(View.VISIBLE);
        
        ((TextView) findViewById(R.id.upload_title)).setText("上传身份证证件");
        ((TextView) findViewById(R.id.photo_description)).setText("驾驶证或医保卡或户口等证件的正面照");
        ((TextView) findViewById(R.id.next)).setText("提交");
    }

    @Override
    public void bindListener() {
        
    }
}
