/*
 * Hosts PersonalAssetsFragment, the monthly income pie summary, under a fixed action-bar title.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * <b>功能描述：</b>收益汇总 <br>
 * <b>使用说明：</b>无 <br>
 * <p/>
 */
public class AssetsPieActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        // The fragment is replaced into the content container on every creation, including after
        // recreation, so a new PersonalAssetsFragment takes the place of any restored one.
        super.onCreate(savedInstanceState);

        // 创建Fragment
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        //关联收益汇总主Fragment
        trans.replace(R.id.content, new PersonalAssetsFragment());
        trans.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fortune;
    }

    @Override
    public void initViews(Context mContext, View mRoot) {
        setTitle("收益汇总");
    }

    @Override
    public void bindListener() {

    }


}
