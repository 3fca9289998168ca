package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Context;
import android.view.View;

import com.galrarel.qianbao.im.ui.BaseActivity;

public class CommitOrderActivity extends BaseActivity {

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
