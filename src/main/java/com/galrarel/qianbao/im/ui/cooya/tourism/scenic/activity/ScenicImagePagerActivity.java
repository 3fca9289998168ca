package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;

public class ScenicImagePagerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Context context, View contentView) {
    }

    @Override
    public void bindListener() {
    }
}
