package com.galrarel.qianbao.im.ui.base;

import android.content.Context;
import android.view.View;

/**
 * @description : 页面初始化
 */
public interface PageInitializer {

    /**
     * 获取布局id
     */
    public int getLayoutId();

    /**
     * 初始化视图
     *
     * @param context context
     * @param view view
     */
    public void initViews(Context context, View view);

    /**
     * 初始化数据
     */
    public void initData();

    /**
     * 绑定视图监听事件
     */
    public void bindListener();
}
